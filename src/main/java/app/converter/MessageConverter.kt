package app.converter

import app.message2.ShortMessageModel
import app.model.MessageStatus
import app.model.ShortMessage

/**
 * Copies text messages to and from the stored model: the direction is kept as its ordinal and
 * the sending status as its code.
 */
class MessageConverter {

    fun toRealmModel(message: ShortMessage): ShortMessageModel {
        val model = ShortMessageModel()
        if (message.id.isNotEmpty()) {
            model.id = message.id
        }
        model.externalDid = message.externalDid
        model.text = message.body
        model.startTime = message.date
        model.direction = message.direction.ordinal
        model.sendingStatus = message.sendingStatus.code
        model.isRead = message.isRead
        return model
    }

    fun toDomain(model: ShortMessageModel): ShortMessage {
        val message = ShortMessage(
            model.externalDid,
            model.text,
            ShortMessage.MessageDirection.values().getOrElse(model.direction) { ShortMessage.MessageDirection.INBOUND }
        )
        message.id = model.id
        message.date = model.startTime
        message.sendingStatus = MessageStatus.fromCode(model.sendingStatus)
        message.isRead = model.isRead
        return message
    }
}
