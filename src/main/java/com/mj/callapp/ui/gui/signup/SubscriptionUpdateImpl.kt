/*
 * Runs a Play Billing subscription purchase or plan switch, then provisions the account, and
 * reports progress as a Flow of ProvisioningState. startPurchase looks up the account for the
 * sign-up credentials. It then launches either a prorated upgrade/downgrade or a new "subs"
 * purchase and passes each billing response to purchaseFlow. A PURCHASED item is saved and signed
 * up. createPurchaseFlow then waits in awaitLocationResult for the location permission and
 * settings steps, and prepareSubscriptionFlow runs provisioning with retry while
 * ResultMappingCollector turns each SignUpResult into a state. Location callbacks reach this code
 * through the shared LocationController.locationDelegate; a denial leads to a logout dialog, and
 * logout clears subscription data and returns to sign-in.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.model.PurchaseUpdate
import app.model.SignUpParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientException
import com.ralretra.mjreactiveplaybilling.exceptions.throwSelf
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.mj.callapp.AnalyticsEvent as PurchaseFlowType
import com.mj.callapp.R
import com.mj.callapp.data.util.findPlatformException
import com.mj.callapp.ui.LocationUiUtils.logBlockedEvent
import com.mj.callapp.ui.gui.main.MainActivity
import billing.BillingRepository
import io.reactivex.functions.Consumer
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import app.analytics.events.AnalyticsEvent
import billing.BillingRepository as PurchaseSession
import com.android.billingclient.api.BillingFlowParams
import com.ralretra.android.paidappsignupscreens.LocationController
import com.ralretra.mjreactiveplaybilling.coPurchaseItem
import com.ralretra.mjreactiveplaybilling.coUpgradeOrDowngradeSubscription
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.ui.LocationUiUtils as LocationDialogs
import com.mj.callapp.ui.LocationManager as LocationPermissionHelper
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.lifecycle.SubscriptionDataCleaner as AppLifecycleTracker
import billing.PurchaseQueryException as PurchaseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import app.model.SubscriptionPurchaseResult as PurchaseRecord
import org.json.JSONException
import app.usecase.ParamCompletableUseCase

/**
 * As a data class, its equality, hashCode and copy cover only these two constructor properties;
 * appServices is derived from purchaseUtility in the body and is not part of them.
 */
