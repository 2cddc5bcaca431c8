package app.contact.model

import io.realm.RealmObject

/**
 * Single-row table: when the contacts were last modified, in milliseconds.
 */
open class ModifiedSinceEntity : RealmObject() {
    var modifiedSince: Long = 0
}
