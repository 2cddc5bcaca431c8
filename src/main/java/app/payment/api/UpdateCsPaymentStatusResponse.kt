/*
 * Gson model of a payment status update reply; expiryTime keeps its empty default when the key is
 * missing.
 */
package app.payment.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateCsPaymentStatusResponse {
    @SerializedName("expiryTime")
    @Expose
    var expiryTime: String = ""

    override fun toString(): String {
        return "UpdateCSPaymentStatusResponseApi(endDate= ${expiryTime})"
    }
}
