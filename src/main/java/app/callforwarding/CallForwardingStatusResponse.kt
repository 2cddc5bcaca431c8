package app.callforwarding

import com.google.gson.annotations.SerializedName

/** Body of GET callforwarding. */
class CallForwardingStatusResponse(
    @field:SerializedName("callForwardStatus")
    var callForwardStatus: Boolean = false,
    @field:SerializedName("callForwardNumber")
    var callForwardNumber: String? = null,
    @field:SerializedName("allowCallForwarding")
    var allowCallForwarding: Boolean = false
)
