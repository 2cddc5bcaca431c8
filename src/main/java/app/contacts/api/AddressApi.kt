/*
 * Gson-mapped model of one labelled postal address; each field is a non-null string whose default
 * survives when its key is absent from the JSON.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a contact's physical address in the API.
 */
class AddressApi {
    @Expose
    @SerializedName("label")
    var label: String = ""

    @Expose
    @SerializedName("street")
    var street: String = ""

    @Expose
    @SerializedName("city")
    var city: String = ""

    @Expose
    @SerializedName("state")
    var state: String = ""

    /**
     * Unlike its siblings, defaults to "0".
     */
    @Expose
    @SerializedName("postalCode")
    var postalCode: String = "0"

    @Expose
    @SerializedName("country")
    var country: String = ""
}
