package app.contacts.diff

import app.contact.model.ContactModel

/**
 * Differ for two lists of contacts, matched by their mobile id.
 */

/** Returns structure that contains added, updated and deleted contacts between [oldContacts] and [newContacts] */
fun diff(oldContacts: List<ContactModel>, newContacts: List<ContactModel>): Diff {
    // Ids are mapped again per element, so cost grows with both list sizes multiplied.
    val deleted = oldContacts.filter { oldContact -> oldContact.mobileId !in newContacts.map { it.mobileId } }
    val added = newContacts.filter { newContact -> newContact.mobileId !in oldContacts.map { it.mobileId } }
    // Updated means the same mobileId exists but no old contact is equal under ContactModel
    // equality.
    val updated = newContacts.filter { newContact ->
        newContact.mobileId in oldContacts.map { it.mobileId } && newContact !in oldContacts
    }
    return Diff(deleted, added, updated)
}
