package billing.ktx.meta;

import androidx.annotation.RecentlyNonNull;

/**
 * Constant strings identifying the billing client extension package and its version.
 */
public final class BillingClientInfo {
    @RecentlyNonNull
    public static final String version = "7.1.1-ktx";

    @RecentlyNonNull
    public static final String packageName = "com.android.billingclient.ktx";
}
