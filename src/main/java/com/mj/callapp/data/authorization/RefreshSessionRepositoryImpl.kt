/*
 * Refreshes a session by signing in again with the credentials stored on the device and the
 * profile token, then reacts to sign-in failures with side effects. refreshSession2 chains
 * getDevice, then getProfile, then signIn2. Its doOnError hook logs the error, resets the app
 * after access-denied or discontinued-registration errors, and schedules ProvisioningWorker
 * retries through WorkManager after service-unavailable or indexed errors. Reset subscriptions are
 * gathered in one shared CompositeDisposable. revokeSession runs the same flow and drops the
 * result.
 */
package com.mj.callapp.data.authorization

import app.account.ResetAfterLogoutUseCase
import app.analytics.events.AnalyticsEvent
import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.api.AuthApi
import app.api.SessionApi
import app.api.SyncSettings
import app.api.UserApi
import com.mj.callapp.background.ProvisioningWorker
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.util.addTo
import app.errors.AccessDeniedException as AuthenticationErrorException
import app.errors.IndexedCodedError
import app.errors.CodedThrowable as ProvisioningException
import app.errors.ReceiptResponseException
import app.errors.DetailedCodedThrowable as RegistrationDiscontinuedException
import app.errors.CodeRuntimeError as ServiceUnavailableException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model.SignInResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.sip.usecase.RecoverFromErrorUseCase
import timber.log.Timber

