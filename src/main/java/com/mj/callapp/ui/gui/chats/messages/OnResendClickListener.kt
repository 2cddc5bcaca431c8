package com.mj.callapp.ui.gui.chats.messages

import android.view.View
import com.mj.callapp.ui.model.ShortMessageUiModel

/** Resend action of an outbound message row (MessageItemBinding.resendListener). */
interface OnResendClickListener {
    fun onResendClick(view: View, message: ShortMessageUiModel)
}
