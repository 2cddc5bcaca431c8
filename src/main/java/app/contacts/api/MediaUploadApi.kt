/*
 * Gson-mapped upload payload: data held as a string, and the mime argument stored under the JSON
 * key mimeType.
 */
package app.contacts.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MediaUploadApi(
    data: String = "",
    mime: String = "",
) {
    @Expose
    @SerializedName("data")
    var data: String = data

    @Expose
    @SerializedName("mimeType")
    var mimeType: String = mime
}
