/*
 * Loads the account data, stores whether its trackLocation flag equals 1 in the caller's
 * reference, and then branches. With tracking on, a request flow opens the chosen tab's session
 * directly, while any other flow first asks for location permission. With tracking off it calls
 * handleLocationTurnOn.
 */
package com.mj.callapp.ui.gui.main

import com.mj.callapp.AnalyticsEvent as CredentialsDataStore
import com.mj.callapp.ui.LocationManager
import app.analytics.events.AnalyticsEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.rx2.await
import timber.log.Timber

internal suspend fun MainActivity.checkLocation(
    trackLocationEnabled: Ref.ObjectRef<Boolean>,
    isRequestFlow: Boolean,
    selectedTab: String,
) {
    // firstOrError keeps only the first emission and await suspends until it arrives; an empty
    // stream makes this throw.
    val accountData =
        getContactsRepositoryFor(this@checkLocation).execute().firstOrError().await()

    val trackLocation = accountData.trackLocation
    Timber.d("Value of trackLocation is $trackLocation")
    // The result is also kept in the caller's shared reference
    trackLocationEnabled.element = trackLocation == 1

    // Only a stored value of exactly 1 counts as enabled; 0 or 2 both fall to the else branch.
    if (trackLocationEnabled.element as Boolean) {
        if (isRequestFlow) {
            setChosenSession(selectedTab)
        } else {
            LocationManager.requestLocationPermission(
                this@checkLocation,
                onGranted = {
                    setChosenSession(selectedTab)
                },
                onDenied = { triggerSettingsRefresh() },
                onPermissionNotGranted = { LocationManager.logEvent(
                    LocationManager.EventName.LOCATION_PERMISSION_DENIED,
                    LocationManager.ContentName.MAIN_ACTIVITY_RE_PROV.contentName,
                    CredentialsDataStore.RE_PROVISION,
                    reason = AnalyticsEvent.APP_LAUNCH.value)
                },
                reason = AnalyticsEvent.APP_LAUNCH)
        }
    } else {
        handleLocationTurnOn()
    }
}
