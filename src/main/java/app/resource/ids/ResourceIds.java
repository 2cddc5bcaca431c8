/*
 * Holds only public static int fields and int arrays, so callers read an identifier by naming a
 * field, such as ResourceIds.Id.res7f0a0044. Every field name ends in its own value written in
 * hexadecimal: res7f0801d6 holds 2131231190, which is 0x7f0801d6. The fields are not final, so
 * javac does not inline them into other classes, and each read loads whatever the field holds at
 * that moment. The outer class and every nested class declare only a private constructor and no
 * methods, so they serve purely as namespaces.
 */
package app.resource.ids;

/**
 * <p>Android resource identifiers, grouped into nested classes by resource type.
 * Styleable holds the attribute id arrays together with the index of each
 * attribute within its array.</p>
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    /**
     * Adjacent hex suffixes map to values one apart, for example res7f0801d6 = 2131231190 and
     * res7f0801d7 = 2131231191, so a field's name and value must be edited together to keep the
     * naming rule.
     */
    public static final class Drawable {
        private Drawable() {
        }

        /**
         * Worked value: 0x7f000000 is 2130706432 and 0x0801d6 is 524758, which sum to 2131231190.
         */
        public static int res7f0801d6 = 2131231190;
        public static int res7f0801d7 = 2131231191;
        public static int res7f0801d8 = 2131231192;
        public static int res7f0801d9 = 2131231193;
        public static int res7f0801da = 2131231194;

        public static int res7f0801db = 2131231195;
        public static int res7f0801dc = 2131231196;

        public static int res7f0801de = 2131231198;


        public static int res7f0801e0 = 2131231200;
        public static int res7f0801e1 = 2131231201;
        public static int res7f0801e2 = 2131231202;
        public static int res7f0801e3 = 2131231203;

    }

    /**
     * The same rule holds here: res7f15024c is 0x7f15024c, that is 2132082688 + 588 = 2132083276,
     * and res7f1504f5 is 2132082688 + 1269 = 2132083957.
     */
    public static final class StringRes {
        private StringRes() {
        }

        public static int res7f15024c = 2132083276;
        public static int res7f15024d = 2132083277;
        public static int res7f15024e = 2132083278;
        public static int res7f15024f = 2132083279;
        public static int res7f150250 = 2132083280;
        public static int res7f150251 = 2132083281;
        public static int res7f150252 = 2132083282;
        public static int res7f150253 = 2132083283;
        public static int res7f150254 = 2132083284;
        public static int res7f150255 = 2132083285;
        public static int res7f1503bf = 2132083647;
        public static int res7f1503c0 = 2132083648;
        public static int res7f1504f5 = 2132083957;
    }

    /**
     * Every value here is 2131361792 (0x7f0a0000) plus the last four hex digits of its name, so
     * res7f0a0044 = 2131361792 + 68 = 2131361860.
     */
    public static final class Id {
        private Id() {
        }

        public static int res7f0a0044 = 2131361860;
        public static int res7f0a005b = 2131361883;
        public static int res7f0a005e = 2131361886;
        public static int res7f0a005f = 2131361887;
        public static int res7f0a006a = 2131361898;
        public static int res7f0a006c = 2131361900;
        public static int res7f0a0097 = 2131361943;
        public static int res7f0a00ab = 2131361963;
        public static int res7f0a00ae = 2131361966;
        public static int res7f0a00e4 = 2131362020;
        public static int res7f0a0101 = 2131362049;
        public static int res7f0a0190 = 2131362192;
        public static int res7f0a0192 = 2131362194;
        public static int res7f0a01b9 = 2131362233;
        public static int res7f0a01e7 = 2131362279;
        public static int res7f0a01e9 = 2131362281;
        public static int res7f0a01f7 = 2131362295;
        public static int res7f0a01ff = 2131362303;
        public static int res7f0a020f = 2131362319;
        public static int res7f0a0213 = 2131362323;
        public static int res7f0a0214 = 2131362324;
        public static int res7f0a025e = 2131362398;
        public static int res7f0a02a4 = 2131362468;
        public static int res7f0a02a5 = 2131362469;
        public static int res7f0a02ae = 2131362478;
        public static int res7f0a02af = 2131362479;
        public static int res7f0a02b0 = 2131362480;
        public static int res7f0a0333 = 2131362611;
        public static int res7f0a0335 = 2131362613;
        public static int res7f0a0337 = 2131362615;
        public static int res7f0a03a1 = 2131362721;
        public static int res7f0a03ab = 2131362731;
        public static int res7f0a03df = 2131362783;
        public static int res7f0a03e0 = 2131362784;

        public static int res7f0a03e1 = 2131362785;
        public static int res7f0a03e4 = 2131362788;
        public static int res7f0a03e6 = 2131362790;

        public static int res7f0a0407 = 2131362823;
        public static int res7f0a040a = 2131362826;
        public static int res7f0a0413 = 2131362835;
    }

    /**
     * The base 0x7f070000 is 2131165184; res7f070065 adds 101 to give 2131165285, and res7f070386
     * adds 902 to give 2131166086.
     */
    public static final class Color {
        private Color() {
        }

        public static int res7f070065 = 2131165285;
        public static int res7f070066 = 2131165286;
        public static int res7f070067 = 2131165287;
        public static int res7f070068 = 2131165288;
        public static int res7f070069 = 2131165289;
        public static int res7f07006a = 2131165290;
        public static int res7f07006b = 2131165291;

        public static int res7f070362 = 2131166050;
        public static int res7f070363 = 2131166051;
        public static int res7f070364 = 2131166052;
        public static int res7f070365 = 2131166053;
        public static int res7f070366 = 2131166054;
        public static int res7f070367 = 2131166055;
        public static int res7f070368 = 2131166056;
        public static int res7f070369 = 2131166057;
        public static int res7f07036a = 2131166058;
        public static int res7f07036b = 2131166059;
        public static int res7f07036c = 2131166060;
        public static int res7f07036d = 2131166061;
        public static int res7f07036e = 2131166062;
        public static int res7f07036f = 2131166063;
        public static int res7f070370 = 2131166064;


        public static int res7f070383 = 2131166083;
        public static int res7f070384 = 2131166084;
        public static int res7f070385 = 2131166085;
        public static int res7f070386 = 2131166086;
    }

    /**
     * Worked value: res7f0b0050 = 2131427328 (0x7f0b0000) + 80 = 2131427408.
     */
    public static final class Interpolator {
        private Interpolator() {
        }

        public static int res7f0b0004 = 2131427332;

        public static int res7f0b0050 = 2131427408;
    }

    /**
     * The fields run from res7f0d00cf through res7f0d00dd, with values 2131558607 through
     * 2131558621, each one more than the field before it.
     */
    public static final class Layout {

        private Layout() {
        }

        public static int res7f0d00cf = 2131558607;


        public static int res7f0d00d0 = 2131558608;
        public static int res7f0d00d1 = 2131558609;
        public static int res7f0d00d2 = 2131558610;

        public static int res7f0d00d3 = 2131558611;
        public static int res7f0d00d4 = 2131558612;

        public static int res7f0d00d5 = 2131558613;
        public static int res7f0d00d6 = 2131558614;
        public static int res7f0d00d7 = 2131558615;

        public static int res7f0d00d8 = 2131558616;
        public static int res7f0d00d9 = 2131558617;

        public static int res7f0d00da = 2131558618;
        public static int res7f0d00db = 2131558619;

        public static int res7f0d00dc = 2131558620;
        public static int res7f0d00dd = 2131558621;
    }

    /**
     * Worked value: res7f060345 = 2131099648 (0x7f060000) + 837 = 2131100485.
     */
    public static final class Bool {
        private Bool() {
        }

        public static int res7f060345 = 2131100485;

        public static int res7f060346 = 2131100486;
        public static int res7f060347 = 2131100487;

        public static int res7f060352 = 2131100498;

        public static int res7f06035b = 2131100507;

        public static int res7f060361 = 2131100513;
        public static int res7f060362 = 2131100514;
    }

    /**
     * A single style id: 2132017152 (0x7f140000) + 1108 = 2132018260.
     */
    public static final class Style {
        private Style() {
        }

        public static int res7f140454 = 2132018260;
    }

    /**
     * Several of these values are also elements of Styleable arrays: res7f04003e (2130968638) is
     * element 3 of attrs7f0402fb, and res7f0402fa (2130969338) is element 0 of attrs7f0404ef.
     * Changing a value here without changing the matching array entry would make the two disagree.
     */
    public static final class Attr {
        private Attr() {
        }

        public static int res7f04003e = 2130968638;

        public static int res7f040176 = 2130968950;

        public static int res7f040282 = 2130969218;

        public static int res7f040284 = 2130969220;
        public static int res7f040285 = 2130969221;
        public static int res7f040286 = 2130969222;
        public static int res7f040287 = 2130969223;
        public static int res7f040288 = 2130969224;
        public static int res7f040289 = 2130969225;

        public static int res7f04028b = 2130969227;

        public static int res7f04028c = 2130969228;

        public static int res7f04028d = 2130969229;

        public static int res7f0402fa = 2130969338;

        public static int res7f040307 = 2130969351;

        public static int res7f040308 = 2130969352;

        public static int res7f040309 = 2130969353;

        public static int res7f04033d = 2130969405;

        public static int res7f040348 = 2130969416;

        public static int res7f040349 = 2130969417;

        public static int res7f0404ef = 2130969839;

        public static int res7f0405db = 2130970075;
    }

    /**
     * Each int[] is a list of attribute ids, and each int field named <array>_<hex id> holds the
     * position of that id within its array. An index field stays correct only while its array
     * keeps the same order: reordering or inserting elements without renumbering the index fields
     * pairs an index with a different attribute.
     */
    public static final class Styleable {
        private Styleable() {
        }


        /**
         * The index fields 0 to 4 follow this element order: 16843173 is 0x010101a5 (index field
         * _010101a5 = 0), and 2130969339 is 0x7f0402fb (index field _7f0402fb = 4).
         */
        public static int[] attrs7f0402fb = {16843173, 16843551, 16844359, 2130968638, 2130969339};



        public static int attrs7f0402fb_010101a5 = 0;
        public static int attrs7f0402fb_0101031f = 1;
        public static int attrs7f0402fb_01010647 = 2;

        public static int attrs7f0402fb_7f04003e = 3;
        public static int attrs7f0402fb_7f0402fb = 4;


        /**
         * The two elements equal Attr.res7f0402fa and Attr.res7f0404ef, at indices 0 and 1.
         */
        public static int[] attrs7f0404ef = {2130969338, 2130969839};


        public static int attrs7f0404ef_7f0402fa = 0;
        public static int attrs7f0404ef_7f0404ef = 1;


        /**
         * 16842931 is 0x010100b3 at index 0. Indices 1 to 6 hold the values of Attr.res7f040307,
         * res7f040308, res7f040309, res7f04033d, res7f040348 and res7f040349, in that order.
         */
        public static int[] attrs7f040349 = {16842931, 2130969351, 2130969352, 2130969353, 2130969405, 2130969416, 2130969417};


        public static int attrs7f040349_010100b3 = 0;
        public static int attrs7f040349_7f040307 = 1;
        public static int attrs7f040349_7f040308 = 2;
        public static int attrs7f040349_7f040309 = 3;
        public static int attrs7f040349_7f04033d = 4;

        public static int attrs7f040349_7f040348 = 5;
        public static int attrs7f040349_7f040349 = 6;



        /**
         * Seven consecutive ids run from 2130969220 (0x7f040284) to 2130969226 (0x7f04028a), so
         * the element at index i is 2130969220 + i.
         */
        public static int[] attrs7f04028a = {2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226};



        public static int attrs7f04028a_7f040284 = 0;


        public static int attrs7f04028a_7f040285 = 1;
        public static int attrs7f04028a_7f040286 = 2;
        public static int attrs7f04028a_7f040287 = 3;


        public static int attrs7f04028a_7f040288 = 4;

        public static int attrs7f04028a_7f040289 = 5;

        public static int attrs7f04028a_7f04028a = 6;
        /**
         * This index field is declared before the array it indexes. The order does no harm because
         * every initializer is a literal that reads no other field.
         */
        public static int attrs7f0405db_01010532 = 0;


        /**
         * Ten elements at indices 0 to 9, running from 16844082 (0x01010532) up to 2130970075
         * (0x7f0405db, the value of Attr.res7f0405db).
         */
        public static int[] attrs7f0405db = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969218, 2130969227, 2130969228, 2130969229, 2130970075};



        public static int attrs7f0405db_01010533 = 1;

        public static int attrs7f0405db_0101053f = 2;
        public static int attrs7f0405db_0101056f = 3;
        public static int attrs7f0405db_01010570 = 4;
        public static int attrs7f0405db_7f040282 = 5;
        public static int attrs7f0405db_7f04028b = 6;
        public static int attrs7f0405db_7f04028c = 7;
        public static int attrs7f0405db_7f04028d = 8;
        public static int attrs7f0405db_7f0405db = 9;

        /**
         * As above, this index field is declared ahead of its array; index 0 holds 16843165, which
         * is 0x0101019d.
         */
        public static int attrs01010513_0101019d = 0;

        /**
         * Twelve ids at indices 0 to 11; for instance, 16843265 (0x01010201) sits at index 6 and
         * 16844051 (0x01010513) at index 11.
         */
        public static int[] attrs01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};


        public static int attrs01010513_0101019e = 1;
        public static int attrs01010513_010101a1 = 2;

        public static int attrs01010513_010101a2 = 3;

        public static int attrs01010513_010101a3 = 4;
        public static int attrs01010513_010101a4 = 5;

        public static int attrs01010513_01010201 = 6;
        public static int attrs01010513_0101020b = 7;
        public static int attrs01010513_01010510 = 8;

        public static int attrs01010513_01010511 = 9;
        public static int attrs01010513_01010512 = 10;

        public static int attrs01010513_01010513 = 11;

        /**
         * Both index fields precede the array. 16843173 (0x010101a5) is at index 0 here, as it is
         * in attrs7f0402fb, and 16844052 (0x01010514) is at index 1.
         */
        public static int attrs01010514_010101a5 = 0;

        public static int attrs01010514_01010514 = 1;

        public static int[] attrs01010514 = {16843173, 16844052};
    }
}
