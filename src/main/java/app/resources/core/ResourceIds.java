/*
 * Integer resource ids sorted by kind into nested holders, plus a Styleables holder whose index
 * fields name positions in its attrs array. Every field is a non-final static int, so it is read
 * at run time, cannot be a switch case label and can be reassigned by any code.
 */
package app.resources.core;

public final class ResourceIds {
    private ResourceIds() {
    }

    /**
     * Each of these values also appears in Styleables.attrs except attr7, which has no slot there.
     */
    public static final class Attrs {
        public static int attr1 = 0x7f0400bb;
        public static int attr2 = 0x7f0400bc;
        public static int attr3 = 0x7f0400bd;
        public static int attr4 = 0x7f0400bf;
        public static int attr5 = 0x7f0400c0;
        public static int attr6 = 0x7f0400c1;
        public static int attr7 = 0x7f0400c2;
        public static int attr8 = 0x7f04016c;
        public static int attr9 = 0x7f04016d;
        public static int attr10 = 0x7f04016f;
        public static int attr11 = 0x7f040170;
        public static int attr12 = 0x7f040172;

        private Attrs() {
        }
    }

    public static final class Colors {
        public static int color1 = 0x7f060047;
        public static int color2 = 0x7f060048;
        public static int color3 = 0x7f060049;
        public static int color4 = 0x7f06004a;

        private Colors() {
        }
    }

    public static final class Dimens {
        public static int dimen1 = 0x7f07005e;
        public static int dimen2 = 0x7f07005f;
        public static int dimen3 = 0x7f070060;

        private Dimens() {
        }
    }

    public static final class Styles {
        public static int style1 = 0x7f150055;
        public static int style2 = 0x7f150167;
        public static int style3 = 0x7f150168;
        public static int style4 = 0x7f150169;

        private Styles() {
        }
    }

    /**
     * index0 through index12 take the thirteen positions of attrs in order; index2, for example,
     * selects 0x7f0400bb, the same value as attr1.
     */
    public static final class Styleables {
        public static int index0 = 0;
        public static int index1 = 1;
        public static int index2 = 2;
        public static int index3 = 3;
        public static int index4 = 4;
        public static int index5 = 5;
        public static int index6 = 6;
        public static int index7 = 7;
        public static int index8 = 8;
        public static int index9 = 9;
        public static int index10 = 10;
        public static int index11 = 11;
        public static int index12 = 12;
        /**
         * Entries are in ascending numeric order, and inserting or removing one shifts every later
         * position, so the index fields must shift with it.
         */
        public static int[] attrs = {
                0x0101013f,
                0x01010140,
                0x7f0400bb,
                0x7f0400bc,
                0x7f0400bd,
                0x7f0400bf,
                0x7f0400c0,
                0x7f0400c1,
                0x7f04016c,
                0x7f04016d,
                0x7f04016f,
                0x7f040170,
                0x7f040172
        };

        private Styleables() {
        }
    }
}
