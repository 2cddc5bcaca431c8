/*
 * Exposes one mutable static view identifier through non-instantiable nested holder classes.
 */
package app.res.ids;

public final class ResourceIds {
    private ResourceIds() {}

    public static final class ViewIds {
        public static int mainViewId = 2131362876;

        private ViewIds() {}
    }
}
