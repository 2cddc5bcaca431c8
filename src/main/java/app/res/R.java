package app.res;

public final class R {
    private R() {
    }

    public static final class IntegerRes {
        private IntegerRes() {
        }

        public static int integer1 = 2130968638;
        public static int integer2 = 2130969218;
        public static int integer3 = 2130969220;
        public static int integer4 = 2130969221;
        public static int integer5 = 2130969222;
        public static int integer6 = 2130969223;
        public static int integer7 = 2130969224;
        public static int integer8 = 2130969225;
        public static int integer9 = 2130969227;
        public static int integer10 = 2130969228;
        public static int integer11 = 2130969229;
        public static int integer12 = 2130970075;
    }

    public static final class BoolRes {
        private BoolRes() {
        }

        public static int bool1 = 2131100485;
        public static int bool2 = 2131100486;
        public static int bool3 = 2131100507;
        public static int bool4 = 2131100514;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static int color1 = 2131165285;
        public static int color2 = 2131165286;
        public static int color3 = 2131165287;
        public static int color4 = 2131165288;
        public static int color5 = 2131165289;
        public static int color6 = 2131165290;
        public static int color7 = 2131165291;
        public static int color8 = 2131166050;
        public static int color9 = 2131166051;
        public static int color10 = 2131166052;
        public static int color11 = 2131166053;
        public static int color12 = 2131166054;
        public static int color13 = 2131166055;
        public static int color14 = 2131166056;
        public static int color15 = 2131166057;
        public static int color16 = 2131166058;
        public static int color17 = 2131166059;
        public static int color18 = 2131166060;
        public static int color19 = 2131166061;
        public static int color20 = 2131166062;
        public static int color21 = 2131166063;
        public static int color22 = 2131166064;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static int drawable1 = 2131231190;
        public static int drawable2 = 2131231191;
        public static int drawable3 = 2131231192;
        public static int drawable4 = 2131231193;
        public static int drawable5 = 2131231194;
        public static int drawable6 = 2131231195;
        public static int drawable7 = 2131231196;
        public static int drawable8 = 2131231198;
        public static int drawable9 = 2131231200;
        public static int drawable10 = 2131231201;
        public static int drawable11 = 2131231202;
        public static int drawable12 = 2131231203;
    }

    public static final class ViewRes {
        private ViewRes() {
        }

        public static int view1 = 2131362823;
        public static int view2 = 2131362826;
        public static int view3 = 2131361883;
        public static int view4 = 2131361886;
        public static int view5 = 2131361887;
        public static int view6 = 2131361898;
        public static int view7 = 2131361900;
        public static int view8 = 2131361943;
        public static int view9 = 2131361963;
        public static int view10 = 2131362049;
        public static int view11 = 2131362233;
        public static int view12 = 2131362279;
        public static int view13 = 2131362281;
        public static int view14 = 2131362295;
        public static int view15 = 2131362303;
        public static int view16 = 2131362323;
        public static int view17 = 2131362324;
        public static int view18 = 2131362469;
        public static int view19 = 2131362478;
        public static int view20 = 2131362479;
        public static int view21 = 2131362480;
        public static int view22 = 2131362613;
        public static int view23 = 2131362615;
        public static int view24 = 2131362783;
        public static int view25 = 2131362784;
        public static int view26 = 2131362785;
        public static int view27 = 2131362788;
        public static int view28 = 2131362790;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static int layout1 = 2131427408;
    }

    public static final class RawRes {
        private RawRes() {
        }

        public static int raw1 = 2131558607;
        public static int raw2 = 2131558608;
        public static int raw3 = 2131558615;
        public static int raw4 = 2131558616;
        public static int raw5 = 2131558620;
        public static int raw6 = 2131558621;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static int string1 = 2132018260;
    }

    public static final class StyleRes {
        private StyleRes() {
        }

        public static int style1 = 2132083276;
        public static int style2 = 2132083277;
        public static int style3 = 2132083279;
        public static int style4 = 2132083282;
        public static int style5 = 2132083284;
        public static int style6 = 2132083647;
        public static int style7 = 2132083648;
    }

    public static final class Styleable {
        private Styleable() {
        }

        public static int[] array1 = {16843173, 16843551, 16844359, 2130968638, 2130969339};
        public static int array1Index0;
        public static int array1Index1 = 1;
        public static int array1Index2 = 2;
        public static int array1Index3 = 3;
        public static int array1Index4 = 4;

        public static int[] array2 = {2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226};
        public static int array2Index0;
        public static int array2Index1 = 1;
        public static int array2Index2 = 2;
        public static int array2Index3 = 3;
        public static int array2Index4 = 4;
        public static int array2Index5 = 5;
        public static int array2Index6 = 6;

        public static int[] array6 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969218, 2130969227, 2130969228, 2130969229, 2130970075};
        public static int array6Index0;
        public static int array6Index1 = 1;
        public static int array6Index2 = 2;
        public static int array6Index3 = 3;
        public static int array6Index4 = 4;
        public static int array6Index5 = 5;
        public static int array6Index6 = 6;
        public static int array6Index7 = 7;
        public static int array6Index8 = 8;
        public static int array6Index9 = 9;

        public static int[] array7 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int array7Index0;
        public static int array7Index1 = 1;
        public static int array7Index2 = 2;
        public static int array7Index3 = 3;
        public static int array7Index4 = 4;
        public static int array7Index5 = 5;
        public static int array7Index6 = 6;
        public static int array7Index7 = 7;
        public static int array7Index8 = 8;
        public static int array7Index9 = 9;
        public static int array7Index10 = 10;
        public static int array7Index11 = 11;

        public static int[] array8 = {16843173, 16844052};
        public static int array8Index0;
        public static int array8Index1 = 1;
    }
}
