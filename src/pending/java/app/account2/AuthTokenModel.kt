package app.account2

import io.realm.RealmObject
import persistence.Column
import persistence.Entity
import java.util.UUID

@Entity
open class AuthTokenModel() : RealmObject() {

    @Column
    var id: String

    var idToken: String

    var refreshToken: String

    /**
     * Tokens start as placeholder text rather than empty strings, so checks for blank values will
     * not catch an unset token.
     */
    init {
        val uuid: String = UUID.randomUUID().toString()
        id = uuid
        idToken = "empty_id_token"
        refreshToken = "empty_refresh_token"
    }
}
