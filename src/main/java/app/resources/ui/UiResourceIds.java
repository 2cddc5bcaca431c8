/*
 * Integer resource ids grouped by kind into nested holders, with a Styleables holder that pairs
 * five attribute arrays with runs of index fields. Each run starts at 0 and counts up, and its
 * length equals the entry count of one array, so an index value only has meaning together with
 * that array. All fields are non-final statics, readable and assignable by any code and never
 * compile-time constants.
 */
package app.resources.ui;

public final class UiResourceIds {
    /**
     * This private constructor, repeated in every nested holder, means the classes only carry
     * static fields and are never instantiated.
     */
    private UiResourceIds() {
    }

    /**
     * Several of these values recur in Styleables: attr1 at attrs1[3], attr2 at attrs3[5], attr3
     * to attr8 at attrs2[0] to attrs2[5], and attr9 to attr12 at attrs3[6] to attrs3[9].
     */
    public static final class Attrs {
        public static int attr1 = 0x7f04003e;
        public static int attr2 = 0x7f040282;
        public static int attr3 = 0x7f040284;
        public static int attr4 = 0x7f040285;
        public static int attr5 = 0x7f040286;
        public static int attr6 = 0x7f040287;
        public static int attr7 = 0x7f040288;
        public static int attr8 = 0x7f040289;
        public static int attr9 = 0x7f04028b;
        public static int attr10 = 0x7f04028c;
        public static int attr11 = 0x7f04028d;
        public static int attr12 = 0x7f0405db;

        private Attrs() {
        }
    }

    public static final class Colors {
        public static int color1 = 0x7f060345;
        public static int color2 = 0x7f060346;
        public static int color3 = 0x7f06035b;
        public static int color4 = 0x7f060362;

        private Colors() {
        }
    }

    public static final class Layouts {
        public static int layout1 = 0x7f0d00cf;
        public static int layout2 = 0x7f0d00d0;
        public static int layout3 = 0x7f0d00d7;
        public static int layout4 = 0x7f0d00d8;
        public static int layout5 = 0x7f0d00dc;
        public static int layout6 = 0x7f0d00dd;

        private Layouts() {
        }
    }

    /**
     * dimen1 to dimen7 and dimen8 to dimen22 form two runs of consecutive values, and none of them
     * appears in a Styleables array.
     */
    public static final class Dimens {
        public static int dimen1 = 0x7f070065;
        public static int dimen2 = 0x7f070066;
        public static int dimen3 = 0x7f070067;
        public static int dimen4 = 0x7f070068;
        public static int dimen5 = 0x7f070069;
        public static int dimen6 = 0x7f07006a;
        public static int dimen7 = 0x7f07006b;
        public static int dimen8 = 0x7f070362;
        public static int dimen9 = 0x7f070363;
        public static int dimen10 = 0x7f070364;
        public static int dimen11 = 0x7f070365;
        public static int dimen12 = 0x7f070366;
        public static int dimen13 = 0x7f070367;
        public static int dimen14 = 0x7f070368;
        public static int dimen15 = 0x7f070369;
        public static int dimen16 = 0x7f07036a;
        public static int dimen17 = 0x7f07036b;
        public static int dimen18 = 0x7f07036c;
        public static int dimen19 = 0x7f07036d;
        public static int dimen20 = 0x7f07036e;
        public static int dimen21 = 0x7f07036f;
        public static int dimen22 = 0x7f070370;

        private Dimens() {
        }
    }

    public static final class Drawables {
        public static int drawable1 = 0x7f0801d6;
        public static int drawable2 = 0x7f0801d7;
        public static int drawable3 = 0x7f0801d8;
        public static int drawable4 = 0x7f0801d9;
        public static int drawable5 = 0x7f0801da;
        public static int drawable6 = 0x7f0801db;
        public static int drawable7 = 0x7f0801dc;
        public static int drawable8 = 0x7f0801de;
        public static int drawable9 = 0x7f0801e0;
        public static int drawable10 = 0x7f0801e1;
        public static int drawable11 = 0x7f0801e2;
        public static int drawable12 = 0x7f0801e3;

        private Drawables() {
        }
    }

