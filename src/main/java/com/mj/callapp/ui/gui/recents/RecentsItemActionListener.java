/*
 * Callback for an action on a recents item, passing the item's view, number, call id and action
 * code.
 */
package com.mj.callapp.ui.gui.recents;

import android.view.View;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface RecentsItemActionListener {
    void onItemAction(@NotNull View view, @NotNull String number, int callId, int action);
}
