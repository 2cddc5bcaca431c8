/*
 * Answers enabled-state queries with true for every index and ignores the argument, so it holds no
 * state to track.
 */
package com.mj.callapp.ui.gui.voicemail;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class VoicemailStateStub {


    public static final int $stable = 0;

    public final boolean isEnabled(int index) {
        return true;
    }
}
