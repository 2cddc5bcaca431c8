/*
 * Holds one voicemail entry for the UI, with every field mutable and defaulted and plain getter
 * functions over them. copyVoicemail builds changed instances, and equals and hashCode compare by
 * value across every field.
 */
package com.mj.callapp.ui.model

import android.content.Context
import com.mj.callapp.ui.utils.formatRecentDate
import java.util.Date

class VoicemailUiModel(
    var did: String = "",
    var cnam: String = "",
    var duration: Int = 0,
    var msgId: String = "",
    var origTime: String = "",
    var timeZone: String = "",
    var currentProgress: Int = 0,
    var offset: Int = 0,
    var visible: Boolean = true
) {
    fun getDialedDid() = did
    fun getCallerName() = cnam
    fun getDurationSeconds() = duration
    fun getMessageId() = msgId
    fun getOrigTimeText() = origTime
    fun getTimeZoneName() = timeZone
    fun getProgress(): Int = currentProgress
    fun getOffsetValue() = offset
    fun isShown() = visible

    /**
     * Works like a data class copy: every parameter defaults to the current value, so passing only
     * currentProgress = 40 yields a new instance that differs just there and leaves this one
     * unchanged.
     */
    fun copyVoicemail(
        did: String = this.did,
        cnam: String = this.cnam,
        duration: Int = this.duration,
        msgId: String = this.msgId,
        origTime: String = this.origTime,
        timeZone: String = this.timeZone,
        currentProgress: Int = this.currentProgress,
        offset: Int = this.offset,
        visible: Boolean = this.visible
    ) = VoicemailUiModel(
        did, cnam, duration, msgId, origTime, timeZone, currentProgress, offset, visible
    )

    /**
     * origTime is a string of epoch seconds multiplied into milliseconds, so "1000" becomes
     * Date(1000000). toLong throws NumberFormatException for the default empty string or any
     * non-numeric text.
     */
    fun formatOrigTime(context: Context): String {
        val date = Date(origTime.toLong() * 1000)
        return date.formatRecentDate(context)
    }

    /**
     * All nine fields take part, including currentProgress, offset and visible, so the same
     * message at a different playback position is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VoicemailUiModel) return false

        if (did != other.did) return false
        if (cnam != other.cnam) return false
        if (duration != other.duration) return false
        if (msgId != other.msgId) return false
        if (origTime != other.origTime) return false
        if (timeZone != other.timeZone) return false
        if (currentProgress != other.currentProgress) return false
        if (offset != other.offset) return false
        return visible == other.visible
    }

    /**
     * Combines the same nine fields with the multiplier 31, so objects that are equal under equals
     * also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = did.hashCode()
        result = 31 * result + cnam.hashCode()
        result = 31 * result + duration
        result = 31 * result + msgId.hashCode()
        result = 31 * result + origTime.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + currentProgress
        result = 31 * result + offset
        result = 31 * result + visible.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoicemailUiModel(did=$did, cnam=$cnam, duration=$duration, msgId=$msgId, origTime=$origTime, timeZone=$timeZone, currentProgress=$currentProgress, offset=$offset, visible=$visible)"
    }
}
