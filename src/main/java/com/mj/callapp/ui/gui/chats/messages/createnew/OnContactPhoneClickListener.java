/*
 * Callback for a click on a contact's phone number, receiving the clicked view and that number's
 * ContactPhoneNumberUiModel.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew;

import org.jetbrains.annotations.NotNull;

import android.view.View;

import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;

public interface OnContactPhoneClickListener {
    void onPhoneNumberClick(@NotNull View view, @NotNull ContactPhoneNumberUiModel contactPhoneNumber);
}
