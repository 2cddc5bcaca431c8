/*
 * Gson-mapped report of one contact that failed, with its index kept as a string, a mobileId and a
 * reason.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactFailureApi {
    @Expose
    @SerializedName("index")
    var index: String = ""

    @Expose
    @SerializedName("mobileId")
    var mobileId: String = ""

    @Expose
    @SerializedName("reason")
    var reason: String = ""
}
