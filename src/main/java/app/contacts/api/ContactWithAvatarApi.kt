/*
 * Gson-mapped pair of a contact and its avatar upload; both constructor arguments default to null
 * and seed mutable properties.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactWithAvatarApi(
    contact: ContactApi? = null,
    avatar: MediaUploadApi? = null,
) {
    @Expose
    @SerializedName("contact")
    var contact: ContactApi? = contact

    @Expose
    @SerializedName("avatar")
    var avatar: MediaUploadApi? = avatar
}
