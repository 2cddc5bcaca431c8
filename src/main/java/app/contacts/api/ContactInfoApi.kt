/*
 * Gson-mapped detail record that nests PhoneNumberApi, AddressApi and EmailAddressApi lists beside
 * plain organization, position, department and contactId strings.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Represents detailed contact information: phone numbers, addresses, e-mails and organization.
 */
class ContactInfoApi {
    /**
     * Each list starts as an empty mutable ArrayList, so callers can add entries without creating
     * one first; a key missing from the JSON leaves it empty.
     */
    @Expose
    @SerializedName("phoneNumbers")
    var phoneNumbers: MutableList<PhoneNumberApi> = ArrayList()

    @Expose
    @SerializedName("addresses")
    var addresses: MutableList<AddressApi> = ArrayList()

    @Expose
    @SerializedName("emails")
    var emails: MutableList<EmailAddressApi> = ArrayList()

    @Expose
    @SerializedName("organization")
    var organization: String = ""

    @Expose
    @SerializedName("position")
    var position: String = ""

    @Expose
    @SerializedName("department")
    var department: String = ""

    @Expose
    @SerializedName("contactId")
    var contactId: String = ""
}
