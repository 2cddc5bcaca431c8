package billing;

import androidx.annotation.NonNull;

public final class BuildConfig {
    @NonNull
    public static final String libraryPackageName = "com.android.billingclient";
    @NonNull
    public static final String libraryVersionName = "7.1.1";
}
