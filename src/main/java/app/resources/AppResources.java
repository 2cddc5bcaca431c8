/*
 * Groups fixed int values by kind in nested holder classes: attributes, booleans, dimensions,
 * drawables, ids, integers, layouts, strings and styles each get a class of plain ints. Styleable
 * adds int arrays plus small index values. No class can be instantiated because every constructor
 * is private, so all access goes through static fields. The fields are not final, so they are not
 * compile-time constants: Java will not inline them or accept them as switch case labels, and any
 * code can reassign them at runtime.
 */
package app.resources;

public final class AppResources {

    private AppResources() {
    }

    /**
     * Values rise from attrA to attrQ but with gaps, so a value cannot be derived from a field's
     * position. Several of these numbers reappear inside the Styleable arrays.
     */
    public static final class Attr {
        public static int attrA = 2130968638;
        public static int attrB = 2130969218;
        public static int attrC = 2130969220;
        public static int attrD = 2130969221;
        public static int attrE = 2130969222;
        public static int attrF = 2130969223;
        public static int attrG = 2130969224;
        public static int attrH = 2130969225;
        public static int attrI = 2130969226;
        public static int attrJ = 2130969227;
        public static int attrK = 2130969228;
        public static int attrL = 2130969229;
        public static int attrM = 2130969339;
        public static int attrN = 2130969621;
        public static int attrO = 2130969706;
        public static int attrP = 2130969775;
        public static int attrQ = 2130970075;

        private Attr() {
        }
    }

    /**
     * Values come in three pairs of consecutive numbers: boolA and boolB, boolC and boolD, boolE
     * and boolF.
     */
    public static final class Bool {
        public static int boolA = 2131099686;
        public static int boolB = 2131099687;
        public static int boolC = 2131099717;
        public static int boolD = 2131099718;
        public static int boolE = 2131100485;
        public static int boolF = 2131100486;

        private Bool() {
        }


    }

    /**
     * Two runs of consecutive values, dimenA to dimenG and dimenH to dimenV, are separated by a
     * jump.
     */
    public static final class Dimen {

        public static int dimenA = 2131165285;
        public static int dimenB = 2131165286;
        public static int dimenC = 2131165287;
        public static int dimenD = 2131165288;
        public static int dimenE = 2131165289;
        public static int dimenF = 2131165290;
        public static int dimenG = 2131165291;
        public static int dimenH = 2131166050;
        public static int dimenI = 2131166051;
        public static int dimenJ = 2131166052;
        public static int dimenK = 2131166053;
        public static int dimenL = 2131166054;
        public static int dimenM = 2131166055;
        public static int dimenN = 2131166056;
        public static int dimenO = 2131166057;
        public static int dimenP = 2131166058;
        public static int dimenQ = 2131166059;
        public static int dimenR = 2131166060;
        public static int dimenS = 2131166061;
        public static int dimenT = 2131166062;
        public static int dimenU = 2131166063;
        public static int dimenV = 2131166064;

        private Dimen() {
        }

    }

    /**
     * Values are mostly consecutive, with gaps such as the value skipped between drawableD and
     * drawableE and the one between drawableM and drawableN.
     */
    public static final class Drawable {

        public static int drawableA = 2131230959;
        public static int drawableB = 2131230960;
        public static int drawableC = 2131230961;
        public static int drawableD = 2131230962;
        public static int drawableE = 2131230964;
        public static int drawableF = 2131230965;
        public static int drawableG = 2131231190;
        public static int drawableH = 2131231191;
        public static int drawableI = 2131231192;

        public static int drawableJ = 2131231193;
        public static int drawableK = 2131231194;
        public static int drawableL = 2131231195;
        public static int drawableM = 2131231196;
        public static int drawableN = 2131231198;
        public static int drawableO = 2131231199;
        public static int drawableP = 2131231200;
        public static int drawableQ = 2131231201;
        public static int drawableR = 2131231202;
        public static int drawableS = 2131231203;

        private Drawable() {
        }


    }

