/*
 * Declares, without any implementation, a call-log list contract. It covers loading through a
 * Completable, entries grouped as a list of lists, selection by position read back as ids and a
 * count, action-mode control, observer registration and release.
 */
package com.mj.callapp.ui.gui.chats;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.ui.model.CallLogEntryUiModel;

import io.reactivex.Completable;

import java.util.List;

public interface CallLogListView {
    @NotNull
    Completable observeCalls(boolean refresh);

    @NotNull
    List<List<CallLogEntryUiModel>> getCallLogGroups();

    void release();

    int getSelectedCount();

    void selectItem(int position);

    void unselectItem(int position);

    void finishActionMode();

    void clearSelection();

    @NotNull
    List<String> getSelectedIds();

    void registerDataObserver(@NotNull RecyclerView.AdapterDataObserver observer);

    void setActionModeEnabled(boolean enabled);
}
