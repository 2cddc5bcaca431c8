/*
 * Gson binds the create-account JSON keys, including the capitalised Products key, onto these
 * mutable properties, and products stays an empty list when that key is absent.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Create Account API response.
 * */
class CreateAccountResponse {
    @SerializedName("accountId")
    @Expose
    var accountId: String? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("Products")
    @Expose
    var products = arrayListOf<SubscriptionListItem>()

    override fun toString(): String {
        // Prints products under the label IapSubProducts, using the list's own toString for the
        // items.
        return "CreateAccountResponseApi" +
            "(accountId=${this.accountId}" +
            ", status=${this.status}" +
            ", IapSubProducts=${this.products}" +
            ")"
    }
}
