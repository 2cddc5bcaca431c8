package app.model

import java.util.Date

class ShortMessage(val externalDid : String, val body: String, val direction: MessageDirection) {
    // This denotes the direction  the message travelled.
    enum class MessageDirection {
        INBOUND,
        OUTBOUND
    }
    // The id of the message.
    var id: String = ""

    // The date the message was handled.
    var date: Date = Date()

    // The status of the message.
    var sendingStatus: MessageStatus = MessageStatus.UNDEFINED

    // This flag will indicate the read status of the message.
    var isRead = false;

    override fun toString(): String {

        // Body is left out, so message text is not included; externalDid is labelled senderDid
        // even for outbound messages.
        return "ShortMessage(senderDid='$externalDid', direction='$direction', id='$id', date=$date, sendingStatus=$sendingStatus, isRead=$isRead)"
    }


}
