/*
 * Callback contract that passes the acted-on view and a URI string, which may be null.
 */
package com.mj.callapp.ui.gui.voicemail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.view.View;

public interface VoicemailItemListener {

    void onItemAction(@NotNull View view, @Nullable String uri);
}
