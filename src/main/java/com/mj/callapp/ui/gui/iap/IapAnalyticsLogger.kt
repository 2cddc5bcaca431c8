/*
 * Forwards the signup screens' analytics calls to the app's AnalyticsTracker, renaming parameters
 * and turning the PurchaseType into the tracker's product type. The class holds no state beyond
 * the tracker it is given.
 */
package com.mj.callapp.ui.gui.iap

import com.ralretra.android.paidappsignupscreens.AnalyticsLogger
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.mj.callapp.ui.gui.signup.toProductType
import com.mj.callapp.ui.utils.AnalyticsTracker
import timber.log.Timber

class IapAnalyticsLogger(
    private val logger: AnalyticsTracker
) : AnalyticsLogger {

    /**
     * The parameters are passed under new names: action becomes actionType, from becomes
     * actionTag, name becomes productId and discountedPrice becomes price.
     */
    override fun logAction(
        purchaseType: PurchaseType,
        action: String,
        from: String,
        name: String,
        discountedPrice: Float
    ) =
        logger.trackAction(
            actionType = action,
            productType = purchaseType.toProductType(),
            actionTag = from,
            price = discountedPrice,
            productId = name
        )

    override fun logCartEvent(purchaseType: PurchaseType, subscriptionSelected: SubscriptionDisplayInfo) {
        Timber.w("Subscription added to cart: ${subscriptionSelected.title} for $purchaseType")
        // The third argument is always the fixed product type "subs", whatever purchaseType is
        // passed. purchaseType appears only in the log line above.
        logger.trackPurchaseItem(
            name = subscriptionSelected.title,
            productID = subscriptionSelected.productId,
            "subs"
        )
    }

    override fun logScreen(name: String) = logger.trackPath(name)
}
