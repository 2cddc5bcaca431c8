package app.contact.model

import io.realm.RealmObject

/**
 * Single-row table: whether the user accepted the remote contacts.
 */
open class RemoteAcceptEntity : RealmObject() {
    var accepted: Boolean = false
}
