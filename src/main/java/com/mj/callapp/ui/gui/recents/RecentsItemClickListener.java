/*
 * Callback that receives a recents item's view and number on click.
 */
package com.mj.callapp.ui.gui.recents;

import android.view.View;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface RecentsItemClickListener {
    void onItemClick(@NotNull View view, @NotNull String number);
}
