/*
 * Gson-mapped subscription offer with its price, product, offer and deal ids, display name,
 * purchase state and the flags upsell, demote and allowTransition. Two derived properties read the
 * parsed values without storing anything: one checks for the standard number selection, the other
 * for subscription type 5. toString builds a one-line summary in a StringBuffer.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType

class SubscriptionListItem {
    @SerializedName("Price")
    @Expose
    var price: Double = 0.0

    @SerializedName("alreadyPurchased")
    @Expose
    var alreadyPurchased: Boolean = false

    @SerializedName("SubscriptionType")
    @Expose
    var subscriptionType: Int = 0

    @SerializedName("Upsell")
    @Expose
    var upsell: Boolean = false

    @SerializedName("Priority")
    @Expose
    var priority: Int = 0

    @SerializedName("Demote")
    @Expose
    var demote: Boolean = false

    @SerializedName("allowTransition")
    @Expose
    var allowTransition: Boolean = false

    @SerializedName("ProductID")
    @Expose
    var productId: String = ""

    @SerializedName("offerId")
    @Expose
    var offerId: String = ""

    @SerializedName("dealId")
    @Expose
    var dealId: String = ""

    @SerializedName("DisplayName")
    @Expose
    var displayName: String = ""

    /**
     * No explicit type is given, so the empty default makes it a String.
     */
    @SerializedName("mj_product_code_id")
    @Expose
    var productCodeId = ""

    @SerializedName("purchaseToken")
    @Expose
    var purchaseToken: String = ""

    /**
     * A list of selection-type codes, which hasStandardSelection searches by exact string match.
     */
    @SerializedName("NumberSelectionType")
    @Expose
    var numberSelectionType: ArrayList<String> = arrayListOf()

    /**
     * True only when the list holds NumberSelectionType.STANDARD's value and demote is false; with
     * that value and demote true it gives false, and an empty list always gives false.
     */
    val hasStandardSelection: Boolean
        get() = numberSelectionType.contains(NumberSelectionType.STANDARD.value) && !demote

    /**
     * True only when the parsed SubscriptionType is exactly 5, so the default 0 gives false.
     */
    val isSubscriptionTypeFive: Boolean
        get() = subscriptionType == 5

    override fun toString(): String {
        // Inside run the StringBuffer is the receiver, so each bare append writes to it and the
        // final toString is the buffer's own call, not a recursive call to this method; its result
        // is what run returns.
        return StringBuffer().run {
            append("IapSubsListItemsApi ")
            append("(")
            append("displayName = ").append(displayName)
            append(", offerId = ").append(offerId)
            append(", dealId = ").append(dealId)
            append(", price = ").append(price)
            append(", mj_product_code_id= ").append(productCodeId)
            // productId prints under the label productCode, while productCodeId prints under
            // mj_product_code_id.
            append(",productCode=").append(productId)
            append(", alreadyPurchased = ").append(alreadyPurchased)
            append(", purchaseToken = ").append(purchaseToken)
            append(", subscriptionType").append("=").append(subscriptionType)
            append(",upsell").append("=").append(upsell)
            append(",priority").append("=").append(priority)
            append(",demote").append("=").append(demote)
            append(",numberSelectionType").append("=").append(numberSelectionType)
            append(",allowTransition").append("=").append(allowTransition)
            append(")")
            toString()
        }

    }
}
