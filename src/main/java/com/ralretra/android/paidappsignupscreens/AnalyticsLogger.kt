package com.ralretra.android.paidappsignupscreens

import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo

/**
 * Analytics the paid sign-up screens report, supplied by the app.
 */
interface AnalyticsLogger {
    fun logScreen(name: String)
    fun logAction(purchaseType: PurchaseType, action: String, from: String, name: String, discountedPrice: Float)
    fun logCartEvent(purchaseType: PurchaseType, subscriptionSelected: SubscriptionDisplayInfo)
}
