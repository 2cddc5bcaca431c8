/*
 * Realm record pairing a message id with a phone number. It has no primary key, so duplicate pairs
 * can coexist.
 */
package app.message2

import io.realm.annotations.RealmClass
import io.realm.RealmObject

@RealmClass
open class MessageIdFromSipModel() : RealmObject() {
    var messageId: String = ""
    var phoneNumber: String = ""

    override fun toString(): String =
            "MessageIdFromSipModel(messageId='$messageId', phoneNumber='$phoneNumber')"
}
