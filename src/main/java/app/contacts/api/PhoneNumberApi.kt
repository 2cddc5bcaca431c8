/*
 * Gson-mapped labelled phone number; both strings default to empty when absent from the JSON.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneNumberApi {
    @Expose
    @SerializedName("label")
    var label: String = ""

    @Expose
    @SerializedName("number")
    var number: String = ""
}
