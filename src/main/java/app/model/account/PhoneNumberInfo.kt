/*
 * Gson model for one phone number entry; every field is marked @Expose and mapped to its JSON key
 * by @SerializedName.
 */
package app.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneNumberInfo {

    @Expose
    @SerializedName("portedType")
    var portedType: Int = 0

    @Expose
    @SerializedName("sharedCount")
    var sharedCount: Int = 0

    @Expose
    @SerializedName("smbRoutingPresent")
    var smbRoutingPresent: Boolean = false

    @Expose
    @SerializedName("type")
    var type: Int = 0
    /**
     * Stays null when the JSON has no e911 object.
     */
    @Expose
    @SerializedName("e911")
    var e911: E911Info? = null
    /**
     * The JSON key is upper-case "PID", which differs from the property name.
     */
    @Expose
    @SerializedName("PID")
    var pid: String? = null
    /**
     * Because the class has a no-argument constructor, Gson keeps these initial values for keys
     * missing from the JSON.
     */
    @Expose
    @SerializedName("cnam")
    var cnam = ""
    @Expose
    @SerializedName("did")
    var did = ""
    @Expose
    @SerializedName("faxEmailAddress")
    var faxEmailAddress = ""
    @Expose
    @SerializedName("extension")
    var extension = ""
    @Expose
    @SerializedName("info")
    var info = ""
}
