/*
 * Gson wrapper holding the PurchaseDetails JSON object; the field starts as an empty detail object
 * rather than null.
 */
package iap.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IapPurchaseIdApi {
    @Expose
    @SerializedName("PurchaseDetails")
    var purchaseDetails: IapPurchaseIdDetailApi = IapPurchaseIdDetailApi()

    override fun toString(): String {
        return "IapPurchaseIDApi (PurchaseDetails = $purchaseDetails)"
    }
}
