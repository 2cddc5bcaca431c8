/*
 * Describes a missed-call payload mapped by Gson, with mutable properties and a toString that
 * quotes every value.
 */
package app.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MissCallDescription {

    @SerializedName("text")
    @Expose
    var text: String = ""

    @SerializedName("number")
    @Expose
    var number: String = ""

    /**
     * Stays 0 when the key is absent, and none of the TYPE constants below use 0.
     */
    @SerializedName("reason")
    @Expose
    var reason: Int = 0

    @SerializedName("sound")
    @Expose
    var sound: String? = null

    @SerializedName("refid") @Expose
    var refid: String = ""

    @SerializedName("shakenResult")
    @Expose
    var shakenResult: String? = null

    /**
     * Each quote char is turned into a one-character string before concatenation, and a null sound
     * prints as sound='null'.
     */
    override fun toString(): String {
        return "MissCallDescription{" +
                "text='" + text + '\''.toString() +
                ", number='" + number + '\''.toString() +
                ", reason='" + reason + '\''.toString() +
                ", sound='" + sound + '\''.toString() +
                ", refid='" + refid + '\''.toString() +
                ", shakenResult='" + shakenResult + '\''.toString() +
                '}'.toString()
    }

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
    }
}
