package app.contacts.diff

import app.contact.model.ContactModel

/** Contacts deleted, added and updated between two contact lists. */
data class Diff(
    private val deleted: List<ContactModel>,
    private val added: List<ContactModel>,
    private val updated: List<ContactModel>
) {
    /**
     * Each getter returns the constructor list itself; equality compares all three lists.
     */
    val deletedContacts get() = deleted
    val addedContacts get() = added
    val updatedContacts get() = updated
}
