/*
 * Two string constants naming the billing client's Kotlin extensions library package and its
 * version.
 */
package billing.ktx.meta;

import androidx.annotation.NonNull;

public final class BillingClientInfo {
    @NonNull
    public static final String version = "7.1.1-ktx";

    @NonNull
    public static final String packageName = "com.android.billingclient.ktx";
}
