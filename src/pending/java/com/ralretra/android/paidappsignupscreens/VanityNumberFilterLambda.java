package com.ralretra.android.paidappsignupscreens;

import androidx.compose.foundation.text.C_2;
import androidx.compose.runtime.d1_2;
import androidx.compose.ui.platform.S1_2;

import com.ralretra.android.paidappsignupscreens.data.Location;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Keyboard-action callback that captures the filter inputs once and forwards them, with each
 * event, to onKeyboardAction.
 */
public final class VanityNumberFilterLambda implements Function1 {
    public final Function2 content;
    public final Location location;
    public final int maxDigits;
    public final S1_2 localView;
    public final d1_2 searchState;
    public final d1_2 filterState;

    public VanityNumberFilterLambda(Function2 function2, Location location, int i, S1_2 localView, d1_2 searchState, d1_2 filterState) {
        this.content = function2;
        this.location = location;
        this.maxDigits = i;
        this.localView = localView;
        this.searchState = searchState;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object keyboardEvent) {
        // Throws ClassCastException if the event argument is not a C_2.
        return VanityNumberSelectionFiltersKt.onKeyboardAction(this.content, this.location, this.maxDigits, this.localView, this.searchState, this.filterState, (C_2) keyboardEvent);
    }
}
