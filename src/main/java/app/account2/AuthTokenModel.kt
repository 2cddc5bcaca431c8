/*
 * A Realm-persisted pair of ID and refresh tokens, keyed by a random UUID primary key.
 */
package app.account2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.UUID

@RealmClass
open class AuthTokenModel() : RealmObject() {

    @PrimaryKey
    var id: String

    var idToken: String

    var refreshToken: String

    init {
        val uuid: String = UUID.randomUUID().toString()
        id = uuid
        // Tokens start as fixed placeholder text rather than empty strings, so an unset check must
        // compare against these literals.
        idToken = "empty_id_token"
        refreshToken = "empty_refresh_token"
    }
}
