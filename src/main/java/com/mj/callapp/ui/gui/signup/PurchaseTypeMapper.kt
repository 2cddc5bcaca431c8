/*
 * Converts each PurchaseType into its matching AnalyticsEvent one-to-one. The when has no else
 * branch, so every PurchaseType value needs its own case here.
 */
package com.mj.callapp.ui.gui.signup

import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.mj.callapp.AnalyticsEvent

/**
 * Maps [PurchaseType] to [AnalyticsEvent].
 */
fun PurchaseType.toProductType(): AnalyticsEvent =
    when (this) {
        PurchaseType.NEW_PURCHASE -> AnalyticsEvent.SUBS_PURCHASE
        PurchaseType.TRANSITION -> AnalyticsEvent.TRANSITION
        PurchaseType.RE_PURCHASE -> AnalyticsEvent.RE_PURCHASE
        PurchaseType.NUMBER_SELECTION -> AnalyticsEvent.NUMBER_SELECTION
    }
