package app.model2

import io.realm.RealmObject
import v5.e_2
import v5.f_2
import java.util.UUID

@f_2
open class UnheardCounter : RealmObject() {
  @e_2
  var uuid: String

  var count: Int = 0

  /**
   * Each new instance gets a random uuid, so separately created counters never share one.
   */
  init {
    uuid = UUID.randomUUID().toString()
  }
}
