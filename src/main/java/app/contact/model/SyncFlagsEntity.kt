package app.contact.model

import io.realm.RealmObject

/**
 * Single-row table: whether the contacts have been synced.
 */
open class SyncFlagsEntity : RealmObject() {
    var synced: Boolean = false
}
