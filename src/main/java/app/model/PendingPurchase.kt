/*
 * Gson fills these fields from the purchase JSON by the keys in the annotations. A key missing
 * from the JSON leaves the default, so productId stays empty and purchaseTime stays zero.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Google Play purchase JSON (Purchase.originalJson) of a purchase not yet acknowledged.
 */
class PendingPurchase {
    @SerializedName("orderId")
    var orderId: String? = null

    @SerializedName("productId")
    var productId: String = ""

    @SerializedName("purchaseTime")
    var purchaseTime: Long = 0

    @SerializedName("purchaseToken")
    var purchaseToken: String? = null

    @SerializedName("obfuscatedAccountId")
    var obfuscatedAccountId: String? = null

    /**
     * purchaseToken is left out of this string.
     */
    override fun toString(): String {
        return "PendingPurchase(orderId=$orderId, productId=$productId, purchaseTime=$purchaseTime, obfuscatedAccountId=$obfuscatedAccountId)"
    }
}
