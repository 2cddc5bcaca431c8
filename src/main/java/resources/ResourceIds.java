/*
 * Holds integer resource IDs: AttrIds lists single attribute IDs, and StyleableIds groups IDs into
 * int arrays whose index fields give each ID's position. Every AttrIds value appears again in
 * exactly one array.
 */
package resources;

public final class ResourceIds {
   private ResourceIds() {
   }

   /**
    * Changing a value here without changing its matching array entry leaves the two out of step.
    */
   public static final class AttrIds {
      public static int attrIdA = 2130968586;
      public static int attrIdB = 2130968650;
      public static int attrIdC = 2130969052;
      public static int attrIdD = 2130969118;
      public static int attrIdE = 2130969131;
      public static int attrIdF = 2130969346;
      public static int attrIdG = 2130969532;
      public static int attrIdH = 2130969623;
      public static int attrIdI = 2130969672;
      public static int attrIdJ = 2130969673;
      public static int attrIdK = 2130969674;
      public static int attrIdL = 2130969675;
      public static int attrIdM = 2130969676;
      public static int attrIdN = 2130969723;
      public static int attrIdO = 2130969739;
      public static int attrIdP = 2130969821;
      public static int attrIdQ = 2130970080;

      private AttrIds() {
      }
   }

   // Index fields give the position of an attribute within the matching styleable group array.
   public static final class StyleableIds {
      public static int styleableIndexY1 = 1;
      public static int styleableIndexY2 = 2;
      /**
       * Index fields with no initializer, here and at M0, R0, W0 and Y0, hold the int default 0.
       */
      public static int styleableIndexA0;
      /**
       * For example, styleableGroupA[styleableIndexA1] is 2130969052, equal to attrIdC; A0 to A10
       * cover all 11 slots.
       */
      public static int styleableIndexA1 = 1;
      public static int styleableIndexA2 = 2;
      public static int styleableIndexA3 = 3;
      public static int styleableIndexA4 = 4;
      public static int styleableIndexA5 = 5;
      public static int styleableIndexA6 = 6;
      public static int styleableIndexA7 = 7;
      public static int styleableIndexA8 = 8;
      public static int styleableIndexA9 = 9;
      public static int styleableIndexA10 = 10;
      public static int styleableIndexM0;
      public static int styleableIndexM1 = 1;
      public static int styleableIndexM2 = 2;
      public static int styleableIndexM3 = 3;
      public static int styleableIndexR0;
      public static int styleableIndexR1 = 1;
      public static int styleableIndexR2 = 2;
      public static int styleableIndexR3 = 3;
      public static int styleableIndexW0;
      public static int styleableIndexY0;
      /**
       * Each array is in ascending order, and reordering or resizing one changes what its index
       * fields select.
       */
      public static int[] styleableGroupA = {16842960, 2130969052, 2130969118, 2130969131, 2130969346, 2130969672, 2130969673,
              2130969674, 2130969675, 2130969676, 2130969723};
      /**
       * styleableIndexM2 selects 2130968650 here, which equals attrIdB.
       */
      public static int[] styleableGroupM = {16842755, 16843245, 2130968650, 2130969623};
      public static int[] styleableGroupR = {16844014, 2130968586, 2130969532, 2130970080};
      public static int[] styleableGroupW = {2130969821};
      /**
       * 16842960 is also the first entry of styleableGroupA, so one ID can sit at different
       * indices in different groups.
       */
      public static int[] styleableGroupY = {16842753, 16842960, 2130969739};

      private StyleableIds() {
      }
   }
}
