package com.mj.callapp.ui.gui.signup

import app.analytics.events.AnalyticsEvent
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import billing.PurchaseSession
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.ralretra.android.paidappsignupscreens.LocationController
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.mjreactiveplaybilling.coPurchaseItem
import com.ralretra.mjreactiveplaybilling.coUpgradeOrDowngradeSubscription
import com.mj.callapp.AppScreen
import com.mj.callapp.ui.gui.signup.PurchaseFlowType
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.ui.LocationDialogs
import com.mj.callapp.ui.LocationPermissionHelper
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.lifecycle.AppLifecycleTracker
import com.mj.callapp.ui.utils.logAnalyticsEvent
import errors.PurchaseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import com.mj.callapp.ui.gui.signup.PurchaseRecord
import app.model.SignUpParams
import org.json.JSONException
import timber.log.Timber
import usecase.DeviceInfoUseCase

/**
 * This handles a subscription purchase or transition: the store flow, location permission, then
 * server polling, all exposed as one Flow of PurchaseState.
 */
data class SubscriptionUpdateImpl(
    val purchaseUtility: SignUpPurchaseHandler,
    override val subscriptionUpdateProvider: SubscriptionUpdateDependencies
) : SubscriptionUpdater{

    private val appServices: SubscriptionSignupDependencies = purchaseUtility.signUpProvider

    @Throws(IOException::class, JSONException::class, PurchaseException::class)
    override suspend fun startPurchase(
        signUpFlow: String,
        signUpParams: SignUpParams,
        activity: Activity,
        productDetails: ProductDetails,
        purchaseType: PurchaseType,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
    ): Flow<PurchaseState> {
        Timber.d("transitionSubscription: purchaseType = ${purchaseType.name} signup params = $signUpParams" +
                ", purchaseTokenOfOriginalSubscription ${PurchaseTokenProvider.originalPurchaseToken} store product details=${productDetails}")

        // The session is created before the store flow so its ids can tag the purchase. The same
        // session is used for the record and then cleaned up.
        val billingClient = appServices.purchaseSessionService.createSession(
            signupVoucherId = signUpParams.voucherId,
            signUpUrlToUpdate = signUpParams.signUpUrl,
            signupProductId = signUpParams.productId
        )
        // TRANSITION replaces the subscription held under
        // PurchaseTokenProvider.originalPurchaseToken and charges the prorated price. Every other
        // type buys productDetails as a new "subs" item tagged with the session's account and
        // profile ids.
        return (if (purchaseType == PurchaseType.TRANSITION) {
            coUpgradeOrDowngradeSubscription (
                appServices.playBilling,
                oldSubscriptionPurchaseToken = PurchaseTokenProvider.originalPurchaseToken,
                prorationMode = BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE,
                productDetails = productDetails,
                activity = activity
            )
        } else {
            coPurchaseItem(
                appServices.playBilling,
                billingClient.accountId,
                billingClient.profileId,
                activity,
                productDetails,
                "subs"
            )
        }).flatMapConcat { purchase: Purchase ->
            createPurchaseFlow(
                billingClient = billingClient,
                purchase = purchase,
                activity = activity,
                signUpParams = signUpParams,
                signUpFlow = signUpFlow,
                locationLauncher = launcher
            )
        }

    }

    private fun logout(activity: Activity) {
        val disposables = CompositeDisposable()
        // Logout runs on the io scheduler. Results come back on the main thread because the
        // success path finishes activities and starts sign-in.
        subscriptionUpdateProvider.billingClient.logout(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLogoutSuccess(activity) }, ::onLogoutFailure)
            .also { it.addTo(disposables) }
    }

    private fun onLogoutSuccess(activity: Activity) {
        Timber.d("Logged Out Successfully")
        // The lifecycle tracker is reset before the task is cleared, so the relaunched sign-in
        // starts from a fresh state.
        AppLifecycleTracker.reset()
        activity.finishAffinity()
        SignInActivity.start(activity, "location permission denied from transition")
    }

    private fun onLogoutFailure(throwable: Throwable) {
        Timber.e(throwable, "Failed to logout.")
    }

    private suspend fun completePurchase(
        onRecordError: suspend (Int) -> Unit,
        billingClient: PurchaseSession,
        purchaseRecord: PurchaseRecord,
        activity: Activity,
        signUpParams: SignUpParams,
        signUpFlow: String,
        purchase: Purchase,
        locationLauncher: ActivityResultLauncher<IntentSenderRequest>?,
    ): Flow<PurchaseState> {
        // This flow is cold, so nothing is requested until a collector subscribes.
        return flow {
            // Polling starts only after the location step reports back. Its string, or null, is
            // passed on as logoutReason.
            val locationResult = awaitLocationResult(activity, locationLauncher)
            prepareSubscriptionFlow(signUpParams, signUpFlow, activity, locationResult).collect {
                emit(it)
            }
        }
    }

    private suspend fun createPurchaseFlow(
        billingClient: PurchaseSession,
        purchase: Purchase,
        activity: Activity,
        signUpParams: SignUpParams,
        signUpFlow: String,
        locationLauncher : ActivityResultLauncher<IntentSenderRequest>?,
    ): Flow<PurchaseState> {
        return flow {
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
            billingClient.cleanUpBillingClient()
        }.catch { error ->
            Timber.e(error, "Exception observed post successful purchase with store")
            purchaseUtility.handlePurchaseError(error, billingClient).collect {
                emit(it)
            }
        }
    }

    private suspend fun awaitSubscription(signupVoucherId: String, deviceInfoUseCase: DeviceInfoUseCase) {
        val disposables = CompositeDisposable()
        // This resumes once, on the first success or error callback from execute.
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

    private fun openAppSettings(activity: Activity, locationScreen: LocationPermissionHelper.PieceName) {
        LocationDialogs.openAppSettings(
            activity = activity,
            onSuccess = { onOpenSettingsSuccess(locationScreen) },
            onError = {  onOpenSettingsFailure(locationScreen, it) }
        )
    }

    private fun onOpenSettingsSuccess(locationScreen: LocationPermissionHelper.PieceName) {
        appServices.analytics.logAnalyticsEvent(
            contentName = LocationPermissionHelper.ContentName.LOCATION_DIALOG_OPEN_SETTINGS_BUTTON.contentName,
            productName = "Open App details success",
            pieceName = locationScreen.pieceName,
        )
    }

    private fun onOpenSettingsFailure(locationScreen: LocationPermissionHelper.PieceName,error: Exception) {
        Timber.e(error, "Unable to open Location Settings screen")
        appServices.analytics.logAnalyticsEvent(
            contentName = LocationPermissionHelper.ContentName.LOCATION_DIALOG_OPEN_SETTINGS_BUTTON.contentName,
            productName = "Open App details failure ${error.message}",
            pieceName = locationScreen.pieceName,
        )
    }

    fun requestLocationSettings(
        activity: Activity,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        onResult: (String?) -> Unit,
    ) {
        // With no launcher there is no way to ask for location to be turned on, so the result is
        // reported as null straight away.
        if (launcher != null) {
            val contentName = LocationPermissionHelper.ContentName.TRANSITION
            // Declining to turn location on logs the user out. The callback passes on only the
            // first component of the result.
            LocationPermissionHelper.requestLocationTurnOn(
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

    private fun showLogoutDialog(activity: Activity) {
        LocationDialogs.showLocationRequiredDialog(
            activity = activity,
            message = activity.getString(R.string.location_permission_required),
            appSettingsCallBack = { logoutLocationDelegate() },
            openSettingsCallBack = { openSettingsAfterDialog(activity, it) },
            locationPermissionViewManager = appServices.analytics,
            fromScreen = AppScreen.MakePaymentScreen,
            purchaseFlowType = PurchaseFlowType.RE_PROVISION
        )
    }

    private fun logoutLocationDelegate() {
        LocationController.locationDelegate?.doLogout()
    }

    private fun openSettingsAfterDialog(activity: Activity, locationScreen: LocationPermissionHelper.PieceName) {
        openAppSettings(activity, locationScreen)
        // The flag is set after the settings request has been handed to LocationDialogs, whatever
        // its outcome.
        LocationController.isLocationSettingsOpened = true
    }

    suspend fun prepareSubscriptionFlow(
        signUpParams: SignUpParams,
        originId: String,
        activity: Activity,
        logoutReason: String?,
        uiOriginId: String = "",
    ): Flow<PurchaseState> {
        // A Success result becomes a completed state with the flag true. A Failure result becomes
        // a failed state that carries the result.
        return purchaseUtility.pollSubscription(
            appServices.subscriptionService,
            signUpParams,
            originId,
            10.seconds,
            60.seconds,
            uiOriginId,
            AnalyticsEvent.TRANSITION
        ).map { subscriptionPurchaseResult: SubscriptionPurchaseResult ->
            when (subscriptionPurchaseResult) {
                is SubscriptionPurchaseResult.Success<*> -> {
                    PurchaseState.PurchaseCompletedState(subscriptionPurchaseResult, true)
                }
                is SubscriptionPurchaseResult.Failure -> {
                    PurchaseState.PurchaseFailedState(subscriptionPurchaseResult)
                }
            }
        }.onEach {
            Timber.d(it.toString())
        }

    }

    // Suspends until the location permission/settings flow reports back through LocationController's delegate.
    private suspend fun awaitLocationResult(
        activity: Activity,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
    ): String? = suspendCancellableCoroutine { continuation ->
        val delegate = object : LocationController.LocationPermissionDelegate {
            override fun onLocationPermissionGranted() {
                // Only the granted path resumes the wait. A denial shows the logout dialog and
                // leaves the coroutine suspended until it is cancelled.
                requestLocationSettings(activity, launcher) { continuation.resume(it) }
            }

            override fun onLocationPermissionDenied() {
                showLogoutDialog(activity)
            }

            override fun doLogout() {
                logout(activity)
            }
        }
        // The delegate lives in a shared static slot, so the most recent wait wins. The permission
        // callbacks reach this wait only through that slot.
        LocationController.locationDelegate = delegate
        continuation.invokeOnCancellation {
            // The identity check keeps a cancelled older wait from clearing a delegate installed
            // by a newer one.
            if (LocationController.locationDelegate === delegate) {
                LocationController.locationDelegate = null
            }
        }
        // This must run after the delegate is installed, or the granted and denied callbacks would
        // find no delegate or a stale one.
        requestLocationPermission(activity)
    }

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
            analyticsEvent = AnalyticsEvent.TRANSITION
        )
    }

}
