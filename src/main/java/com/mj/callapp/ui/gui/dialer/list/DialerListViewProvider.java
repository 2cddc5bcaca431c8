/*
 * Supplies the dialer list's item view for an integer argument, plus its empty view.
 */
package com.mj.callapp.ui.gui.dialer.list;

import org.jetbrains.annotations.NotNull;

import android.view.View;

public interface DialerListViewProvider {
    @NotNull
    View getItemView(int parent);

    @NotNull
    View getEmptyView();
}
