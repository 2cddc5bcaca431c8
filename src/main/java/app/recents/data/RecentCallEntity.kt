/*
 * A Realm-stored record keyed by a string id, holding text fields, integer codes, string lists, a
 * muted flag and an indexed integer list, all with non-null defaults.
 */
package app.recents.data

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Index
import java.util.UUID

@RealmClass
open class RecentCallEntity : RealmObject() {
    /**
     * Defaults to a fresh random UUID string, so each new instance gets its own key unless id is
     * assigned before the object is stored.
     */
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    /**
     * List fields start as empty RealmLists, never null, so readers can iterate them without null
     * checks.
     */
    var emails: RealmList<String> = RealmList()
    var values: RealmList<String> = RealmList()
    var kind: Int = 0
    var itemType: Int = 0
    var middleName: String = ""
    var city: String = ""
    var name: String = ""
    var callerName: String = ""
    var address: String = ""
    var zipCode: String = ""
    var labels: RealmList<String> = RealmList()
    var order: Int = 0
    var position: Int = 0
    var priority: Int = 0
    var region: String = ""
    var status: Int = 0
    var title: String = ""
    var nickname: String = ""

    @Index
    var types: RealmList<Int> = RealmList()
    var muted: Boolean = false
    var lastName: String = ""
}
