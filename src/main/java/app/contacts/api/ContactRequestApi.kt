/*
 * Gson-mapped request body pairing the address book contacts with a ContactsJsonSettings version
 * object.
 */
package app.contacts.api

import app.calllog2.ContactsJsonSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * API request carrying the address book and its version.
 */
class ContactRequestApi {
    /**
     * Mapped to a capitalised JSON key, as is AddressBook; stays null unless set or present in the
     * JSON.
     */
    @Expose
    @SerializedName("Version")
    var version: ContactsJsonSettings? = null

    @Expose
    @SerializedName("AddressBook")
    var addressBook: ArrayList<ContactApi> = ArrayList()

    override fun toString(): String {
        return "ContactRequestApi( AddressBook= $addressBook, Version= $version)"
    }
}
