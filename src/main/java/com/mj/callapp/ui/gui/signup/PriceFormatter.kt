/*
 * Builds a subscription's display price from the first pricing phase of its first offer, followed
 * by that phase's billing-period label, or returns null without a phase.
 */
package com.mj.callapp.ui.gui.signup

import com.android.billingclient.api.ProductDetails
import com.mj.callapp.ui.utils.getRenewalPeriodLabel

/**
 * Helper to format price with billing period
 */
fun ProductDetails.getPriceWithPeriod(): String? {
    val offerDetails = subscriptionOfferDetails?.get(0)
    val pricingPhase = offerDetails?.pricingPhases?.pricingPhaseList?.get(0) ?: return null
    val billingPeriod = pricingPhase.billingPeriod
    val duration = getRenewalPeriodLabel(billingPeriod)
    return pricingPhase.formattedPrice + duration
}
