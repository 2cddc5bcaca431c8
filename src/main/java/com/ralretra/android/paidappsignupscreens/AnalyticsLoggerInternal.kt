package com.ralretra.android.paidappsignupscreens

import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo

/**
 * Analytics as the screens report it: without the purchase type, which the activity adds.
 */
interface AnalyticsLoggerInternal {
    fun logScreen(name: String)
    fun logAction(action: String, from: String, name: String, value: Float = 0f)
    fun logCartEvent(subscriptionSelected: SubscriptionDisplayInfo)
}
