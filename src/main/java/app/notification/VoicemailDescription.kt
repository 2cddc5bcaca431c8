/*
 * Holds a voicemail payload with the same keys as SmsDescription but without equals or hashCode,
 * so instances compare by identity; toString prints a null sound as sound='null'.
 */
package app.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoicemailDescription {
    @SerializedName("text")
    @Expose
    var text: String = ""

    @SerializedName("badge")
    @Expose
    var badge: Int = 0

    @SerializedName("sound")
    @Expose
    var sound: String? = null

    override fun toString(): String {
        return "VoicemailDescription{" +
                "text='" + text + '\''.toString() +
                ", badge=" + badge +
                ", sound='" + sound + '\''.toString() +
                '}'.toString()
    }
}
