/*
 * Realm object holding an unheard-voicemail count, keyed by a random UUID string assigned at
 * construction.
 */
package app.model2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.UUID

@RealmClass
open class UnheardCounter : RealmObject() {
  @PrimaryKey
  var uuid: String

  var count: Int = 0

  init {
    uuid = UUID.randomUUID().toString()
  }
}
