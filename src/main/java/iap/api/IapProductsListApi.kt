/*
 * Gson model for a product list, read from the JSON key Products into a mutable list that starts
 * empty.
 */
package iap.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IapProductsListApi {
    @Expose
    @SerializedName("Products")
    var products = arrayListOf<IapProductsListItemApi>()

    override fun toString(): String {
        return "IapProductsListApi (IapProducts = $products)"
    }
}
