/*
 * Gson-mapped set of avatar URLs in three sizes, each read from a shorter JSON key; toString
 * prints all three under those key names.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AvatarApi {
    @Expose
    @SerializedName("original")
    var originalUrl: String = ""

    @Expose
    @SerializedName("small")
    var smallUrl: String = ""

    @Expose
    @SerializedName("medium")
    var mediumUrl: String = ""

    override fun toString(): String {
        return "AvatarApi(original='$originalUrl', small='$smallUrl', medium='$mediumUrl')"
    }
}
