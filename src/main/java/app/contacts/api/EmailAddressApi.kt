/*
 * Gson-mapped labelled e-mail address; both strings default to empty when absent from the JSON.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmailAddressApi {
    @Expose
    @SerializedName("label")
    var label: String = ""

    @Expose
    @SerializedName("email")
    var email: String = ""
}
