/*
 * Pairs a purchase's JSON, serialized as "original_json", with its signature.
 */
package app.billing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignedPurchaseData (
    @Expose
    @SerializedName("original_json")
    var originalJson: String,

    @Expose
    @SerializedName("signature")
    var signature: String
)
