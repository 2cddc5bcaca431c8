/*
 * A Realm-persisted record of an account's id, email and active and verified flags; the strings
 * start empty and the flags false.
 */
package app.account2

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class AccountStatusModel() : RealmObject() {
    var accountId: String

    var active: Boolean = false

    var verified: Boolean = false

    var email: String

    init {
        accountId = ""
        email = ""
    }

    override fun toString(): String {
        return super.toString()
    }
}
