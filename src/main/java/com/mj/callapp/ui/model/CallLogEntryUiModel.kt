/*
 * Holds one call log entry as a mutable bean that Parceler can serialize, copied field by field
 * from a CallLogEntry by the secondary constructor. The status shown to the user is not stored. It
 * is derived on each read through CallLogEntryTypeMapper, which yields a CallStatus pairing a
 * string resource with an icon resource.
 */
package com.mj.callapp.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mj.callapp.R
import app.model.CallLogEntry
import app.model.CallLogEntry.CallType
import java.util.Date
import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN)
class CallLogEntryUiModel {

    /**
     * Recomputed on every access, so it reflects field changes made after construction.
     */
    val status: CallStatus
        get() = CallLogEntryTypeMapper.mapCallType(this)

    var id: String
    var date: Date
    var missed: Boolean
    var callType: CallType
    var wasSeen: Boolean
    var phoneNumber: String
    var callId: String
    var durationInMsec: Long
    var declined: Boolean
    var shakenResult: String
    var blocked: String

    enum class CallStatus(@StringRes val resId: Int, @DrawableRes val iconId: Int) {
        OUT(R.string.status_out, R.drawable.ic_call_out),
        IN(R.string.status_in, R.drawable.ic_call_in),
        MISS(R.string.status_miss, R.drawable.ic_call_miss),
        /**
         * Icon id 0 names no drawable.
         */
        UNDEFINED(R.string.status_undefined, 0),
        DECLINED(R.string.status_declined, R.drawable.ic_call_missed_declined)
    }

    constructor() {
        id = ""
        date = Date()
        missed = true
        callType = CallType.UNDEFINED
        wasSeen = false
        phoneNumber = ""
        callId = ""
        durationInMsec = 0L
        declined = false
        shakenResult = ""
        blocked = "0"
    }

    /**
     * Runs the no-argument constructor first, then overwrites all eleven fields; date takes the
     * entry's start time.
     */
    constructor(callLogEntry: CallLogEntry) : this() {
        id = callLogEntry.id
        date = callLogEntry.startTime
        missed = callLogEntry.missed
        callType = callLogEntry.callType
        wasSeen = callLogEntry.wasSeen
        phoneNumber = callLogEntry.phoneNumber
        callId = callLogEntry.callId
        durationInMsec = callLogEntry.durationInMsec
        declined = callLogEntry.declined
        shakenResult = callLogEntry.shakenResult
        blocked = callLogEntry.blocked
    }

}
