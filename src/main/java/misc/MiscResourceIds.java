/*
 * Holds one style resource id in a holder class that cannot be instantiated.
 */
package misc;

public final class MiscResourceIds {
    private MiscResourceIds() {
    }

    public static final class Styles {
        public static int style1 = 0x7f150302;

        private Styles() {
        }
    }
}
