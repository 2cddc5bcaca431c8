/*
 * Realm record for a short message, holding the other party's number, text, time, direction,
 * sending status and read flag. Each new instance gets a random UUID string as its primary key.
 * isDraft compares the status code with MessageStatus.DRAFT.
 */
package app.message2

import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import app.model.MessageStatus
import io.realm.RealmObject
import java.util.Date
import java.util.UUID

@RealmClass
open class ShortMessageModel() : RealmObject() {
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var externalDid: String = ""
    var text: String = ""
    var startTime: Date = Date()
    /**
     * Stays -1 until a direction is assigned.
     */
    var direction: Int = -1
    var sendingStatus: Int = 0
    var isRead: Boolean = false

    fun isDraft(): Boolean = sendingStatus == MessageStatus.DRAFT.code

    override fun toString(): String =
            "ShortMessageModel(id='$id', externalDid='$externalDid', direction = $direction', startTime=$startTime, sendingStatus=$sendingStatus, isRead=$isRead)"
}
