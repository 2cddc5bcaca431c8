package com.mj.callapp.ui.gui.contacts.phones

import android.view.View
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel

/** A tap on one of a contact's phone numbers. */
fun interface PhoneClickCallback {
    fun onPhoneClick(view: View, contact: ContactUiModel, phoneNumber: ContactPhoneNumberUiModel)
}
