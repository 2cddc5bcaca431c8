package iap.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Encoded IAP server reply; the payload is decoded by the caller.
 */
class IapProductsResponse {
    @Expose
    @SerializedName("Response")
    var response: String? = null

    @Expose
    @SerializedName("purchaseData")
    var purchaseData: String? = null

    /**
     * The encoded purchase data the IAP calls decode.
     */
    val rawBody: String?
        get() = purchaseData

    override fun toString(): String {
        return "IapProductsResponse(response=$response, purchaseData=$purchaseData)"
    }
}
