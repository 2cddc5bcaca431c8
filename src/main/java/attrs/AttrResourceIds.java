/*
 * Attribute, view-id and styleable tables held as non-final static fields in holders that cannot
 * be instantiated. In Styleables each index run counts the positions of one array but is declared
 * loosely around it.
 */
package attrs;

public final class AttrResourceIds {
    private AttrResourceIds() {
    }

    /**
     * Every value here appears in at least one Styleables array, and attr11 to attr14 appear in
     * two.
     */
    public static final class Attrs {
        public static int attr1 = 0x7f040030;
        public static int attr2 = 0x7f040032;
        public static int attr3 = 0x7f040041;
        public static int attr4 = 0x7f0400ff;
        public static int attr5 = 0x7f04025d;
        public static int attr6 = 0x7f04025e;
        public static int attr7 = 0x7f040442;
        public static int attr8 = 0x7f040461;
        public static int attr9 = 0x7f040498;
        public static int attr10 = 0x7f040499;
        public static int attr11 = 0x7f0404d0;
        public static int attr12 = 0x7f0404d1;
        public static int attr13 = 0x7f0404d2;
        public static int attr14 = 0x7f0404d3;

        private Attrs() {
        }
    }

    public static final class Ids {
        public static int id1 = 0x7f0a0085;
        public static int id2 = 0x7f0a0226;
        public static int id3 = 0x7f0a0231;
        public static int id4 = 0x7f0a033c;

        private Ids() {
        }
    }

    public static final class Styleables {
        /**
         * index0 and index1 give 0 and 1 for the two positions of attrs1, though index1 is
         * declared after the array.
         */
        public static int index0 = 0;
        public static int[] attrs1 = {
                0x7f040030,
                0x7f040032
        };
        public static int index1 = 1;
        public static int[] attrs2 = {
                0x7f040041
        };
        /**
         * index2 is 0, the single position of attrs2.
         */
        public static int index2 = 0;
        public static int[] attrs3 = {
                0x7f040461,
                0x7f040498,
                0x7f040499
        };
        /**
         * index3 to index5 give 0 to 2 for the three positions of attrs3, with index4 and index5
         * placed after attrs4.
         */
        public static int index3 = 0;
        public static int[] attrs4 = {
                0x7f0400ff,
                0x7f04025d,
                0x7f04025e,
                0x7f0404d0,
                0x7f0404d1,
                0x7f0404d2,
                0x7f0404d3
        };
        public static int index4 = 1;
        public static int index5 = 2;
        /**
         * index6 to index12 give 0 to 6 for the seven positions of attrs4, and index13 to index17
         * give 0 to 4 for the five of attrs5.
         */
        public static int index6 = 0;
        /**
         * Positions 1 to 4 hold the same ids as attrs4 positions 3 to 6, so the same attribute has
         * a different index in each array.
         */
        public static int[] attrs5 = {
                0x7f040442,
                0x7f0404d0,
                0x7f0404d1,
                0x7f0404d2,
                0x7f0404d3
        };
        public static int index7 = 1;
        public static int index8 = 2;
        public static int index9 = 3;
        public static int index10 = 4;
        public static int index11 = 5;
        public static int index12 = 6;
        public static int index13 = 0;
        public static int index14 = 1;
        public static int index15 = 2;
        public static int index16 = 3;
        public static int index17 = 4;

        private Styleables() {
        }
    }
}
