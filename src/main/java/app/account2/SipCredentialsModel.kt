/*
 * A Realm-persisted SIP login and password, keyed by a random UUID primary key.
 */
package app.account2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class SipCredentialsModel(): RealmObject() {

    @PrimaryKey
    var id: String

    /**
     * Unlike the other credential model, both SIP fields are nullable and start null rather than
     * empty.
     */
    var sipLogin: String? = null

    var sipPassword: String? = null

    init {
        val uuid: String = UUID.randomUUID().toString()
        id = uuid
    }

    public override fun toString(): String {
        return "SipCredentialsModel(id=$id, sipLogin=$sipLogin, sipPassword=$sipPassword)"
    }
}
