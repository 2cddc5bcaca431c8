/*
 * Decides, on each return to the foreground after a stop, whether the account must be provisioned
 * again, and does so. Stored credentials are checked first, and then the profile is fetched. The
 * time since the last provision is compared with the profile's timeout. If it has run out, the
 * session is refreshed, with a country code from the location provider when the profile tracks
 * location and without one otherwise. A fraud failure shows a dialog whose action logs out and
 * clears stored data. All Rx chains that are tracked share one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.mj.callapp.ui.lifecycle

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.account.FullLogoutUseCase
import app.account.TrackCredentialsPresenceUseCase
import app.analytics.events.AnalyticsEvent
import app.api.E911AddressPreferenceRepository
import app.api.CallRatingSettingsRepository
import app.api.SessionApi
import app.api.UserApi
import app.errors.FraudAccountException
import com.mj.callapp.AnalyticsEvent as ApiEvent
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.launchOrReprovision
import com.mj.callapp.data.util.LocationProvider
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * When the app comes back to the foreground after having been stopped, checks whether the
 * profile reactivate timeout has passed and, if so, re-provisions the account.
 */
class ReProvisionLifecycleObserver(private val context: Context) : DefaultLifecycleObserver, KoinComponent {

    private val provisioningService: SessionApi by inject()
    private val analytics: AnalyticsTracker by inject()
    private val disposables = CompositeDisposable()
    private val logoutUseCase: FullLogoutUseCase by inject()
    private val credentialsProvider: TrackCredentialsPresenceUseCase by inject()
    private val logoutService: E911AddressPreferenceRepository by inject()
    private val sessionCleaner: CallRatingSettingsRepository by inject()
    private val accountService: UserApi by inject()
    private val countryCodeProvider: LocationProvider by inject()

    /**
     * Set by onStop and never reset, so after the first stop every later onStart runs the check.
     */
    private var wasStopped: Boolean = false

    override fun onStart(owner: LifecycleOwner) {
        // Only act on a return from the background, not on the first start
        if (wasStopped) {
            // Only the first emitted credential state is used. A false value becomes an empty
            // Maybe, so no profile is requested and nothing reaches the subscriber. A stream that
            // completes without emitting goes to the error callback.
            credentialsProvider.execute()
                .doOnNext { hasCredentials ->
                    Timber.d("ProfileRefresher hasCredentials $hasCredentials")
                }
                .firstOrError()
                .filter { it == true }
                .flatMapSingle {
                    // Profile errors are logged here and then still reach the subscribe error
                    // callback below.
                    accountService.getProfile()
                        .doOnError { error ->
                            Timber.e(error, "failed to get accountData in onStart ${error.message}")
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile ->
                    refreshIfExpired(profile.profileReactivateTimeout, profile.trackLocation == 1)
                }, { error ->
                    Timber.e(error, "ProfileRefresher trackCredentialsPresenceUseCase error")
                }).addTo(disposables)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        wasStopped = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancels pending credential, profile, provision and logout chains. Anything added to the
        // composite after this is disposed at once.
        disposables.dispose()
    }

    private fun refreshIfExpired(profileTimeout: Long, isTrackingLocation: Boolean) {
        val lastProvisionTime = AppPreferences.lastProvisionTime
        // Milliseconds are truncated to whole seconds before the stored provision time is
        // subtracted. For example, a last provision at 1000, a current time of 1700 and a timeout
        // of 600 give 700 > 600, so the account has expired. An elapsed time exactly equal to the
        // timeout does not count, because the test is strict.
        val currentTime = System.currentTimeMillis() / 1000
        val accountTimeout = (currentTime - lastProvisionTime) > profileTimeout
        Timber.d("Is exceeds ProfileReactivateTimeout $accountTimeout")
        if (accountTimeout) {
            // The caller passes true only when trackLocation equals 1. Any other value takes the
            // no-location path.
            if (isTrackingLocation) {
                requestProvisionAfterTimeout()
            } else {
                reProvision(null, AnalyticsEvent.PROVISION_AFTER_TIMEOUT_WITH_OUT_LOC)
            }
        }
    }

    private fun refreshProfileOnForeground() {
        // clearSubscriptionData runs only after logout succeeds. A logout failure is only logged,
        // and the stored data stays.
        logoutUseCase.logout(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { clearSubscriptionData() },
                { error -> Timber.e(error, "Failed to logout reProvision when app from background to foreground.") })
            .addTo(disposables)
    }

    private fun clearSubscriptionData(){
        SubscriptionDataCleaner.clearSubscriptionData()
        // These two subscriptions are not added to disposables, so onDestroy does not cancel them.
        logoutService.clearAll().subscribe()
        sessionCleaner.clearFlags().subscribe()
    }

    private fun reProvision(countryCode: String?, triggerEvent: AnalyticsEvent) {
        // A null countryCode means the request carries no location. triggerEvent records which
        // path led here.
        provisioningService.refreshSession2(null, countryCode, triggerEvent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.d("ReProvision is success when app from background to foreground") },
                { err ->
                    Timber.d("ReProvision is failed when app from background to foreground ${err.message}")
                    // Only fraud errors lead to UI. Every other failure is just logged.
                    if (err is FraudAccountException) {
                        // Falls back to the string resource when the account or its message is
                        // null. The analytics call below still receives the raw, possibly null
                        // message.
                        val errorMessage = err.account?.errorMessage ?: context.getString(R.string.fraud_account_error)
                        LocationUiUtils.logBlockedEvent(
                            screenName = "ActivityLifeCycleObserver",
                            reason = triggerEvent.value,
                            error = err.account?.errorMessage,
                            blockTag = "",
                            eventName = ApiEvent.RE_PROVISION,
                            analytics = analytics
                        )
                        // Choosing the dialog action starts the logout-and-clear flow.
                        LocationUiUtils.showEmailLinkDialog(context, errorMessage) {
                            refreshProfileOnForeground()
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    private fun requestProvisionAfterTimeout() {
        countryCodeProvider.requestLocation(
            sipReason = AnalyticsEvent.PROVISION_AFTER_TIMEOUT_WITH_LOC.value,
            category = "RE_PROVISION",
            from = "ProvisioningProfileRefresher",
            onLocationFetched = { countryCode ->
                if (countryCode != null) {
                    // A country code was resolved, so provisioning is tagged as the with-location
                    // timeout event.
                    reProvision(countryCode, AnalyticsEvent.PROVISION_AFTER_TIMEOUT_WITH_LOC)
                } else {
                    // With no country code, the choice is handed to launchOrReprovision. Its
                    // doReProvision callback provisions without location under the
                    // without-location event, while the reason passed is the background-worker
                    // event.
                    launchOrReprovision(
                        launchSource = "re_prov_profile_timeout",
                        reason = AnalyticsEvent.BACKGROUND_WORKER_WITH_LOC,
                        logMessage = Pair(
                            "Re-provision success - profile_timeout",
                            "Re-provision failed - profile_timeout"
                        ),
                        doReProvision = {
                            reProvision(null, AnalyticsEvent.PROVISION_AFTER_TIMEOUT_WITH_OUT_LOC)
                        }
                    )
                }
                Timber.d("ProvisioningProfileRefresher fetched country code: $countryCode")
            }
        )
    }
}
