/*
 * Declares a single callback that reports a request URL, a response code, an access flag, extra
 * text and an optional exception.
 */
package com.mj.callapp.data.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultCallback {
    void onResult(@NotNull String requestUrl, int responseCode, boolean isAccessible, @NotNull String extras, @Nullable Exception error);
}
