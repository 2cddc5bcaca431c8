/*
 * Gson-mapped delta of the address book: created and updated carry full contacts, deleted only
 * strings; each list defaults to empty.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactChangesApi {
    @Expose
    @SerializedName("created")
    var created: List<ContactApi> = emptyList()

    @Expose
    @SerializedName("updated")
    var updated: List<ContactApi> = emptyList()

    @Expose
    @SerializedName("deleted")
    var deleted: List<String> = emptyList()
}
