package com.mj.callapp.ui.gui.sms

import com.android.billingclient.api.ProductDetails
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.ui.utils.getRenewalPeriodLabel

/**
 * Builds the subscription price label: the formatted price of the first
 * pricing phase followed by its renewal period. The label is cached in
 * [AppPreferences] once built.
 */
object SubscriptionPriceFormatter {

    fun getPriceLabel(details: ProductDetails?): String {
        // Once built, the cached text is returned without reading details, so later price changes
        // are not picked up.
        var resultPrice = AppPreferences.priceText
        if (resultPrice.isEmpty()) {
            // The formatted price of the first offer's first pricing phase. A null anywhere along
            // this chain throws IllegalArgumentException.
            val updated = details?.subscriptionOfferDetails?.get(0)
                ?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                ?: throw IllegalArgumentException("Subscription price not available")

            // subscriptionOfferDetails is nullable and may be empty; report
            // that as an IllegalArgumentException.
            val offers = details?.subscriptionOfferDetails
            if (offers.isNullOrEmpty()) {
                throw IllegalArgumentException("subscriptionOfferDetails not available")
            }
            val pricingPhase = offers[0].pricingPhases.pricingPhaseList[0]
            val renewalPeriod = getRenewalPeriodLabel(pricingPhase.billingPeriod)
            // The price is followed directly by the renewal label, with no separator added here.
            resultPrice = "$updated$renewalPeriod"

            AppPreferences.priceText = resultPrice
        }
        return resultPrice
    }
}