    public static final class Ids {
        public static int id1 = 0x7f0a005b;
        public static int id2 = 0x7f0a005e;
        public static int id3 = 0x7f0a005f;
        public static int id4 = 0x7f0a006a;
        public static int id5 = 0x7f0a006c;
        public static int id6 = 0x7f0a0097;
        public static int id7 = 0x7f0a00ab;
        public static int id8 = 0x7f0a0101;
        public static int id9 = 0x7f0a01b9;
        public static int id10 = 0x7f0a01e7;
        public static int id11 = 0x7f0a01e9;
        public static int id12 = 0x7f0a01f7;
        public static int id13 = 0x7f0a01ff;
        public static int id14 = 0x7f0a0213;
        public static int id15 = 0x7f0a0214;
        public static int id16 = 0x7f0a02a5;
        public static int id17 = 0x7f0a02ae;
        public static int id18 = 0x7f0a02af;
        public static int id19 = 0x7f0a02b0;
        public static int id20 = 0x7f0a0335;
        public static int id21 = 0x7f0a0337;
        public static int id22 = 0x7f0a03df;
        public static int id23 = 0x7f0a03e0;
        public static int id24 = 0x7f0a03e1;
        public static int id25 = 0x7f0a03e4;
        public static int id26 = 0x7f0a03e6;
        public static int id27 = 0x7f0a0407;
        public static int id28 = 0x7f0a040a;

        private Ids() {
        }
    }

    public static final class Integers {
        public static int integer1 = 0x7f0b0050;

        private Integers() {
        }
    }

    public static final class Strings {
        public static int string1 = 0x7f140454;

        private Strings() {
        }
    }

    public static final class Styles {
        public static int style1 = 0x7f15024c;
        public static int style2 = 0x7f15024d;
        public static int style3 = 0x7f15024f;
        public static int style4 = 0x7f150252;
        public static int style5 = 0x7f150254;
        public static int style6 = 0x7f1503bf;
        public static int style7 = 0x7f1503c0;

        private Styles() {
        }
    }

    /**
     * The runs of index values do not follow the order the arrays are declared in; only the run
     * lengths line up with array sizes, as noted at each run.
     */
    public static final class Styleables {
        /**
         * index0 to index11 run from 0 to 11, twelve values, the same count as attrs4, the only
         * twelve-entry array.
         */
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
        /**
         * index12 and index13 restart at 0 and give two values, the same count as the two entries
         * of attrs5.
         */
        public static int index12 = 0;
        public static int index13 = 1;
        /**
         * index14 to index18 give 0 to 4, five values, the size of attrs1.
         */
        public static int index14 = 0;
        public static int index15 = 1;
        public static int index16 = 2;
        public static int index17 = 3;
        public static int index18 = 4;
        /**
         * index19 to index25 give 0 to 6, seven values, the size of attrs2.
         */
        public static int index19 = 0;
        public static int index20 = 1;
        public static int index21 = 2;
        public static int index22 = 3;
        public static int index23 = 4;
        public static int index24 = 5;
        public static int index25 = 6;
        /**
         * index26 to index35 give 0 to 9, ten values, the size of attrs3.
         */
        public static int index26 = 0;
        public static int index27 = 1;
        public static int index28 = 2;
        public static int index29 = 3;
        public static int index30 = 4;
        public static int index31 = 5;
        public static int index32 = 6;
        public static int index33 = 7;
        public static int index34 = 8;
        public static int index35 = 9;
        /**
         * Every array here is in ascending numeric order, and moving or removing an entry changes
         * the position of all entries after it, so the run of matching length must be renumbered
         * with it. Position 4, 0x7f0402fb, has no named field in Attrs.
         */
        public static int[] attrs1 = {
                0x010101a5,
                0x0101031f,
                0x01010647,
                0x7f04003e,
                0x7f0402fb
        };
        /**
         * Positions 0 to 5 repeat Attrs attr3 to attr8, and position 6, 0x7f04028a, has no named
         * field in Attrs.
         */
        public static int[] attrs2 = {
                0x7f040284,
                0x7f040285,
                0x7f040286,
                0x7f040287,
                0x7f040288,
                0x7f040289,
                0x7f04028a
        };
        /**
         * The first five entries share the 0x0101 prefix, and the last five repeat Attrs attr2 and
         * attr9 to attr12.
         */
        public static int[] attrs3 = {
                0x01010532,
                0x01010533,
                0x0101053f,
                0x0101056f,
                0x01010570,
                0x7f040282,
                0x7f04028b,
                0x7f04028c,
                0x7f04028d,
                0x7f0405db
        };
        /**
         * None of the twelve entries equals a value in Attrs.
         */
        public static int[] attrs4 = {
                0x0101019d,
                0x0101019e,
                0x010101a1,
                0x010101a2,
                0x010101a3,
                0x010101a4,
                0x01010201,
                0x0101020b,
                0x01010510,
                0x01010511,
                0x01010512,
                0x01010513
        };
        /**
         * 0x010101a5 is also the first entry of attrs1, so the same id sits at position 0 in both
         * arrays.
         */
        public static int[] attrs5 = {
                0x010101a5,
                0x01010514
        };

        private Styleables() {
        }
    }
}
