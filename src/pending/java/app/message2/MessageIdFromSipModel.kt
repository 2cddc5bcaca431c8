package app.message2

import app.annotation.Entity
import io.realm.RealmObject

/**
 * Open with a no-arg constructor, as Realm requires of model classes.
 */
@Entity
open class MessageIdFromSipModel() : RealmObject() {
    var messageId: String = ""
    var phoneNumber: String = ""

    override fun toString(): String =
            "MessageIdFromSipModel(messageId='$messageId', phoneNumber='$phoneNumber')"
}
