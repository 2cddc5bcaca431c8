/*
 * Holds one voicemail record that Gson reads from or writes to JSON, with each private field
 * mapped to the key in its SerializedName. The accessors expose the fields under other names, such
 * as did through getDeviceId and msgId through getMessageId. toString prints the raw field names.
 */
package app.voicemail2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoicemailApi {

    @Expose
    @SerializedName("did")
    private var did: String = ""

    @Expose
    @SerializedName("cnam")
    private var cnam: String = ""

    @Expose
    @SerializedName("duration")
    private var duration: Int = 0

    @Expose
    @SerializedName("msgId")
    private var msgId: String = ""

    @Expose
    @SerializedName("origTime")
    private var origTime: String = ""

    @Expose
    @SerializedName("timeZone")
    private var timeZone: String = ""

    fun getDeviceId(): String {
        return did
    }

    fun setDeviceId(deviceId: String) {
        did = deviceId
    }

    fun getCallerName(): String {
        return cnam
    }

    fun setCallerName(callerName: String) {
        cnam = callerName
    }

    fun getDuration(): Int {
        return duration
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun getMessageId(): String {
        return msgId
    }

    fun setMessageId(messageId: String) {
        msgId = messageId
    }

    fun getOrigTime(): String {
        return origTime
    }

    fun setOrigTime(origTime: String) {
        this.origTime = origTime
    }

    fun getTimeZone(): String {
        return timeZone
    }

    fun setTimeZone(timeZone: String) {
        this.timeZone = timeZone
    }

    override fun toString(): String {
        return "VoicemailApi(did='$did', cnam='$cnam', duration=$duration, msgId='$msgId', origTime='$origTime', timeZone='$timeZone')"
    }
}
