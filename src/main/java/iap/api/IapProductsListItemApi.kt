/*
 * Gson model for one product entry, mapping the ProductID, DisplayName, Category and Price JSON
 * keys onto mutable fields.
 */
package iap.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IapProductsListItemApi {
    @Expose
    @SerializedName("ProductID")
    var productId: String = ""

    @Expose
    @SerializedName("DisplayName")
    var displayName: String = ""

    @Expose
    @SerializedName("Category")
    var category: String = ""

    /**
     * Held as a Double, so fractional prices parse directly; 0.0 stays when the key is absent.
     */
    @Expose
    @SerializedName("Price")
    var price: Double = 0.0

    override fun toString(): String {
        return "IapProductsListItemsApi (category = $category, productID = $productId, price = $price, displayName = $displayName)"
    }
}
