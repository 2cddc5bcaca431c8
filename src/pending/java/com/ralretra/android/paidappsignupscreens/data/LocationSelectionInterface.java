/*
 * Declares three suspending lookups in Kotlin's compiled form: each takes a trailing Continuation
 * and returns either its list or a suspension marker. Together they narrow a choice from regions
 * for a location type, to area codes, to prefixes.
 */
package com.ralretra.android.paidappsignupscreens.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LocationSelectionInterface {
    @Nullable
    Object areaCodes(@NotNull StateOrProvince stateOrProvince, boolean flag, @NotNull Continuation<? super List<AreaCode>> continuation);

    @Nullable
    Object prefixes(@NotNull StateOrProvince stateOrProvince, @NotNull AreaCode areaCode, @NotNull Continuation<? super List<Prefix>> continuation);

    @Nullable
    Object stateOrProvinceNames(@NotNull Location.Type type, @NotNull Continuation<? super List<? extends StateOrProvince>> continuation);
}
