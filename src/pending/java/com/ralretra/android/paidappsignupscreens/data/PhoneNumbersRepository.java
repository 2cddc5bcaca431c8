/*
 * Fetches Phone lists by offset and limit through a suspending call, beside a boolean
 * getFetchedAll flag.
 */
package com.ralretra.android.paidappsignupscreens.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PhoneNumbersRepository {
    /**
     * Returns the Phone list, or a suspension marker with the list delivered later.
     */
    @Nullable
    Object get_t3GQkyU(int offset, int limit, @NotNull Continuation<? super List<Phone>> continuation);

    boolean getFetchedAll();
}
