/*
 * A Realm-persisted login and password pair, keyed by a random UUID assigned at construction.
 */
package app.account2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class CredentialsModel() : RealmObject() {

    @PrimaryKey
    var id: String

    var login: String

    var password: String

    /**
     * Login and password start empty, and the id is new per instance, so a fresh object does not
     * reuse a stored key.
     */
    init {
        val uuid: String = UUID.randomUUID().toString()
        id = uuid
        login = ""
        password = ""
    }

    override fun toString(): String {
        return "CredentialsModel(id='$id', login='$login', password='$password')"
    }
}
