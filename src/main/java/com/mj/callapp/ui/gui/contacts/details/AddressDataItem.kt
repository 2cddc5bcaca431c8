/*
 * Item type for one contact address row, holding its label and text.
 */
package com.mj.callapp.ui.gui.contacts.details

class AddressDataItem(label: String, text: String) :
    ContactDataItem(label, text)
