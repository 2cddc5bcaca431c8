/*
 * Refreshes the user's session and then the SIP registration as a background job. doWork loads the
 * profile. When trackLocation is 1 it asks the location provider for a country code and continues
 * in onCountryCodeFetched; otherwise it re-provisions at once without a country. Every path ends
 * in performReprovisionAndSipRegister, which first writes the shared
 * BackgroundProvisionState.provisioned flag and then blocks on the session refresh and the SIP
 * step, in that order.
 */
package com.mj.callapp.background

import app.analytics.events.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.api.SessionApi
import app.api.UserApi
import app.sip.usecase.BaseRegisterSipUseCase
import com.mj.callapp.data.util.BackgroundProvisionState
import com.mj.callapp.data.util.FraudLogReporter
import com.mj.callapp.data.util.LocationProvider
import com.mj.callapp.data.util.findPlatformException
import com.mj.callapp.data.util.launchOrReprovision
import kotlinx.coroutines.rx2.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Dependencies are injected lazily through KoinComponent, so Koin must be started before the
 * worker first reads one of them.
 */
class ProvisioningWorker(val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {

    companion object {
        /**
         * This fallback re-provision has no country code, and it is the only call that stores true
         * in provisioned.
         */
        private fun reprovisionWithoutLocation(worker: ProvisioningWorker) {
            worker.performReprovisionAndSipRegister(
                countryCode = null,
                requestIdPl = "reprov-bg-no-loc",
                eventSource = AnalyticsEvent.BACKGROUND_WORKER_WITHOUT_LOC,
                differentRequestIdsPerLoginAttempt = false
            )
        }

        private fun onCountryCodeFetched(worker: ProvisioningWorker, countryCode: String?) {
            if (countryCode != null) {
                worker.performReprovisionAndSipRegister(
                    countryCode = countryCode,
                    requestIdPl = "re_prov_with_loc",
                    eventSource = AnalyticsEvent.BACKGROUND_WORKER_WITH_LOC,
                    differentRequestIdsPerLoginAttempt = true
                )
            } else {
                // When no code was obtained, launchOrReprovision receives the re-provision without
                // location as its block.
                launchOrReprovision(
                    launchSource = "re_prov",
                    reason = AnalyticsEvent.BACKGROUND_WORKER_WITH_LOC,
                    logMessage = "Re-provision success" to "Re-provision failed"
                ) {
                    reprovisionWithoutLocation(worker)
                }
            }
            Timber.d("Fetched country code: $countryCode")
        }
    }


    private val provisioningService: SessionApi by inject()
    private val sipRegistrationService: BaseRegisterSipUseCase by inject()
    private val locationService: LocationProvider by inject()
    private val sessionRepository: UserApi by inject()
    private val errorReporter: FraudLogReporter by inject()

    @SuppressLint("CheckResult")
    private fun performReprovisionAndSipRegister(
        countryCode: String?,
        requestIdPl: String,
        eventSource: AnalyticsEvent,
        differentRequestIdsPerLoginAttempt: Boolean
    ) {
        // Example: the calls from doWork and from onCountryCodeFetched with a code pass true, so
        // false is stored; the fallback passes false, so true is stored. The flag is set before
        // the network calls, so it keeps its value even when they fail.
        BackgroundProvisionState.provisioned = !differentRequestIdsPerLoginAttempt

        try {
            // blockingGet makes the Rx call synchronous. Any error is thrown here and caught
            // below, and the SIP step starts only after the refresh succeeded.
            provisioningService.refreshSession2(
                null,
                countryCode,
                eventSource
            ).blockingGet()

            sipRegistrationService.execute(
                fcmToken = "",
                enticeBlob = "",
                startRegister = false,
                reason = requestIdPl,
            ).blockingGet()


            // Only the fallback request id stops location updates, and only after both calls above
            // succeeded.
            when (requestIdPl) {
                "reprov-bg-no-loc" -> locationService.stopUpdates()
                else -> Unit
            }
        } catch (e: Exception) {
            // Errors end here. A platform exception is reported as a blocked re-provision, named
            // by the country code or an empty string; anything else is only logged. doWork
            // therefore never sees these failures.
            val platformException = e.findPlatformException()
            if (platformException != null) {
                errorReporter.reportBlocked(
                    category = "RE_PROVISION",
                    reason = eventSource.value,
                    detail = platformException.account?.errorMessage,
                    name = countryCode ?: "",
                    fromScreen = "ProvisioningWorker",
                )
            } else {
                Timber.e(e, "Error in performReprovisionAndSipRegister")
            }
        }
    }

    override suspend fun doWork(): Result {
        return try {

            val userData = sessionRepository.getProfile().await()
            val trackLocationValue = userData.trackLocation
            Timber.d("ProvisionWorker value of trackLocation is $trackLocationValue")
            // Only the value 1 takes the location path. Any other value re-provisions without a
            // country under the re_prov request id.
            if (trackLocationValue == 1)
                locationService.requestLocation(
                    sipReason = AnalyticsEvent.BACKGROUND_WORKER_WITH_LOC.value,
                    category = "RE_PROVISION",
                    from = "ProvisioningWorker",
                ) { onCountryCodeFetched(this, it) }
            else
                performReprovisionAndSipRegister(
                    countryCode = null,
                    requestIdPl = "re_prov",
                    eventSource = AnalyticsEvent.BACKGROUND_WORKER_WITHOUT_LOC,
                    differentRequestIdsPerLoginAttempt = true
                )
            Timber.d("Session refreshed")
            Result.success()
        } catch (e: Exception) {
            // Reached for errors from loading the profile or from starting the location request.
            Timber.e(e, "Problem with refreshing session")
            Result.failure()
        }
    }
}
