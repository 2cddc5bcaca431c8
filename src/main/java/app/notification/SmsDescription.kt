/*
 * Holds an SMS payload mapped by Gson and gives it value equality: equals and hashCode use the
 * same three properties, so equal objects hash alike.
 */
package app.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SmsDescription {
    @SerializedName("text")
    @Expose
    var text: String = ""

    @SerializedName("badge")
    @Expose
    var badge: Int = 0

    @SerializedName("sound")
    @Expose
    var sound: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes rejects null and other types before the cast below.
        if (javaClass != other?.javaClass)
            return false

        val smsObj = other as SmsDescription
        if (text != smsObj.text)
            return false
        if (badge != smsObj.badge)
            return false
        if (sound != smsObj.sound)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + badge
        // Kotlin's hashCode on a nullable value yields 0 for null. For example, text "", badge 2
        // and sound null give 31*(31*0+2)+0 = 62.
        result = 31 * result + sound.hashCode()
        return result
    }

    override fun toString(): String {
        return "SmsDescription{" +
                "text='" + text + '\''.toString() +
                ", badge=" + badge +
                ", sound='" + sound + '\''.toString() +
                '}'.toString()
    }
}
