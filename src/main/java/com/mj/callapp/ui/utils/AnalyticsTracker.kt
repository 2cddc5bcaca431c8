/*
 * Sends app analytics to a Matomo Tracker. Each method builds one hit with TrackHelper.track(),
 * fills in event, screen, content, interaction or ecommerce fields, and submits it with
 * .with(tracker). The class keeps no state besides the injected tracker, so calls can come in any
 * order. setUserId changes the tracker itself, so it applies to the hits sent after it. The
 * various event methods are aliases that end in logAction or logInteraction.
 */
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


    /**
     * Maps the arguments onto one Matomo event: category.name and action become the event category
     * and action, name goes into path, from becomes the event name, and value becomes the event
     * value. With the defaults, a call like logAction("tap", c, "Home") sends value 0 and an empty
     * path.
     */
    @JvmOverloads
    fun logAction(action: String, category: AnalyticsEvent, from: String, value: Float = 0f, name: String = "") {
        TrackHelper.track()
                .event(category.name, action)
                .path(name)
                .value(value)
                .name(from)
                .with(tracker)
    }

    // the names most callers use for logAction
    fun trackEvent(eventAction: String, category: AnalyticsEvent, screenName: String, value: Float = 0f, name: String = "") = logAction(eventAction, category, screenName, value, name)
    fun logEvent(action: String, category: AnalyticsEvent, from: String, value: Float = 0f, name: String = "") = logAction(action, category, from, value, name)
    fun trackInteraction(action: String, category: AnalyticsEvent, from: String) = logAction(action, category, from)
    /**
     * This overload differs only in its parameter types and forwards to logInteraction with no
     * target.
     */
    fun trackInteraction(name: String, event: String, pieceName: String) = logInteraction(name, event, pieceName)
    /**
     * These are ecommerce-style names for a plain event: price is sent as the event value and
     * productId as the path.
     */
    fun trackAction(actionType: String, productType: AnalyticsEvent, actionTag: String, price: Float = 0f, productId: String = "") = logAction(actionType, productType, actionTag, price, productId)

    fun trackContent(name: String, pieceName: String) {
        TrackHelper.track().impression(name).piece(pieceName)
                .with(tracker)
    }

    fun logInteraction(name: String, event: String, pieceName: String, target: String? = null) {
        val builder = TrackHelper.track()
                .interaction(name, event)
                .piece(pieceName)

        // A null target skips the target() step entirely rather than passing null into the builder.
        if (target != null)
            builder.target(target)

        builder.with(tracker)
    }

    fun trackScreen(name: AppScreen) {
        TrackHelper.track().screen("/$name")
                .title(name.name)
                .with(tracker)
    }

    fun trackPath(name: String) {
        val builder = TrackHelper.track().screen("/$name")
        builder.title(name)
                .with(tracker)
    }

    fun trackDimension(index: Int, dimensionValue: String, app: Application) {
        val builder = TrackHelper.track()
        builder.dimension(index, dimensionValue)
                .screens(app)
                .with(tracker)
    }

    fun trackPurchaseItem(name: String, productID: String, productType: String) {
        val cart = EcommerceItems()
        cart.addItem(EcommerceItems.Item(productID)
                .name(name)
                .category(productType))

        // Reports a cart update with a grand total of 0, so only the item list carries
        // information.
        TrackHelper.track()
                .cartUpdate(0)
                .items(cart)
                .with(tracker)
    }

    fun trackOrder(orderId: String, name: String, productID: String, productType: String) {
        val cart = EcommerceItems()
        cart.addItem(EcommerceItems.Item(productID)
                .name(name)
                .category(productType))

        TrackHelper.track()
                .order(orderId, 0)
                .items(cart)
                .with(tracker)
    }

    fun setUserId(identifier: String) {
        tracker.setUserId(identifier)
    }

}
