/*
 * Realm row for one voicemail, keyed by msgId, with a flag for whether its notification was shown.
 */
package app.model2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class VoicemailModel : RealmObject() {

  @PrimaryKey
  var msgId: String = ""

  var did: String = ""
  var cnam: String = ""
  /**
   * The repository's not-notified query selects rows where this is false.
   */
  var wasShownNotification = false

  var duration: Int = 0
  var origTime: String = ""

  var timeZone: String = ""

  override fun toString(): String {
    return "VoicemailModel(did='$did', cnam='$cnam', duration=$duration, msgId='$msgId', origTime='$origTime', timeZone='$timeZone')"
  }
}
