/*
 * Finishes number assignment from a background dispatcher: for a signed-in user it first runs a
 * calls and contacts sync, then logs in again with the stored account and a derived subscription
 * id, and on success opens the dialer tab and finishes the activity. Any exception on that path
 * moves to a failure branch. For a signed-in user that branch logs an analytics event and waits
 * for credentials to be cleared. It also logs fraud blocks and shows a dialog that leads to
 * sign-in. The class is itself a suspend function of Activity, so it must be called from a
 * coroutine.
 */
package com.mj.callapp.ui.gui.signup

import app.account.ClearCredentialsUseCase
import app.account.RegisterAccountUseCase
import app.analytics.events.AnalyticsEvent
import android.app.Activity
import app.api.UserApi
import calls.CallsSyncCommand
import com.mj.callapp.AnalyticsEvent as FlowType
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.ServiceLocatorHolder.RetryExecutor as RetryHelper
import com.mj.callapp.data.util.AppPreferences as ServiceLocatorHolder
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.LocationUiUtils.logBlockedEvent
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import contacts.usecase.PushOutRemoteContacts
import app.errors.FraudAccountException
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import app.model.SignInResult
import timber.log.Timber

class NumberAssignmentFlow(
    private val loginUseCase: RegisterAccountUseCase,
    private val pushRecentCallsToApiUseCase: CallsSyncCommand,
    private val pushOutAllRemoteContactsUseCase: PushOutRemoteContacts,
    private val accountDataRepo: UserApi,
    private val logger: AnalyticsTracker,
    private val clearCredentialsUseCase: ClearCredentialsUseCase
) :  suspend (Activity) -> Unit {

    val disposables = CompositeDisposable()

    override suspend fun invoke(activity: Activity) {
        withContext(Dispatchers.Default) {
            // Read once before the try so both branches act on the same sign-in state, even though
            // the failure branch clears credentials.
            val isUserSignedIn = ServiceLocatorHolder.isUserSignedIn

            try {
                // The stored id gets a suffix, so "12345" is sent as "12345.0".
                val subscriptionId: String = ServiceLocatorHolder.subscriptionId + ".0"
                if (isUserSignedIn) {
                    syncAndWait(
                        pushRecentCallsToApiUseCase,
                        pushOutAllRemoteContactsUseCase
                    )
                }

                // A failed login throws here and lands in the catch, skipping navigation.
                val result = assignNumberWithLogin(loginUseCase, subscriptionId)
                Timber.d("re-provision success after assign number API $result")
                MainActivity.startWithTab(activity, MainActivity.Tab.DIALER)
                activity.finish()
            } catch (e: Exception) {
                // One catch covers the sync, the login and the navigation alike, so all of them
                // end in the same failure handling.
                Timber.e(e, "Exception observed post /assignNumber success")

                if (isUserSignedIn) {
                    try {
                        // The profile fetch has its own catch so that a failed fetch still lets
                        // credentials be cleared and the dialog be shown.
                        val accountData = accountDataRepo.profile.await()
                        logger.logEvent(
                            action = AnalyticsEvent.ASSIGN_NUMBER_API.value,
                            category = FlowType.PARTIAL_TOKEN_PROVISION,
                            from = "NumberSelectionScreen",
                            name = accountData.productId
                        )
                    } catch (profileError: Exception) {
                        Timber.e(profileError, "Profile fetch failed after /assignNumber failure")
                    }

                    // Suspends until clearing completes, so the dialog is only shown after
                    // credentials are gone.
                    awaitClearCredentials()
                }

                // Checked for every failure, whether or not the user was signed in.
                if (e is FraudAccountException) {
                    logBlockedEvent(
                        "NumberSelectionScreen",
                        AnalyticsEvent.ASSIGN_NUMBER_API.value,
                        e.account?.errorMessage,
                        "",
                        FlowType.PARTIAL_TOKEN_PROVISION,
                        logger
                    )
                }

                showProvisionFailedDialog(activity)
            }
        }
    }

    // Resumes once clearing has finished, whether it succeeded or failed
    private suspend fun awaitClearCredentials() {
        // Holds the clearing subscription for the life of the suspension.
        val internalDisposables = CompositeDisposable()
        suspendCoroutine { continuation ->
            val disposable = clearCredentialsUseCase.execute().subscribe(
                {
                    // The success and error callbacks both resume with Unit, so a clearing error
                    // never reaches the caller.
                    continuation.resume(Unit)
                },
                {
                    continuation.resume(Unit)
                }
            )

            disposable.addTo(internalDisposables)
        }
    }

    private suspend fun assignNumberWithLogin(
        loginUseCase: RegisterAccountUseCase,
        subscriptionId: String
    ): SignInResult {
        // The stored user's email and password are reused for the login.
        val account = ServiceLocatorHolder.user

        return coroutineScope {
            // The login call is handed to retryWithBackoff with maxRetries of 1, and the value it
            // yields becomes the SignInResult.
            RetryHelper.retryWithBackoff(maxRetries = 1) {
                loginUseCase.execute(
                    credentials = Triple(account.emailID, account.password, null),
                    notificationsAndEvent = Pair(true, AnalyticsEvent.ASSIGN_NUMBER_API),
                    deviceToken = Pair("", null),
                    autoLoginAndCaptcha = Triple(false, subscriptionId, null)
                ).await()
            }
        }
    }

    private fun showProvisionFailedDialog(activity: Activity) {
        // MainScope runs on the main thread, so the dialog is built on the UI thread although
        // invoke runs on Default. Launch returns at once, so invoke does not wait for the user.
        MainScope().launch {
            val mjDialog = MJDialog.Builder(activity)
                .setFirstLine(activity.getString(R.string.provision_failed_message))
                .setButton2(
                    activity.getString(R.string.provision_failed_button),
                    {
                        SignInActivity.startFrom(activity, "showProvisionFailedDialog")
                    }
                )
                .build()
            // With cancel turned off, the button that opens sign-in is the only way to leave the
            // dialog.
            mjDialog.setCancelable(false)
            mjDialog.show()
        }
    }
}