class RefreshSessionRepositoryImpl(
    private val registrationRepository: AuthApi,
    private val credentialsDataStore: DeviceLocalSource,
    private val accountDataRepository: UserApi,
    private val resetApplicationUseCase: ResetAfterLogoutUseCase,
    private val context: Context
) : SessionApi, KoinComponent {

    /**
     * Holds the subscriptions to resetApplicationUseCase started from the error hook, so they are
     * tracked together rather than left loose.
     */
    private val disposables = CompositeDisposable()
    /**
     * Injected lazily by Koin on first use. The reset handlers write two auto-sync flags on it
     * after a successful reset.
     */
    private val resetState: SyncSettings by inject()

    private val provisionService: RecoverFromErrorUseCase by inject()

    override fun refreshSession2(
        pn: String?,
        pnDebug: String?,
        reason: AnalyticsEvent
    ): Single<SignInResult> {
        Timber.d("refreshSession()")
        Timber.d("refreshSession receipt $pn")
        // Device credentials are read first, then the profile. Both travel on as a Pair so the
        // sign-in step can use the login, the password and the account token together.
        return credentialsDataStore.getDevice()
            .flatMap { credentialsData ->
                accountDataRepository.getProfile()
                    .map { accountData -> Pair(accountData, credentialsData) }
            }.flatMap { (account, credentials) ->
                if (credentials.login.isNotEmpty() && credentials.password.isNotEmpty()) {
                    // pn and pnDebug are passed through unchanged, so either may be null. The
                    // sign-in is subscribed on the io scheduler.
                    registrationRepository.signIn2(
                        credentials.login,
                        credentials.password,
                        "",
                        false,
                        account.token,
                        true,
                        false,
                        pn,
                        pnDebug,
                        null,
                        reason
                    )
                        .subscribeOn(Schedulers.io())
                } else {
                    Single.error(AuthenticationException(AuthorizationErrorType.MISSING_CREDENTIALS))
                }
            }
            .doOnError { error ->
                if (error is ReceiptResponseException) {
                    Timber.d("ReProvision response code " + error)
                }
                if (error is AuthenticationErrorException) {
                    Timber.Forest
                        .d("ResetApplication since AuthenticationErrorException in  RefreshSessionRepositoryImpl " + error.printStackTrace())
                    // Recovery runs before the reset is subscribed. The reset completes
                    // asynchronously, and a failure there is only logged.
                    provisionService.execute()
                    resetApplicationUseCase
                        .execute()
                        .subscribe({ resetApplication() }) { error ->
                            logResetError(
                                error
                            )
                        }
                        .addTo(disposables)
                }
                if (error is ServiceUnavailableException) {
                    Timber.Forest
                        .d("ServiceUnavailableException - Exception during reprovision, " + "code: 503, localizedMessage:" + error.localizedMessage)
                    // Pending work with this tag is cancelled before a new request is queued, so a
                    // new failure replaces the earlier scheduled retry instead of adding another.
                    WorkManager.getInstance(context).cancelAllWorkByTag("provision.work.tag")
                    // The error code is used as a delay in seconds. For example, a code of 60
                    // starts the worker one minute later.
                    val delay = error.code
                    // No retry delay given: nothing more is handled for this error
                    if (delay == 0) {
                        // The cancellation above has already run, so a zero code leaves no retry
                        // pending under this tag.
                        return@doOnError
                    }
                    Timber.d("Scheduling reprovision retry with delay: $delay")
                    // The worker starts only after the initial delay has passed and a connected
                    // network is available.
                    val constraints =
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    val work =
                        OneTimeWorkRequest.Builder(ProvisioningWorker::class.java)
                            .setInitialDelay(delay.toLong(), TimeUnit.SECONDS)
                            .addTag("provision.work.tag")
                            .setConstraints(constraints)
                            .build()
                    WorkManager.getInstance(context).enqueue(work)
                }
                if (error is ProvisioningException) {
                    Timber.Forest
                        .d("ProvisioningException - Exception during reprovision, code: " + error.code + " localizedMessage:" + error.localizedMessage)
                }
                if (error is RegistrationDiscontinuedException) {
                    Timber.Forest
                        .d("RegistrationDiscontinuedException - Exception during reprovision, code: " + error.code + " localizedMessage:" + error.localizedMessage)
                    // Does the same recovery and reset as the access-denied path, with the
                    // post-reset flag writes inlined instead of calling resetApplication.
                    provisionService.execute()
                    resetApplicationUseCase
                        .execute()
                        .subscribe({
                            Timber.d("Reset application")

                            resetState.setAutoSync(true)
                            resetState.setAutoSyncEnabled(false)
                        }) { error ->
                            logReprovisionError(
                                error
                            )
                        }
                        .addTo(disposables)
                }
                if (error is IndexedCodedError) {
                    WorkManager.getInstance(context).cancelAllWorkByTag("provision.work.tag.account.upgrade")
                    // Uses a fixed 30-second delay under a separate tag. These retries are
                    // cancelled and replaced independently of the service-unavailable ones.
                    val delay = 30
                    Timber.d("Scheduling reprovision retry with delay: $delay")
                    val constraints =
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    val work =
                        OneTimeWorkRequest.Builder(ProvisioningWorker::class.java)
                            .setInitialDelay(delay.toLong(), TimeUnit.SECONDS)
                            .addTag("provision.work.tag.account.upgrade")
                            .setConstraints(constraints)
                            .build()
                    WorkManager.getInstance(context).enqueue(work)
                }
            }
    }

    /**
     * Runs after a successful reset. It sets auto sync to true and auto sync enabled to false in
     * the injected settings.
     */
    private fun resetApplication() {
        Timber.d("Reset application")

        resetState.setAutoSync(true)
        resetState.setAutoSyncEnabled(false)
    }

    private fun logResetError(error: Throwable) {
        Timber.e(error)
    }

    /**
     * Runs the full refresh with no pn and the receipt as pnDebug. It completes when sign-in
     * succeeds, or fails with the same error after the same error-hook side effects have run.
     */
    override fun revokeSession(
        receipt: String?,
        reason: AnalyticsEvent
    ): Completable {
        Timber.d("initSession()")
        return refreshSession2(
            pn = null,
            pnDebug = receipt,
            reason = reason,
        ).ignoreElement()
    }

    /**
     * Logs reset failures from the discontinued-registration path at error level.
     */
    private fun logReprovisionError(
        error: Throwable
    ) {
        Timber.e(error)
    }

}
