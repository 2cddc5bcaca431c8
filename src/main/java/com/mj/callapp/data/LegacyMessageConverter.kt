/*
 * Converts a legacy message into a ShortMessage. The phone is normalized to a dialable number,
 * direction 0 becomes outbound and any other value inbound, and the creation time is parsed as
 * GMT. The numeric state then sets the sending status and, for states 3 and 4, the read flag.
 */
package com.mj.callapp.data

import app.converter.MessageConverter
import app.model.MessageStatus
import app.model.ShortMessage
import app.phone.PhoneNumberFacade
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun MessageConverter.toBetaMessage(legacyMessage: LegacyAppDerivedShortMessage): ShortMessage {
    val uniformNumber = PhoneNumberFacade.toDialable(legacyMessage.phone)
    Timber.d("legacyMessage phone${legacyMessage.phone}  uniform number$uniformNumber")
    val message = ShortMessage(
            uniformNumber,
            legacyMessage.textMessage,
            if (legacyMessage.direction == 0) ShortMessage.MessageDirection.OUTBOUND else ShortMessage.MessageDirection.INBOUND
    )
    Timber.d("Legacy Message ${legacyMessage.creationTime}")
    // The formatter is configured in GMT, so creation times are read as GMT wall-clock values.
    val sdf = SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.US)
    sdf.timeZone = TimeZone.getTimeZone("GMT")
    // Falls back to the current time only when parse returns null; an unparseable string makes
    // parse throw to the caller.
    message.date = sdf.parse(legacyMessage.creationTime) ?: Date()
    Timber.d("Legacy to Beta Message ${message.date}")

    message.sendingStatus = when (legacyMessage.state) {
        1, 0 -> MessageStatus.SENDING
        2, 5 -> MessageStatus.ERROR

        // States 3 and 4 both yield a success status chosen by direction. Outbound messages are
        // always marked read, while inbound ones are unread for 3 and read for 4.
        3 -> {
            if (legacyMessage.direction == 0) {
                // outcoming
                message.isRead = true
                MessageStatus.SUCCESS_SENT
            } else {
                // incoming
                message.isRead = false
                MessageStatus.SUCCESS_RECEIVED
            }
        }

        4 -> {
            if (legacyMessage.direction == 0) {
                // outcoming
                message.isRead = true
                MessageStatus.SUCCESS_SENT
            } else {
                // incoming
                message.isRead = true
                MessageStatus.SUCCESS_RECEIVED
            }
        }

        // Any state outside 0 to 6 falls through to UNDEFINED.
        6 -> MessageStatus.DRAFT

        else -> MessageStatus.UNDEFINED
    }

    return message
}
