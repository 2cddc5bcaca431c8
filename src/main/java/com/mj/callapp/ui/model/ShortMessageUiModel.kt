/*
 * Represents one message for the UI. Number, body and direction are fixed at construction, while
 * id, start time, sending status and read flag are set later, and isDraft is true only when the
 * status is DRAFT.
 */
package com.mj.callapp.ui.model

import app.model.MessageStatus
import java.util.Date

class ShortMessageUiModel(
    val outsideDid: String,
    val body: String,
    val direction: Direction
) {
    var id: String = ""
    var startTime: Date = Date()
    var sendingStatus: MessageStatus = MessageStatus.UNDEFINED
    var isRead = false

    val isDraft: Boolean
        get() = sendingStatus == MessageStatus.DRAFT

    override fun toString(): String {
        return "ShortMessageUiModel(outsideDid='$outsideDid', direction=$direction, id='$id', startTime=$startTime, sendingStatus=$sendingStatus, isRead=$isRead)"
    }

    enum class Direction {
        INBOUND,
        OUTBOUND
    }
}
