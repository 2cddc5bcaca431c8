/*
 * Callback for a click on a message item, receiving the clicked view and that item's
 * ShortMessageUiModel.
 */
package com.mj.callapp.ui.gui.chats.messages;

import org.jetbrains.annotations.NotNull;

import android.view.View;

import com.mj.callapp.ui.model.ShortMessageUiModel;

public interface OnMessageItemClickListener {
    void onMessageClick(@NotNull View view, @NotNull final ShortMessageUiModel item);
}
