/*
 * Marks a contact detail entry as an email, so EmailDelegateAdapter renders it.
 */
package com.mj.callapp.ui.gui.contacts.details

class EmailDataItem(label: String, text: String) : ContactDataItem(label, text)