    /**
     * Fields are not listed in value order. idA through idZ hold consecutive values that continue
     * through idAa to idAg, while the entries ending in 0 and the later two-letter entries are
     * interleaved with them in the source.
     */
    public static final class Id {
        public static int idAa = 2131361848;
        public static int idAb = 2131361849;
        public static int idAc = 2131361850;
        public static int idAd = 2131361851;
        public static int idAe = 2131361852;
        public static int idAf = 2131361853;
        public static int idAg = 2131361854;
        public static int idAh = 2131361883;
        public static int idAi = 2131361886;
        public static int idAj = 2131361887;
        public static int idAk = 2131361898;
        public static int idAl = 2131361900;
        public static int idAm = 2131361943;
        public static int idAn = 2131361963;
        public static int idAo = 2131362049;
        public static int idAp = 2131362131;
        public static int idAq = 2131362183;
        public static int idAr = 2131362233;
        public static int idAs = 2131362263;
        public static int idAt = 2131362279;
        public static int idAu = 2131362281;
        public static int idAv = 2131362295;
        public static int idAw = 2131362303;
        public static int idAx = 2131362323;
        public static int idAy = 2131362324;
        public static int idAz = 2131362469;
        public static int idA = 2131361822;
        public static int idA0 = 2131362478;
        public static int idB = 2131361823;
        public static int idB0 = 2131362479;
        public static int idC = 2131361824;
        public static int idC0 = 2131362480;
        public static int idD = 2131361825;
        public static int idD0 = 2131362613;
        public static int idE = 2131361826;
        public static int idE0 = 2131362615;
        public static int idF = 2131361827;
        public static int idF0 = 2131362774;
        public static int idG = 2131361828;
        public static int idG0 = 2131362775;
        public static int idH = 2131361829;
        public static int idH0 = 2131362776;
        public static int idI = 2131361830;
        public static int idI0 = 2131362777;
        public static int idJ = 2131361831;
        public static int idJ0 = 2131362778;
        public static int idK = 2131361832;
        public static int idK0 = 2131362779;
        public static int idL = 2131361833;
        public static int idL0 = 2131362780;
        public static int idM = 2131361834;
        public static int idM0 = 2131362781;
        public static int idN = 2131361835;
        public static int idN0 = 2131362782;
        public static int idO = 2131361836;
        public static int idO0 = 2131362783;
        public static int idP = 2131361837;
        public static int idP0 = 2131362784;
        public static int idQ = 2131361838;
        public static int idQ0 = 2131362785;
        public static int idR = 2131361839;
        public static int idR0 = 2131362786;
        public static int idS = 2131361840;
        public static int idS0 = 2131362788;
        public static int idT = 2131361841;
        public static int idT0 = 2131362790;
        public static int idU = 2131361842;
        public static int idU0 = 2131362823;
        public static int idV = 2131361843;
        public static int idV0 = 2131362826;
        public static int idW = 2131361844;
        public static int idX = 2131361845;
        public static int idY = 2131361846;
        public static int idZ = 2131361847;

        private Id() {
        }

    }

    /**
     * Named Integer, this class shadows java.lang.Integer everywhere inside AppResources, so code
     * here must write java.lang.Integer to reach the standard class.
     */
    public static final class Integer {

        public static int integerA = 2131427408;

        private Integer() {
        }
    }

    public static final class Layout {
        public static int layoutA = 2131558491;
        public static int layoutB = 2131558538;
        public static int layoutC = 2131558539;
        public static int layoutD = 2131558607;
        public static int layoutE = 2131558608;
        public static int layoutF = 2131558615;
        public static int layoutG = 2131558616;
        public static int layoutH = 2131558620;
        public static int layoutI = 2131558621;

        private Layout() {
        }

    }

    /**
     * Same shadowing as Integer: inside AppResources the simple name String means this holder, so
     * a String-typed member added here would need java.lang.String.
     */
    public static final class String {

