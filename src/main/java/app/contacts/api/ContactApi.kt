/*
 * Gson-mapped contact record for the address book API; most fields are nullable strings, so absent
 * keys stay null, while guidId defaults to empty and customData nests a NumberInfo object.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a contact in the address book.
 */
class ContactApi {
    @Expose
    @SerializedName("dialString")
    var dialString: String? = null

    @Expose
    @SerializedName("nameLast")
    var nameLast: String? = null

    /**
     * Mapped to the JSON key "guidID", whose casing differs from the property name.
     */
    @Expose
    @SerializedName("guidID")
    var guidId: String = ""

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @Expose
    @SerializedName("comments")
    var comments: String? = null

    @Expose
    @SerializedName("nameFirst")
    var nameFirst: String? = null

    @Expose
    @SerializedName("nameNick")
    var nameNick: String? = null

    @Expose
    @SerializedName("useAdvancedDialling")
    var useAdvancedDialling: String? = null

    @Expose
    @SerializedName("customData")
    var customData: NumberInfo? = null

    /**
     * Labels comments as notes; null fields print as the text null inside quotes.
     */
    override fun toString(): String {
        return "ContactApi(dialString='$dialString', nameLast='$nameLast', guidID='$guidId', " +
                "email='$email', phoneNumber='$phoneNumber', notes='$comments', nameFirst='$nameFirst', " +
                "nameNick='$nameNick', useAdvancedDialling='$useAdvancedDialling', customData=$customData)"
    }
}
