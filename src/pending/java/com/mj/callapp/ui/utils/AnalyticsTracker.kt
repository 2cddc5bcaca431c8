package com.mj.callapp.ui.utils

import android.app.Application
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppScreen
import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.EcommerceItems
import org.matomo.sdk.extra.TrackHelper

/**
 * Use this to track when user enters various screens in the app
 */
open class AnalyticsTracker(private val tracker: Tracker) {


    private fun appUserAgent(): String {
        return "mjApp(5.1.9477)"
    }


    @JvmOverloads
    fun logAction(action: String, category: AnalyticsEvent, from: String, value: Float = 0f, name: String = "") {
        TrackHelper.q()
                .f(category.name, action)
                .g(name)
                .i(value)
                .h(from)
                .e(tracker)
    }

    fun trackContent(name: String, pieceName: String) {
        TrackHelper.q().i(name).g(pieceName)
                .e(tracker)
    }

    fun logInteraction(name: String, event: String, pieceName: String, target: String? = null) {
        val builder = TrackHelper.q()
                .j(name, event)
                .g(pieceName)

        // A null target skips the h() step entirely rather than passing null into the builder.
        if (target != null)
            builder.h(target)

        builder.e(tracker)
    }

    fun trackScreen(name: AppScreen) {
        // The path is "/" plus the screen's string form, so a screen whose string form is Home
        // gives "/Home".
        TrackHelper.q().n("/$name")
                .i(name.name)
                .e(tracker)
    }

    fun trackPath(name: String) {
        val builder = TrackHelper.q().n("/$name")
        builder.i(name)
                .e(tracker)
    }

    fun trackDimension(index: Int, dimensionValue: String, app: Application) {
        val builder = TrackHelper.q()
        builder.c(index, dimensionValue)
                .o(app)
                .b(tracker)
    }

    fun trackPurchaseItem(name: String, productID: String, productType: String) {
        // Each call builds a fresh cart holding exactly this one item, so nothing carries over
        // between purchases.
        val cart = EcommerceItems()
        cart.a(EcommerceItems.Item(productID)
                .h(name)
                .b(productType))

        TrackHelper.q()
                .b(0)
                .g(cart)
                .e(tracker)
    }

    fun trackOrder(orderId: String, name: String, productID: String, productType: String) {
        val cart = EcommerceItems()
        cart.a(EcommerceItems.Item(productID)
                .h(name)
                .b(productType))

        TrackHelper.q()
                .k(orderId, 0)
                .h(cart)
                .e(tracker)
    }

    fun setUserId(identifier: String) {
        tracker.J(identifier)
    }

}
