/*
 * Adapts onKeyboardAction to a Function1 keyboard-action callback. Six values are fixed when the
 * object is built, and each event passes them, in field order, followed by the event's
 * KeyboardActionScope.
 */
package com.ralretra.android.paidappsignupscreens;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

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
    public final SoftwareKeyboardController localView;
    public final MutableState searchState;
    public final MutableState filterState;

    /**
     * searchState and filterState share the MutableState type, so passing them swapped still
     * compiles but gives each the other's role; maxDigits is copied, so a new limit needs a new
     * instance.
     */
    public VanityNumberFilterLambda(Function2 function2, Location location, int i, SoftwareKeyboardController localView, MutableState searchState, MutableState filterState) {
        this.content = function2;
        this.location = location;
        this.maxDigits = i;
        this.localView = localView;
        this.searchState = searchState;
        this.filterState = filterState;
    }

    /**
     * The MutableState objects are passed as references, so onKeyboardAction reads their values as
     * they stand when the event arrives.
     */
    @Override
    public final Object invoke(Object keyboardEvent) {
        // Throws ClassCastException if the event argument is not a KeyboardActionScope.
        return VanityNumberSelectionFiltersKt.onKeyboardAction(this.content, this.location, this.maxDigits, this.localView, this.searchState, this.filterState, (KeyboardActionScope) keyboardEvent);
    }
}