        public static int stringA = 2132017307;
        public static int stringB = 2132017308;
        public static int stringC = 2132017309;
        public static int stringD = 2132017310;
        public static int stringE = 2132017311;
        public static int stringF = 2132017312;
        public static int stringG = 2132017313;
        public static int stringH = 2132018260;

        private String() {
        }

    }

    public static final class Style {
        public static int styleA = 2132083276;
        public static int styleB = 2132083277;
        public static int styleC = 2132083279;
        public static int styleD = 2132083282;
        public static int styleE = 2132083284;
        public static int styleF = 2132083647;
        public static int styleG = 2132083648;

        private Style() {
        }
    }


    /**
     * Holds int arrays of attribute values together with index fields; the arrays are public and
     * non-final, so any caller can change both the references and their elements.
     */
    public static final class Styleable {

        /**
         * These two hold 8 and 9, the same values as styleIndexL and styleIndexM.
         */
        public static int styleIndexA = 0x00000008;
        public static int styleIndexB = 0x00000009;
        /**
         * A static int with no initializer starts at 0. So styleIndexD, styleIndexQ, styleIndexb,
         * styleIndexe, styleIndexk and styleIndexs are all 0, and each starts a run of indexes
         * that climbs by one; for example, styleIndexe is 0 and styleIndexf to styleIndexi are 1
         * to 4.
         */
        public static int styleIndexD;
        public static int styleIndexE = 0x00000001;
        public static int styleIndexF = 0x00000002;
        public static int styleIndexG = 0x00000003;
        public static int styleIndexH = 0x00000004;
        public static int styleIndexI = 0x00000005;
        public static int styleIndexJ = 0x00000006;
        public static int styleIndexK = 0x00000007;
        public static int styleIndexL = 0x00000008;
        public static int styleIndexM = 0x00000009;
        public static int styleIndexN = 0x0000000a;
        public static int styleIndexO = 0x0000000b;
        public static int styleIndexQ;
        public static int styleIndexR = 0x00000001;
        public static int styleIndexb;
        public static int styleIndexc = 0x00000001;
        public static int styleIndexe;
        public static int styleIndexf = 0x00000001;
        public static int styleIndexg = 0x00000002;
        public static int styleIndexh = 0x00000003;
        public static int styleIndexi = 0x00000004;
        public static int styleIndexk;
        public static int styleIndexl = 0x00000001;
        public static int styleIndexm = 0x00000002;
        public static int styleIndexn = 0x00000003;
        public static int styleIndexo = 0x00000004;
        public static int styleIndexp = 0x00000005;
        public static int styleIndexq = 0x00000006;
        public static int styleIndexs;
        public static int styleIndext = 0x00000001;
        public static int styleIndexu = 0x00000002;
        public static int styleIndexv = 0x00000003;
        public static int styleIndexw = 0x00000004;
        public static int styleIndexx = 0x00000005;
        public static int styleIndexy = 0x00000006;
        public static int styleIndexz = 0x00000007;
        /**
         * Its two entries equal Attr.attrO and Attr.attrP, in that order.
         */
        public static int[] styleableA = {2130969706, 2130969775};
        /**
         * Twelve entries, none of which appears among the Attr fields.
         */
        public static int[] styleableC = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * The last two entries equal Attr.attrA and Attr.attrM; the first three match no field in
         * Attr.
         */
        public static int[] styleableD = {16843173, 16843551, 16844359, 2130968638, 2130969339};
        /**
         * Seven consecutive values that equal Attr.attrC through Attr.attrI, in order.
         */
        public static int[] styleableJ = {2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
                2130969226};
        /**
         * Its first entry is the same as the first entry of styleableD.
         */
        public static int[] styleableP = {16843173, 16844052};
        /**
         * The entries from the sixth on equal Attr.attrB, attrJ, attrK, attrL and attrQ; the first
         * five match no field in Attr.
         */
        public static int[] styleableR = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969218, 2130969227,
                2130969228, 2130969229, 2130970075};

        /**
         * Private like every other holder constructor, so Styleable serves only as a namespace for
         * its static fields.
         */
        private Styleable() {
        }
    }

}
