/*
 * Gson model for a product-list response; products starts as an empty list until Gson fills it
 * from the JSON "Products" array.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IapSubsListApi {

    @SerializedName("Products")
    @Expose
    var products: ArrayList<SubscriptionListItem> = ArrayList()

    override fun toString(): String {
        return "IapSubsListApi (IapSubProducts = $products)"
    }
}
