/*
 * Declares callbacks for when call handling starts and stops, and for each call state change,
 * which arrives as a non-null CallViewModel.
 */
package com.mj.callapp.background;

import org.jetbrains.annotations.NotNull;

import com.mj.callapp.ui.gui.call.CallViewModel;

public interface CallEventListener {
    void onStarted();

    void onStopped();

    void onCallStateChanged(@NotNull CallViewModel state);
}
