/*
 * Phone row item: a label and a number, plus the primary and secondary listeners that the builder
 * sets to start a call and a conversation.
 */
package com.mj.callapp.ui.gui.contacts.details

class PhoneDataItem(
    label: String, text: String,
    callClickListener: OnDetailsPrimaryClickListener?,
    smsClickCallback: OnDetailsSecondaryClickListener
) :
    ContactDataItem(label, text) {
    var callClickListener: OnDetailsPrimaryClickListener?

    val smsClickCallback: OnDetailsSecondaryClickListener

    init {
        this.callClickListener = callClickListener
        this.smsClickCallback = smsClickCallback
    }
}