data class SubscriptionUpdateImpl(
    val purchaseUtility: SignUpPurchaseHandler,
    val subscriptionUpdateProvider: SubscriptionUpdateDependencies
) : PurchaseController{
    /**
     * Private, but the nested ResultMappingCollector still reads its logger through its signUp
     * reference, because nested classes can reach private members of the outer class.
     */
    private val appServices: SubscriptionSignupDependencies = purchaseUtility.signUpProvider

    /**
     * The update provider itself serves as the UI state source; no copy or wrapper is made.
     */
    override fun getPurchaseUiState() = subscriptionUpdateProvider

    /**
     * fetchAccount runs directly in this suspend call before any flow exists, so its failures are
     * thrown to the caller and are not emitted as states; the billing and provisioning work only
     * starts when the returned flow is collected.
     */
    @Throws(IOException::class, JSONException::class, PurchaseException::class)
    override suspend fun startPurchase(
        signUpFlow: String,
        signUpParams: SignUpParams,
        activity: Activity,
        productDetails: ProductDetails,
        purchaseType: PurchaseType,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
    ): Flow<ProvisioningState> {
        // PurchaseTokenProvider.originalPurchaseToken is shared state; the TRANSITION branch below
        // reads the same value again as the subscription to replace.
        Timber.d("transitionSubscription: purchaseType = ${purchaseType.name} signup params = $signUpParams" +
                ", purchaseTokenOfOriginalSubscription ${PurchaseTokenProvider.originalPurchaseToken} store product details=${productDetails}")

        // Despite its name, billingClient holds the account that fetchAccount returns; its
        // purchaseId and productId go to coPurchaseItem and to the log lines in purchaseFlow. A
        // null region is sent as "", and a null account makes !! throw NullPointerException.
        val billingClient = appServices.paidAppSignupService.fetchAccount(
            signUpParams.email,
            signUpParams.password,
            signUpParams.region ?: ""
        )!!
        // TRANSITION replaces the subscription identified by the original purchase token using
        // CHARGE_PRORATED_PRICE; every other purchase type buys productDetails as a new "subs"
        // item. flatMapConcat finishes each billing response in purchaseFlow, including its whole
        // provisioning flow, before it takes the next response, so states from two responses never
        // interleave.
        return (if (purchaseType == PurchaseType.TRANSITION) {
            appServices.billingClient.coUpgradeOrDowngradeSubscription (
                purchaseTokenOfOriginalSubscription = PurchaseTokenProvider.originalPurchaseToken,
                desiredProrationMode = BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE,
                upgradeOrDowngradeSkuDetails = productDetails,
                activity = activity
            )
        } else {
            appServices.billingClient.coPurchaseItem(
                billingClient.purchaseId,
                billingClient.productId,
                activity,
                productDetails,
                "subs"
            )
        }).flatMapConcat { purchase ->
            purchaseFlow(
                purchasesResult = purchase,
                purchases = billingClient,
                productDetails = productDetails,
                signUp = this,
                provisioning = signUpParams,
                activity = activity,
                purchaseType = signUpFlow,
                launcher = launcher
            )
        }

    }

    /**
     * Runs the logout use case on the io scheduler and handles the result on the main thread,
     * because onLogoutSuccess finishes activities and starts a new one.
     */
    private fun logout(activity: Activity) {
        val disposables = CompositeDisposable()
        subscriptionUpdateProvider.logoutUseCaseMjApp.logout(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLogoutSuccess(activity) }, ::onLogoutFailure)
            .also { it.addTo(disposables) }
    }

    /**
     * Order matters: subscription data is cleared first, then finishAffinity closes this activity
     * and those below it in its task, and only then does sign-in start with this activity as
     * context and a fixed reason string.
     */
    private fun onLogoutSuccess(activity: Activity) {
        Timber.d("Logged Out Successfully")
        AppLifecycleTracker.clearSubscriptionData()
        activity.finishAffinity()
        SignInActivity.start(activity, "location permission denied from transition")
    }

    /**
     * A failed logout is only logged, so the user stays on the current screen with no further
     * state change.
     */
    private fun onLogoutFailure(throwable: Throwable) {
        Timber.e(throwable, "Failed to logout.")
    }

    /**
     * Builds a cold flow. On collection it first suspends for the location result, then forwards
     * every provisioning state. The location result string is passed on as
     * prepareSubscriptionFlow's logoutReason, and it ends up as the screenName of
     * provisioning-failure analytics.
     */
    private suspend fun completePurchase(
        onRecordError: suspend (Int) -> Unit,
        billingClient: PurchaseSession,
        purchaseRecord: PurchaseRecord,
        activity: Activity,
        signUpParams: SignUpParams,
        signUpFlow: String,
        purchase: Purchase,
        locationLauncher: ActivityResultLauncher<IntentSenderRequest>?,
    ): Flow<ProvisioningState> {
        return flow {
            // Provisioning does not start until the location step resumes. A permission denial
            // only shows a dialog and does not resume, so the flow stays suspended until a later
            // grant or until cancellation.
            val locationResult = awaitLocationResult(activity, locationLauncher)
            prepareSubscriptionFlow(signUpParams, signUpFlow, activity, locationResult).collect {
                emit(it)
            }
        }
    }

    /**
     * createPurchaseRecord sits inside the flow builder, so it runs each time the flow is
     * collected, not when this function is called. Failures from the record, the location wait or
     * provisioning are all caught below and replaced by the states that reportPurchaseError
     * produces.
     */
    private suspend fun createPurchaseFlow(
        billingClient: PurchaseSession,
        purchase: Purchase,
        activity: Activity,
        signUpParams: SignUpParams,
        signUpFlow: String,
        locationLauncher : ActivityResultLauncher<IntentSenderRequest>?,
    ): Flow<ProvisioningState> {
        return flow {
            // The logout callback captures the same activity that the rest of the flow uses.
            val onRecordError: suspend (Int) -> Unit = { logout(activity) }
            completePurchase(
                onRecordError,
                billingClient,
                purchaseUtility.createPurchaseRecord(billingClient, purchase),
                activity,
                signUpParams,
                signUpFlow,
                purchase,
                locationLauncher
            ).collect {
                emit(it)
            }
        }.onCompletion {
        }.catch { error ->
            Timber.e(error, "Exception observed post successful purchase with store")
            purchaseUtility.reportPurchaseError(error, billingClient).collect {
                emit(it)
            }
        }
    }

    /**
     * Bridges the Rx use case into a suspend call: completion resumes with Unit and an Rx error is
     * rethrown at the suspension point. suspendCoroutine gives no cancellation hook, so the call
     * waits for one of the two callbacks.
     */
    private suspend fun awaitSubscription(signupVoucherId: String, deviceInfoUseCase: ParamCompletableUseCase<String>) {
        val disposables = CompositeDisposable()
        return suspendCoroutine { continuation ->
            deviceInfoUseCase.execute(signupVoucherId)
                .subscribe(
                    {
                        continuation.resume(Unit)
                    }, {
                        continuation.resumeWithException(it)
                    }
                ).addTo(disposables)
        }
    }

    /**
     * The outcome of opening settings is reported only through analytics, tagged with the screen
     * piece that asked for it.
     */
    private fun openAppSettings(activity: Activity, locationScreen: LocationPermissionHelper.PieceName) {
        LocationDialogs.openAppSettings(
            context = activity,
            onSuccess = { onOpenSettingsSuccess(locationScreen) },
            onFailure = {  onOpenSettingsFailure(locationScreen, it) }
        )
    }

    /**
     * Success and failure share the same content name and piece name and differ only in the event
     * text.
     */
    private fun onOpenSettingsSuccess(locationScreen: LocationPermissionHelper.PieceName) {
        appServices.logger.trackInteraction(
            name = LocationPermissionHelper.ContentName.LOCATION_DIALOG_OPEN_SETTINGS_BUTTON.contentName,
            event = "Open App details success",
            pieceName = locationScreen.pieceName,
        )
    }

    /**
     * The failure event text includes the exception message, which may be null and would then
     * appear as "null".
     */
    private fun onOpenSettingsFailure(locationScreen: LocationPermissionHelper.PieceName,error: Exception) {
        Timber.e(error, "Unable to open Location Settings screen")
        appServices.logger.trackInteraction(
            name = LocationPermissionHelper.ContentName.LOCATION_DIALOG_OPEN_SETTINGS_BUTTON.contentName,
            event = "Open App details failure ${error.message}",
            pieceName = locationScreen.pieceName,
        )
    }

    /**
     * Public entry point for the device-location step. With a launcher, fetchLocationAndProceed
     * gets a logout callback and a callback whose pair result has its first component passed to
     * onResult. Without a launcher, onResult(null) runs at once, so awaitLocationResult resumes
     * with null and provisioning goes ahead.
     */
    fun requestLocationSettings(
        activity: Activity,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        onResult: (String?) -> Unit,
    ) {
        if (launcher != null) {
            val contentName = LocationPermissionHelper.ContentName.TRANSITION
            LocationPermissionHelper.fetchLocationAndProceed(
                activity,
                contentName,
                LocationPermissionHelper.PieceName.LOCATION_TURN_ON,
                PurchaseFlowType.TRANSITION,
                AnalyticsEvent.TRANSITION.value,
                launcher,
                contentName.contentName,
                { logout(activity) },
                { (result, _) -> onResult(result) }
            )
        } else {
            onResult(null)
        }
    }

    /**
     * Logout from this dialog goes through the shared delegate, so it reaches whichever delegate
     * is registered at that moment; for the one set in awaitLocationResult, doLogout calls
     * logout(activity).
     */
    private fun showLogoutDialog(activity: Activity) {
        LocationDialogs.showLogoutDialog(
            context = activity,
            message = activity.getString(R.string.location_permission_required),
            onLogout = { logoutLocationDelegate() },
            onLocationSettingsRequested = { openSettingsAfterDialog(activity, it) },
            analytics = appServices.logger,
            screenName = AppScreen.MakePaymentScreen,
            eventName = PurchaseFlowType.RE_PROVISION
        )
    }

    /**
     * Safe call: this does nothing when no delegate is registered, for example after a cancelled
     * wait has cleared it.
     */
    private fun logoutLocationDelegate() {
        LocationController.locationDelegate?.doLogout()
    }

    /**
     * The flag is set on the shared LocationController right after the settings request is made,
     * whether or not opening the screen succeeded.
     */
    private fun openSettingsAfterDialog(activity: Activity, locationScreen: LocationPermissionHelper.PieceName) {
        openAppSettings(activity, locationScreen)
        LocationController.isLocationSettingsOpened = true
    }

    /**
     * Wraps provisionWithRetry, passed the login use case and 10 and 60 second durations, in
     * ResultMappingFlow. Exactly one ProvisioningState is emitted for each SignUpResult and logged
     * by onEach. logoutReason becomes the collector's detail, and uiOriginId defaults to "".
     */
    suspend fun prepareSubscriptionFlow(
        signUpParams: SignUpParams,
        originId: String,
        activity: Activity,
        logoutReason: String?,
        uiOriginId: String = "",
    ): Flow<ProvisioningState> {
        return ResultMappingFlow(purchaseUtility.provisionWithRetry(
            appServices.loginUseCase,
            signUpParams,
            originId,
            10.seconds,
            60.seconds,
            uiOriginId,
            AnalyticsEvent.TRANSITION
        ), this, activity, signUpParams, logoutReason).onEach {
            Timber.d(it.toString())
        }

    }

    // Suspends until the location permission/settings flow reports back through LocationController's delegate.
    private suspend fun awaitLocationResult(
        activity: Activity,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
    ): String? = suspendCancellableCoroutine { continuation ->
        val delegate = object : LocationController.LocationPermissionDelegate {
            // Both granted callbacks may fire for one wait. The isActive guard makes any resume
            // after the first, or after cancellation, a no-op; a second resume would otherwise
            // throw IllegalStateException.
            override fun onLocationPermissionGranted() {
                requestLocationSettings(activity, launcher) { if (continuation.isActive) continuation.resume(it) }
            }

            // Denial shows the logout dialog and leaves the continuation suspended.
            override fun onLocationPermissionDenied() {
                showLogoutDialog(activity)
            }

            override fun doLogout() {
                logout(activity)
            }

            // Restarts the permission request; the lambdas there look the delegate up again, so
            // they reach this one while it is still registered.
            override fun checkLocation() = requestLocationPermission(activity)

            override fun onDeviceLocationGranted() = requestLocationSettings(activity, launcher) { if (continuation.isActive) continuation.resume(it) }
        }
        // Registration replaces any earlier delegate. It must happen before
        // requestLocationPermission below, because the permission callbacks find this continuation
        // only through the shared field.
        LocationController.locationDelegate = delegate
        // The delegate is cleared only if it is still this one, so a newer wait's delegate is
        // never removed. After a normal resume it stays registered, and later grant callbacks are
        // ignored by the isActive checks.
        continuation.invokeOnCancellation {
            if (LocationController.locationDelegate === delegate) {
                LocationController.locationDelegate = null
            }
        }
        requestLocationPermission(activity)
    }

    /**
     * The grant and deny lambdas read LocationController.locationDelegate when they run, not when
     * they are created, so they reach whichever delegate is current. The third lambda only records
     * a denial analytics event.
     */
    private fun requestLocationPermission(activity: Activity) {
        LocationPermissionHelper.requestLocationPermission(
            activity,
            { LocationController.locationDelegate?.onLocationPermissionGranted() },
            { LocationController.locationDelegate?.onLocationPermissionDenied() },
            {
                LocationPermissionHelper.logEvent(
                    LocationPermissionHelper.EventName.LOCATION_PERMISSION_DENIED,
                    LocationPermissionHelper.ContentName.TRANSITION.contentName,
                    PurchaseFlowType.SUBS_TRANSITION
                )
            },
            reason = AnalyticsEvent.TRANSITION
        )
    }

    /**
     * Adapts a Kotlin lambda to RxJava's Consumer by passing every item straight to the function.
     */
    private class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
        override fun accept(o: Any?) {
            function(o)
        }
    }

    /**
     * A null error does nothing. Otherwise the user-visible message goes into the switch-error
     * string, and the Toast, finish and dialer navigation run in a new MainScope, so they happen
     * on the main thread whatever thread calls this.
     */
    private fun handleSwitchError(activity: Activity, productName: String?, e: Throwable?) {
        if (e != null) {
            val errorMessage: String = e.getUserVisibleMessage()
            Timber.d("Could not switch to new subscription $productName: $errorMessage")
            MainScope().launch {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.subscription_switch_error, errorMessage),
                    Toast.LENGTH_LONG
                )
                    .show()
                activity.finish()
                MainActivity.navigateTo(activity, MainActivity.Tab.DIALER)
            }
        }
    }

    /**
     * Implements Flow directly: each collect collects upstream again, with the downstream
     * collector wrapped in a new ResultMappingCollector that carries the same activity, params and
     * detail.
     */
    private class ResultMappingFlow(
        private val upstream: Flow<SignUpResult>,
        private val signUp: SubscriptionUpdateImpl,
        private val activity: Activity,
        private val provisioning: SignUpParams,
        private val detail: String?
    ) : Flow<ProvisioningState> {
        override suspend fun collect(collector: FlowCollector<ProvisioningState>) =
            upstream.collect(
                ResultMappingCollector(
                    collector,
                    signUp,
                    activity,
                    provisioning,
                    detail
                )
            )
    }

    // Maps sign-up results to provisioning states and records analytics for failures.
    private class ResultMappingCollector(
        private val downstream: FlowCollector<ProvisioningState>,
        private val signUp: SubscriptionUpdateImpl,
        private val activity: Activity,
        private val params: SignUpParams,
        private val detail: String?
    ) : FlowCollector<SignUpResult> {
        /**
         * Success maps to ProvisioningSuccess and Failure to ProvisioningFailure with the same
         * error. Any other SignUpResult becomes a post-payment processing message naming
         * params.productName.
         */
        override suspend fun emit(value: SignUpResult) {
            downstream.emit(when (value) {
                is SignUpResult.Success ->
                    ProvisioningState.ProvisioningSuccess(value.provisioningResult)

                is SignUpResult.Failure -> {
                    // If the error chain holds a platform exception, a blocked event is logged
                    // with the account's error message, which may be null. Otherwise a
                    // "Provisioning Failure" event is tracked with detail as screenName and planId
                    // as name, each "" when null.
                    val platformException = value.error.findPlatformException()
                    if (platformException != null) {
                        logBlockedEvent(
                            "SubscriptionUpdate",
                            "post-transition-success",
                            platformException.account?.errorMessage,
                            "",
                            PurchaseFlowType.PARTIAL_TOKEN_PROVISION,
                            signUp.appServices.logger,
                        )
                    } else {
                        signUp.appServices.logger.trackEvent(
                            eventAction = "Provisioning Failure",
                            category = PurchaseFlowType.TRANSITION,
                            screenName = detail ?: "",
                            name = params.planId.orEmpty()
                        )
                    }
                    ProvisioningState.ProvisioningFailure(value.error )
                }
                else ->
                    ProvisioningState.PostPaymentProcessingUpdate(
                        PurchaseUpdate(
                            activity.getString(R.string.post_payment_processing, params.productName)
                        )
                    )
            })
        }
    }

    /**
     * Here purchases is the account repository from startPurchase, not a purchase list. Each
     * branch emits only after the billing result is known, and all emissions of one response
     * finish before flatMapConcat moves on.
     */
    private fun purchaseFlow(
        purchasesResult: PurchasesUpdatedResponse,
        purchases: BillingRepository,
        productDetails: ProductDetails,
        signUp: SubscriptionUpdateImpl,
        provisioning: SignUpParams,
        activity: Activity,
        purchaseType: String,
        launcher: ActivityResultLauncher<IntentSenderRequest>?
    ): Flow<ProvisioningState> = flow {
        when (purchasesResult) {
            is PurchasesUpdatedResponse.PurchaseUpdatedFailure -> {
                Timber.d("Failed purchase purchase-id = ${purchases.purchaseId}, product-id=${purchases.productId}")
                try {
                    // throwSelf raises the failure as an exception; a BillingClientException
                    // becomes a PurchaseFailure with its message, and any other exception type
                    // leaves this flow uncaught.
                    purchasesResult.throwSelf()
                } catch (e: BillingClientException) {
                    emit(ProvisioningState.PurchaseFailure(e, e.getErrorMessage()))
                }
            }

            is PurchasesUpdatedResponse.PurchasesUpdatedSuccess -> {
                // Only purchases whose products include productDetails.productId are handled, one
                // after another, and a null list emits nothing. For example, a response with
                // purchases for "a" and "b" while productDetails is "b" handles only "b".
                purchasesResult.purchases?.filter { productDetails.productId in it.products }
                    ?.forEach { purchase ->
                        when (purchase.purchaseState) {
                            Purchase.PurchaseState.PURCHASED -> {
                                Timber.i("Successful Purchase purchase-id ${purchases.purchaseId}  product-id ${purchases.productId}")
                                // The purchase is saved and sign-up is called before provisioning
                                // starts; emitAll then forwards that purchase's whole provisioning
                                // flow before the next matching purchase is handled.
                                signUp.purchaseUtility.savePurchase(purchase, productDetails)
                                signUp.purchaseUtility.signUp(provisioning)
                                emitAll(
                                    signUp.createPurchaseFlow(
                                        purchases,
                                        purchase,
                                        activity,
                                        provisioning,
                                        purchaseType,
                                        launcher
                                    )
                                )
                            }

                            // A pending purchase is not provisioned; only a processing message is
                            // emitted and the flow ends for this purchase.
                            Purchase.PurchaseState.PENDING -> {
                                Timber.i("Pending Purchase purchase-id = ${purchases.purchaseId} product-id=${purchases.productId}")
                                emit(
                                    ProvisioningState.PostPaymentProcessingUpdate(
                                        PurchaseUpdate("Pending Purchase")
                                    )
                                )
                            }

                            else -> {
                                // Any other purchase state, such as unspecified, is also reported
                                // as a processing update and is not provisioned.
                                Timber.i("Unexpected purchase purchase-id = ${purchases.purchaseId}, product-id=${purchases.productId}")
                                emit(
                                    ProvisioningState.PostPaymentProcessingUpdate(
                                        PurchaseUpdate("Purchase in unspecified state")
                                    )
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * Logs the failure with the purchase type name and emits one PurchaseFailure to the given
     * collector, using the throwable's user-visible message.
     */
    private suspend fun handlePurchaseError(
        collector: FlowCollector<ProvisioningState>,
        throwable: Throwable,
        errorType: PurchaseType
    ) {
        Timber.e(throwable, "Failure in " + errorType.name)
        collector.emit(
            ProvisioningState.PurchaseFailure(
                throwable,
                throwable.getUserVisibleMessage()
            )
        )
    }
}
