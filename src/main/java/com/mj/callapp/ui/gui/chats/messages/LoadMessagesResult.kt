/*
 * Outcome of loading messages: either the loaded message list or the failure's throwable.
 */
package com.mj.callapp.ui.gui.chats.messages

import com.mj.callapp.ui.model.ShortMessageUiModel

sealed class LoadMessagesResult {
    data class Success(val data: List<ShortMessageUiModel>) : LoadMessagesResult()

    data class Error(val throwable: Throwable) : LoadMessagesResult()
}
