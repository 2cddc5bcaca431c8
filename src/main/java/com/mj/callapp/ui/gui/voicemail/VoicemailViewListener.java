/*
 * Single-method callback that receives the non-null view that was clicked.
 */
package com.mj.callapp.ui.gui.voicemail;

import org.jetbrains.annotations.NotNull;

import android.view.View;

public interface VoicemailViewListener {

    void onViewClicked(@NotNull View v);
}
