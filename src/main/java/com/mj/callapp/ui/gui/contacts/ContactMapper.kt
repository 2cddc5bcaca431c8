/*
 * Converts domain Contact objects into ContactUiModel wrappers one to one, keeping list order, so
 * an empty list maps to an empty list.
 */
package com.mj.callapp.ui.gui.contacts

import app.contacts.Contact
import com.mj.callapp.ui.model.ContactUiModel

class ContactMapper {

    private fun toUiModel(contact: Contact) = ContactUiModel(contact)

    fun mapToUiModels(contacts: List<Contact>): List<ContactUiModel> {
        return contacts.map { toUiModel(it) }
    }
}
