/*
 * A Realm-persisted agreement flag, stored under a string primary key and false until set.
 */
package app.account2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.UUID

@RealmClass
open class AgreementStatusModel() : RealmObject() {

    @PrimaryKey
    var id: String

    var status: Boolean = false

    /**
     * Each new instance draws a fresh random UUID for its key, so separately created objects get
     * distinct ids.
     */
    init {
        val uuid: String = UUID.randomUUID().toString()
        id = uuid
    }

    public override fun toString(): String {
        return "AgreementStatusModel(id='$id', status=$status)"
    }
}
