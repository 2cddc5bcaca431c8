/*
 * Bridges LocationController callbacks to SubscriptionUpdateImpl while a coroutine waits on
 * continuation for a result string. Both grant callbacks log an analytics event and pass a resume
 * hook to promptLocationTurnOn, and that hook later resumes the continuation and unregisters this
 * handler. A denied permission only shows the logout dialog, while doLogout logs the event, logs
 * out and then unregisters. The registration lives in LocationController.locationDelegate, a
 * property that is shared through LocationController rather than held per instance.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.ralretra.android.paidappsignupscreens.LocationController
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.EventName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.utils.trackEvent
import kotlinx.coroutines.CancellableContinuation

/**
 * [LocationController] delegate for the location permission flow. Unregisters
 * itself once a result is delivered, on logout, or on cancellation.
 */
class LocationPermissionHandler internal constructor(
    private val impl: SubscriptionUpdateImpl,
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val continuation: CancellableContinuation<String>
) : LocationController.LocationPermissionDelegate {

    fun unregister() {
        // Clears the property only while it still holds this instance, so a delegate registered
        // later is not removed by an older handler.
        if (LocationController.locationDelegate == this) {
            LocationController.locationDelegate = null
        }
    }

    override fun checkLocation() {
        impl.launchLocationPermission(activity)
    }

    override fun doLogout() {
        val event = EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF
        val content = ContentName.TRANSITION
        LocationManager.logLocationEvent(event, content.contentName, AnalyticsEvent.SUBS_TRANSITION)
        LocationManager.trackLocationEvent(content, PieceName.TRANSITION, event.event)
        impl.appServices.analytics().trackEvent("Log out", AnalyticsEvent.RE_PROVISION, "MakePaymentScreen")
        impl.logoutWithActivity(activity)
        // Unregisters after logout so later controller callbacks no longer reach this handler.
        unregister()
    }

    override fun onDeviceLocationGranted() {
        LocationManager.logLocationEvent(
            EventName.DEVICE_LOCATION_SETTINGS_TURNED_ON,
            ContentName.TRANSITION.contentName,
            AnalyticsEvent.SUBS_TRANSITION
        )
        // DeviceLocationResume and PermissionResume have identical bodies, so the choice between
        // them only marks which grant path started the prompt.
        impl.promptLocationTurnOn(activity, launcher, DeviceLocationResume(continuation, this))
    }

    override fun onLocationPermissionDenied() {
        impl.showLogoutDialogFor(activity)
    }

    override fun onLocationPermissionGranted() {
        LocationManager.logLocationEvent(
            EventName.LOCATION_PERMISSION_GRANTED,
            ContentName.TRANSITION.contentName,
            AnalyticsEvent.SUBS_TRANSITION
        )
        impl.promptLocationTurnOn(activity, launcher, PermissionResume(continuation, this))
    }
}
