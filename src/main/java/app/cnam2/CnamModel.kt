/*
 * Stores one caller-name string as a Realm object, keyed by a random UUID that is generated when
 * the instance is built. Realm needs the class to be open and to have a no-argument constructor,
 * which the defaults supply.
 */
package app.cnam2

import io.realm.RealmObject
import java.util.UUID
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class CnamModel : RealmObject() {
    @PrimaryKey
    private var uniqueId: String = UUID.randomUUID().toString()
    private var cnam: String = ""

    val cnamText: String
        get() = cnam

    val uniqueIdText: String
        get() = uniqueId

    fun setCnam(cnam: String) {
        this.cnam = cnam
    }

    fun setUniqueIdText(uniqueId: String) {
        this.uniqueId = uniqueId
    }

    override fun toString(): String {
        return "CnamModel(id='$uniqueId', cnam='$cnam')"
    }
}
