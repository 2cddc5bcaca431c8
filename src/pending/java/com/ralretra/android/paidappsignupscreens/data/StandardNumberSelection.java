/*
 * Declares a number-taking flow in which one call reserves a number by its string, type, region
 * and area, and two others act on the reserved result.
 */
package com.ralretra.android.paidappsignupscreens.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Only reserveNumber yields a Phone, which assignNumber and resubscribe both need.
 */
public interface StandardNumberSelection {
    /**
     * The Object return is either the Phone or a marker that the call suspended.
     */
    @Nullable
    Object reserveNumber(@NotNull String number, @NotNull NumberSelectionType type, @NotNull String region, @NotNull String area, @NotNull Continuation<? super Phone> continuation);

    @Nullable
    Object assignNumber(@NotNull Phone phone, @NotNull NumberSelectionType type, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object resubscribe(@NotNull Phone phone, @NotNull Continuation<? super Unit> continuation);
}
