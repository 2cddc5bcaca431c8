/*
 * Gson fills these properties by their JSON keys; because every property has an initializer, a
 * missing key leaves its switch false and its text or list null.
 */
package voicemail

import com.google.gson.annotations.SerializedName

/** Body of GET voicemail/status. */
class VoicemailStatusResponse {
    @SerializedName("voicemailStatus")
    var voicemailStatus: Boolean = false

    @SerializedName("voicemailTimer")
    var voicemailTimer: String? = null

    /**
     * Nothing here checks that voicemailTimer is one of these option strings; the values are taken
     * as sent.
     */
    @SerializedName("voicemailTimerOptions")
    var voicemailTimerOptions: List<String>? = null

    @SerializedName("voicemailEmailStatus")
    var voicemailEmailStatus: Boolean = false

    @SerializedName("voicemailEmail")
    var voicemailEmail: String? = null

    @SerializedName("allowVoicemailEmail")
    var allowVoicemailEmail: Boolean = false

    @SerializedName("voicemailEmailOptions")
    var voicemailEmailOptions: List<String>? = null
}
