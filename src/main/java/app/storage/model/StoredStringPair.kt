package app.storage.model

import io.realm.RealmObject

/**
 * Realm model holding a pair of strings.
 */
open class StoredStringPair : RealmObject() {

    /**
     * Defaults let Realm build instances through the no-argument constructor.
     */
    var first: String = ""
    var second: String = ""
}
