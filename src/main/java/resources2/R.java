package resources2;

public final class R
{
    private R() {}

    public static final class Attr
    {
        public static int attrA = 2130968638;
        public static int attrB = 2130969218;
        public static int attrC = 2130969220;
        public static int attrD = 2130969221;
        public static int attrE = 2130969222;
        public static int attrF = 2130969223;
        public static int attrG = 2130969224;
        public static int attrH = 2130969225;
        public static int attrI = 2130969227;
        public static int attrJ = 2130969228;
        public static int attrK = 2130969229;
        public static int attrL = 2130970075;

        private Attr() {}
    }

    public static final class Color
    {
        public static int colorA=2131100485;
        public static int colorB=2131100486;
        public static int colorC=2131100507;
        public static int colorD=2131100514;

        private Color() {}
    }

    public static final class Dimen
    {
        public static int dimenA=2131165285;
        public static int dimenB=dimenA+1;
        public static int dimenC=dimenB+1;
        public static int dimenD=dimenC+1;
        public static int dimenE=dimenD+1;
        public static int dimenF=dimenE+1;
        public static int dimenG=dimenF+1;
        public static int dimenH=2131166050;
        public static int dimenI=2131166051;
        public static int dimenJ=2131166052;
        public static int dimenK=2131166053;
        public static int dimenL=2131166054;
        public static int dimenM=2131166055;
        public static int dimenN=2131166056;
        public static int dimenO=2131166057;
        public static int dimenP=2131166058;
        public static int dimenQ=2131166059;
        public static int dimenR=2131166060;
        public static int dimenS=2131166061;
        public static int dimenT=2131166062;
        public static int dimenU=2131166063;
        public static int dimenV=2131166064;

        private Dimen() {}
    }

    public static final class Drawable
    {
        public static int drawableA=2131231190;
        public static int drawableB=drawableA+1;
        public static int drawableC=drawableB+1;
        public static int drawableD=drawableC+1;
        public static int drawableE=2131231194;
        public static int drawableF=drawableE+1;
        public static int drawableG=drawableF+1;
        public static int drawableH=2131231198;
        public static int drawableI=2131231200;
        public static int drawableJ=drawableI+1;
        public static int drawableK=drawableJ+1;
        public static int drawableL=drawableK+1;

        private Drawable() {}
    }

    public static final class Id
    {
        public static int idA=2131361883;
        public static int idB=2131361886;
        public static int idC=2131361887;
        public static int idD=2131361898;
        public static int idE=2131361900;
        public static int idF=2131361943;
        public static int idG=2131361963;
        public static int idH=2131362049;
        public static int idI=2131362233;
        public static int idJ=2131362279;
        public static int idK=2131362281;
        public static int idL=2131362295;
        public static int idM=2131362303;
        public static int idN=2131362323;
        public static int idO=2131362324;
        public static int idP=2131362469;
        public static int idQ=2131362478;
        public static int idR=2131362479;
        public static int idS=2131362480;
        public static int idT=2131362613;
        public static int idU=2131362615;
        public static int idV=2131362783;
        public static int idW=2131362784;
        public static int idX=2131362785;
        public static int idY=2131362788;
        public static int idZ=2131362790;

        public static int idAa=2131362823;
        public static int idAb=2131362826;

        private Id() {}
    }

    public static final class Integer
    {
        public static int integerA=2131427408;

        private Integer() {}
    }

    public static final class Layout
    {
        public static int layoutA=2131558607;

        public static int layoutB=layoutA+1;

        public static int layoutC = 2131558615;

        public static int layoutD = 2131558616;

        public static int layoutE = 2131558620;

        public static int layoutF = 2131558621;

        private Layout() {}
    }

    public static final class StringRes
    {
        public static int gameNonProductConfig = 2132018260;

        private StringRes() {}
    }

    public static final class Style
    {
        public static int styleA = 2132083276;
        public static int styleB = 2132083277;
        public static int styleC = 2132083279;
        public static int styleD = 2132083282;
        public static int styleE = 2132083284;
        public static int styleF = 2132083647;
        public static int styleG = 2132083648;

        private Style() {}
    }

    public static final class Styleable
    {
        public static int indexF=5;
        public static int indexG=6;

        public static int indexH=7;
        public static int indexI=8;
        public static int indexJ=9;

        public static int indexK=10;
        public static int indexL=11;

        public static int[] styleableA = {16843173, 16843551, 16844359, 2130968638, 2130969339};
        public static int[] styleableG = {2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226};

        public static int[] styleableO = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969218, 2130969227, 2130969228, 2130969229, 2130970075};

        public static int[] styleableZ = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] styleableM = {16843173, 16844052};

        // Attribute indices into styleableZ
        public static int indexA=0;
        public static int indexB=1;
        public static int indexC=2;
        public static int indexD=3;
        public static int indexE=4;

        // Attribute indices into styleableM
        public static int indexN=0;
        public static int indexO=1;

        // Attribute indices into styleableA
        public static int indexb=0;
        public static int indexc=1;
        public static int indexd=2;
        public static int indexe=3;
        public static int indexf=4;

        // Attribute indices into styleableG
        public static int indexh=0;
        public static int indexi=1;
        public static int indexj=2;
        public static int indexk=3;
        public static int indexl=4;
        public static int indexm=5;
        public static int indexn=6;

        // Attribute indices into styleableO
        public static int indexp=0;
        public static int indexq=1;
        public static int indexr=2;
        public static int indexs=3;
        public static int indext=4;
        public static int indexu=5;
        public static int indexv=6;
        public static int indexw=7;
        public static int indexx=8;
        public static int indexy=9;

        private Styleable() {}
    }
}
