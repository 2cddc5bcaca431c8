/*
 * Holds one call record as a mutable data class; every field has a default, so an entry can be
 * created empty and then filled in field by field.
 */
package app.model

import java.util.Date

/**
 * Stores call log data
 */
data class CallLogEntry(
        var id: String = "",
        var callType: CallType = CallType.UNDEFINED,
        var startTime: Date = Date(),
        var acceptTime: Date = Date(0),
        var missed: Boolean = true,
        var phoneNumber: String = "",
        var wasSeen: Boolean = false,
        var callId: String = "",
        var durationInMsec: Long = 0,
        var declined: Boolean = false,
        var shakenResult: String = "",
        var blocked: String = "0",
        var xrtp: String = "",
        var duration: Int = 0,
        var codecs: String = "",
        var releaseCode: String = "",
        var nIPCount: Int = 0
) {
    enum class CallType {
        UNDEFINED, INCOMING, OUTGOING
    }

    companion object {
        /**
         * A single shared sentinel built from the defaults, then given the id and callId
         * "--empty--" and a start time at the epoch instead of the creation time.
         */
        val EMPTY = CallLogEntry().also {
            it.id = "--empty--"
            it.startTime = Date(0)
            it.callId = "--empty--"
        }
    }
}
