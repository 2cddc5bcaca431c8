/*
 * Holds one chat conversation row for the UI. The remote number and body are fixed at
 * construction, while id, date, read flag, counter and sent flag are set afterwards.
 */
package com.mj.callapp.ui.model

import java.util.Date

class ChatUiModel(
    val outsideDid: String,
    val body: String
) {
    var id: String = ""
    var date: Date = Date()
    var isRead = false
    var counter: Int = 0
    var isSent = false

    /**
     * Equality and hashCode use only outsideDid, so a set or map holds at most one model per
     * number even when bodies or counters differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChatUiModel) return false

        if (outsideDid != other.outsideDid) return false

        return true
    }

    override fun hashCode(): Int {
        return outsideDid.hashCode()
    }

    override fun toString(): String {
        return "ChatUiModel(outsideDid='$outsideDid', body='$body', id='$id', date=$date, isRead=$isRead, counter=$counter)"
    }
}
