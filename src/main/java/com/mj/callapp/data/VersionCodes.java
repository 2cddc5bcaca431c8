package com.mj.callapp.data;

import org.jetbrains.annotations.Nullable;

import android.content.pm.PackageInfo;

public final class VersionCodes {

    /** Geeft de versiecode compatibel met alle Android versies. */
    @Nullable
    public static final java.lang.Number getVersionCodeCompat(@Nullable PackageInfo packageInfo) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return packageInfo != null ? packageInfo.getLongVersionCode() : null;
        } else {
            //noinspection deprecation - gebruikt voor oudere versies
            return packageInfo != null ? packageInfo.versionCode : null;
        }
    }
}
