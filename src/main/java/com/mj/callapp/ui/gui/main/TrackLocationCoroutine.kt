/*
 * Loads the account data once, branches on its trackLocation value and records the outcome in a
 * Ref shared with the caller. When tracking is enabled, it delegates to LocationManager with
 * callbacks that refresh location, refresh settings or log a denial. Otherwise it publishes a
 * placeholder country code to MainActivity's shared subject. An empty stream makes firstOrError
 * fail, and that error propagates out of invoke uncaught.
 */
package com.mj.callapp.ui.gui.main

import app.analytics.events.AnalyticsEvent
import com.mj.callapp.AnalyticsEvent as CredentialsDataStore
import com.mj.callapp.ui.LocationManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Reads the account's trackLocation flag and asks for the location permission when it is enabled.
 */
internal class TrackLocationCoroutine(
    private val locationRef: Ref.ObjectRef<Boolean?>,
    private val mainActivity: MainActivity
) {

    suspend operator fun invoke() {
        getContactsRepositoryFor(mainActivity).execute().firstOrError().await().let { accountData ->
            val trackLocation = accountData.trackLocation
            Timber.d("Value of trackLocation is $trackLocation")
            // Only exactly 1 counts as enabled, so 0 or 2 both store false.
            locationRef.element = trackLocation == 1
            if (locationRef.element == true) {
                LocationManager.requestLocationPermission(
                    mainActivity,
                    { proceedWithLocation(mainActivity) },
                    { showLocationRequired(mainActivity) },
                    {trackLocationPermissionDenied()},
                    reason = AnalyticsEvent.PENDING_TRANS_IN_APP,
                )

            } else {
                // Location tracking is off: emit a dummy countryCode "00"
                Timber.d("trackLocation=0, emitting dummy countryCode")
                MainActivity.countryCodeSubject.onNext("00")
            }
        }
    }
    private fun proceedWithLocation(activity: MainActivity) {
        activity.refreshLocation()
    }

    private fun showLocationRequired(activity: MainActivity) {
        activity.triggerSettingsRefresh()
    }

    private fun trackLocationPermissionDenied() {
        // CredentialsDataStore is an import alias of com.mj.callapp.AnalyticsEvent, not the
        // app.analytics AnalyticsEvent used for reason.
        LocationManager.logEvent(
            LocationManager.EventName.LOCATION_PERMISSION_DENIED,
            LocationManager.ContentName.PENDING_TRANS_IN_APP.contentName,
            CredentialsDataStore.RE_PROVISION,
            reason = AnalyticsEvent.PENDING_TRANS_IN_APP.value
        )
    }
}
