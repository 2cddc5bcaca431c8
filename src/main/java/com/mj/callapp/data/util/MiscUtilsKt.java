/*
 * Gathers small static helpers: a logging entry with its Kotlin default-argument bridge, a suspend
 * wrapper that gets an id from AppSetIdProvider, and an identity function for nullable strings.
 */
package com.mj.callapp.data.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;

import kotlin.coroutines.Continuation;

public final class MiscUtilsKt {
    public static final void logIfPresent(@Nullable String message) {
    }

    /**
     * If bit 0 of mask is set, the caller left out message, so it becomes null before the real
     * call. marker is ignored.
     */
    public static void logIfPresent$default(String message, int mask, Object marker) {
        if ((mask & 1) != 0) {
            message = null;
        }

        logIfPresent(message);
    }

    /**
     * In coroutine form, the return value is either the id or a suspension marker. In the second
     * case the id arrives later through continuation.
     */
    public static final @Nullable
    Object fetchAdvertisingId(@NotNull Context context, @NotNull Continuation<? super String> continuation) {
        return AppSetIdProvider.INSTANCE.fetchAppSetId(context, continuation);
    }

    public static final @Nullable
    String passThrough(@Nullable String value) {
        return value;
    }
}
