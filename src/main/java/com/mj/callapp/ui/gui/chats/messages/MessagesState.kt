package com.mj.callapp.ui.gui.chats.messages

import com.mj.callapp.ui.model.ShortMessageUiModel

/** One emission of the conversation's message stream, as MessageListActivity renders it. */
sealed class MessagesState {
    class Success(val messages: List<ShortMessageUiModel>) : MessagesState()
    class Error(val error: Throwable) : MessagesState()
}
