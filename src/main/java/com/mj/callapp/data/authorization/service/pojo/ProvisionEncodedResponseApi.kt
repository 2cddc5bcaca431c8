/*
 * Gson-mapped provisioning response: a response string, account and subscription ids, a
 * terms-of-service link, an action type, a message and a list of number-selection types. The
 * nullable fields start as null, while actionType starts at 0 and numberSelectionType as an empty
 * list. toString gathers all seven fields into one line.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProvisionEncodedResponseApi {
    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("accountid")
    @Expose
    var accountId: Int? = null

    @SerializedName("TermsOfServiceUrl")
    @Expose
    var termsOfServiceUrl: String? = null

    @SerializedName("subscriptionid")
    @Expose
    var subscriptionId: Int? = null

    /**
     * Unlike the fields around it, actionType is a non-null Int, so an unset value reads as 0, not
     * null.
     */
    @SerializedName("actionType")
    @Expose
    var actionType: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("numberSelectionType")
    @Expose
    var numberSelectionType: List<String> = listOf()

    /**
     * subscriptionId prints last, after numberSelectionType, so the output does not follow
     * declaration order.
     */
    override fun toString(): String {
        return "ProvisionEncodedResponseApi" + "(" +
                "response=" + response +
                ", accountId=" + accountId +
                "), tosUrl" + " =" + termsOfServiceUrl +
                ", actionType = " + actionType +
                ", message" + " =" + message +
                ", numberSelectionType" + " = " + numberSelectionType +
                ", subscriptionid" + " = " + subscriptionId +
                ")"
    }
}
