/*
 * Holds integer identifiers as static fields of nested classes whose private constructors block
 * instantiation.
 */
package billing;

public final class BillingR {

    private BillingR() {}

    public static final class BillingIds
    {
        /**
         * Not final, so code can reassign them.
         */
        public static int billingIdA=2131951617;
        public static int billingIdB=2131951618;

        private BillingIds() {}
    }

    public static final class BillingDimens
    {
        public static int billingDimenA=2132213760;

        private BillingDimens() {}
    }
}
