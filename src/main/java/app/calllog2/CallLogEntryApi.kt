/*
 * Holds one call-log record that Gson maps to and from JSON, tying each private field to a JSON
 * key through SerializedName and marking it with Expose. Most values are nullable strings, even
 * ones that look like flags. Only incoming and the Long times timeAccept, timeStart and timeEnd
 * are numeric, and only customData and blocked start non-null. Callers fill and read the record
 * through paired set/get methods, which store and return each field unchanged. CallsLogApi
 * collects these records in its Received, Dialed and Missed lists.
 */
package app.calllog2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallLogEntryApi {

    /**
     * Expose takes effect only when Gson is built to skip unannotated fields. SerializedName fixes
     * the JSON key independently of the Kotlin name, so renaming a property leaves the wire format
     * unchanged.
     */
    @Expose
    @SerializedName("clientName")
    private var clientName: String? = null

    @Expose
    @SerializedName("shaken")
    private var shaken: String? = null

    @Expose
    @SerializedName("status")
    private var status: String? = null

    @Expose
    @SerializedName("autoAccept")
    private var autoAccept: String? = null

    @Expose
    @SerializedName("dialledAs")
    private var dialledAs: String? = null

    /**
     * This field is a String, unlike the Long timeStart, timeAccept and timeEnd, so its text is
     * carried as received with no parsing into a number.
     */
    @Expose
    @SerializedName("timeStartRemote")
    private var timeStartRemote: String? = null

    @Expose
    @SerializedName("dialString")
    private var dialString: String? = null

    /**
     * This Int defaults to 0, and the class stores and returns it without interpreting it.
     */
    @Expose
    @SerializedName("incoming")
    private var incoming = 0

    /**
     * The Long times default to 0. That value also remains when the JSON lacks the key, because
     * Gson creates the object through the no-argument constructor and keeps the initializer
     * values.
     */
    @Expose
    @SerializedName("timeAccept")
    private var timeAccept: Long = 0

    @Expose
    @SerializedName("address")
    private var address: String? = null

    @Expose
    @SerializedName("terminatedLocally")
    private var terminatedLocally: String? = null

    /**
     * The JSON key is spelled guidID while the property is guidId, and sessionID and
     * transfereeSessionID follow the same pattern. The key strings, not the property names, must
     * match the payload.
     */
    @Expose
    @SerializedName("guidID")
    private var guidId: String? = null

    @Expose
    @SerializedName("timeStart")
    private var timeStart: Long = 0

    @Expose
    @SerializedName("sessionID")
    private var sessionId: String? = null

    @Expose
    @SerializedName("displayName")
    private var displayName: String? = null

    @Expose
    @SerializedName("timeEnd")
    private var timeEnd: Long = 0

    @Expose
    @SerializedName("hidden")
    private var hidden: String? = null

    @Expose
    @SerializedName("type")
    private var type: String? = null

    @Expose
    @SerializedName("replacedBy")
    private var replacedBy: String? = null

    @Expose
    @SerializedName("transfereeSessionID")
    private var transfereeSessionId: String? = null

    @Expose
    @SerializedName("automated")
    private var automated: String? = null

    @Expose
    @SerializedName("derivedFrom")
    private var derivedFrom: String? = null

    @Expose
    @SerializedName("lastUsedAudioCodecOut")
    private var lastUsedAudioCodecOut: String? = null

    @Expose
    @SerializedName("callType")
    private var callType: String? = null

    @Expose
    @SerializedName("peerUserInfo")
    private var peerUserInfo: String? = null

    @Expose
    @SerializedName("endReasonCode")
    private var endReasonCode: String? = null

    @Expose
    @SerializedName("lastUsedAudioCodecIn")
    private var lastUsedAudioCodecIn: String? = null

    /**
     * This field starts as a new CustomData object instead of null, so a freshly built entry
     * already has one to return from getCustomData.
     */
    @Expose
    @SerializedName("customData")
    private var customData: CustomData = CustomData()

    /**
     * Unlike the other flag-like fields, which start as null, this one is a non-null String
     * defaulting to "0".
     */
    @Expose
    @SerializedName("blocked")
    private var blocked: String = "0"

    /**
     * Setters assign the value as given, with no validation, trimming or conversion. Nullability
     * follows each field, so from Kotlin setBlocked and setCustomData do not accept null.
     */
    fun setAddress(address: String?) {
        this.address = address
    }

    fun setAutoAccept(autoAccept: String?) {
        this.autoAccept = autoAccept
    }

    fun setAutomated(automated: String?) {
        this.automated = automated
    }

    fun setBlocked(blocked: String) {
        this.blocked = blocked
    }

    fun setCallType(callType: String?) {
        this.callType = callType
    }

    fun setClientName(clientName: String?) {
        this.clientName = clientName
    }

    fun setCustomData(customData: CustomData) {
        this.customData = customData
    }

    fun setDerivedFrom(derivedFrom: String?) {
        this.derivedFrom = derivedFrom
    }

    fun setDialString(dialString: String?) {
        this.dialString = dialString
    }

    fun setDialledAs(dialledAs: String?) {
        this.dialledAs = dialledAs
    }

    fun setDisplayName(displayName: String?) {
        this.displayName = displayName
    }

    fun setEndReasonCode(endReasonCode: String?) {
        this.endReasonCode = endReasonCode
    }

    fun setGuidId(guidId: String?) {
        this.guidId = guidId
    }

    fun setHidden(hidden: String?) {
        this.hidden = hidden
    }

    fun setIncoming(incoming: Int) {
        this.incoming = incoming
    }

    fun setLastUsedAudioCodecIn(lastUsedAudioCodecIn: String?) {
        this.lastUsedAudioCodecIn = lastUsedAudioCodecIn
    }

    fun setLastUsedAudioCodecOut(lastUsedAudioCodecOut: String?) {
        this.lastUsedAudioCodecOut = lastUsedAudioCodecOut
    }

    fun setPeerUserInfo(peerUserInfo: String?) {
        this.peerUserInfo = peerUserInfo
    }

    fun setReplacedBy(replacedBy: String?) {
        this.replacedBy = replacedBy
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setShaken(shaken: String?) {
        this.shaken = shaken
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setTerminatedLocally(terminatedLocally: String?) {
        this.terminatedLocally = terminatedLocally
    }

    fun setTimeAccept(timeAccept: Long) {
        this.timeAccept = timeAccept
    }

    fun setTimeEnd(timeEnd: Long) {
        this.timeEnd = timeEnd
    }

    fun setTimeStart(timeStart: Long) {
        this.timeStart = timeStart
    }

    fun setTimeStartRemote(timeStartRemote: String?) {
        this.timeStartRemote = timeStartRemote
    }

    fun setTransfereeSessionId(transfereeSessionId: String?) {
        this.transfereeSessionId = transfereeSessionId
    }

    fun setType(type: String?) {
        this.type = type
    }

    /**
     * Getters return the stored field directly. For customData that is the same object held here,
     * so changes made through it show up in this entry.
     */
    fun getAddress(): String? = address

    fun getAutoAccept(): String? = autoAccept

    fun getAutomated(): String? = automated

    fun getBlocked(): String = blocked

    fun getCallType(): String? = callType

    fun getClientName(): String? = clientName

    fun getCustomData(): CustomData = customData

    fun getDerivedFrom(): String? = derivedFrom

    fun getDialString(): String? = dialString

    fun getDialledAs(): String? = dialledAs

    fun getDisplayName(): String? = displayName

    fun getEndReasonCode(): String? = endReasonCode

    fun getGuidId(): String? = guidId

    fun getHidden(): String? = hidden

    fun getIncoming(): Int = incoming

    fun getLastUsedAudioCodecIn(): String? = lastUsedAudioCodecIn

    fun getLastUsedAudioCodecOut(): String? = lastUsedAudioCodecOut

    fun getPeerUserInfo(): String? = peerUserInfo

    fun getSessionId(): String? = sessionId

    fun getShaken(): String? = shaken

    fun getStatus(): String? = status

    fun getTerminatedLocally(): String? = terminatedLocally

    fun getTimeAccept(): Long = timeAccept

    fun getTimeEnd(): Long = timeEnd

    fun getTimeStart(): Long = timeStart

    fun getTimeStartRemote(): String? = timeStartRemote

    fun getReplacedBy(): String? = replacedBy

    fun getTransfereeSessionId(): String? { return transfereeSessionId }

    fun getType(): String? { return type }

    /**
     * Builds a one-line dump of all 29 fields in an order different from the declarations. The id
     * fields are labelled with their JSON spelling (guidID, sessionID, transfereeSessionID), null
     * fields print as "null", and customData prints through its own toString.
     */
    override fun toString(): String {
        return "CallLogEntryApi(" +
                "customData=" + customData +
                ", status=" + status +
                ", autoAccept=" + autoAccept +
                ", dialledAs=" + dialledAs +
                ", timeStartRemote=" + timeStartRemote +
                ", dialString=" + dialString +
                ", incoming=" + incoming +
                ", timeAccept=" + timeAccept +
                ", address=" + address +
                ", terminatedLocally=" + terminatedLocally +
                ", guidID=" + guidId +
                ", timeStart=" + timeStart +
                ", sessionID=" + sessionId +
                ", displayName=" + displayName +
                ", timeEnd=" + timeEnd +
                ", hidden=" + hidden +
                ", type=" + type +
                ", replacedBy=" + replacedBy +
                ", transfereeSessionID=" + transfereeSessionId +
                ", automated=" + automated +
                ", derivedFrom=" + derivedFrom +
                ", lastUsedAudioCodecOut=" + lastUsedAudioCodecOut +
                ", callType=" + callType +
                ", peerUserInfo=" + peerUserInfo +
                ", endReasonCode=" + endReasonCode +
                ", lastUsedAudioCodecIn=" + lastUsedAudioCodecIn +
                ", clientName=" + clientName +
                ", shaken =" + shaken +
                ", blocked =" + blocked +
                ")"
    }
}
