/*
 * Gson request body carrying a call-forwarding on/off flag, defaulting to off, and the number to
 * forward to, which must always be given.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.SerializedName

class CallForwardingRequestBody(
    @field:SerializedName("callForwardStatus")
    var callForwardStatus: Boolean = false,
    @field:SerializedName("callForwardNumber")
    var callForwardNumber: String,
) {

    /**
     * The string form is labelled CallForwardingRequestBodyApi rather than the class name.
     */
    override fun toString(): String {
        return "CallForwardingRequestBodyApi" + "(" +
                "callForwardStatus=" + callForwardStatus +
                ", callForwardNumber =" + callForwardNumber +
                ")"
    }
}
