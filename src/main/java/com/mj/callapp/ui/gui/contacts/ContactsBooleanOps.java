/*
 * Exposes boolean operations as instance methods: and returns left && right, and not returns the
 * negation of its argument.
 */
package com.mj.callapp.ui.gui.contacts;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ContactsBooleanOps {
    public static final int $stable = 0;

    public final boolean and(boolean left, boolean right) {
        return left && right;
    }

    public final boolean not(boolean value) {
        return !value;
    }
}
