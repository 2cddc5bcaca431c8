/*
 * Gson model for purchase details, mapping ProductID, PurchaseID and Price; strings start empty
 * and the price starts at zero until parsing fills them.
 */
package iap.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IapPurchaseIdDetailApi {
    @Expose
    @SerializedName("ProductID")
    var productId: String = ""

    @Expose
    @SerializedName("PurchaseID")
    var purchaseId: String = ""

    @Expose
    @SerializedName("Price")
    var price: Double = 0.0

    override fun toString(): String {
        return "IapPurchaseIDDetailApi (productID = $productId, price = $price, PurchaseID = $purchaseId)"
    }
}
