/*
 * Decides whether a contact list can be counted; canCount returns false for every input.
 */
package com.mj.callapp.ui.gui.contacts

import com.mj.callapp.ui.model.ContactUiModel

class ContactCountPolicy {


    fun canCount(contactsToCount: List<ContactUiModel>): Boolean {

        return false
    }
}
