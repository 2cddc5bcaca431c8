/*
 * Handles the coarse location permission, runs the location fetch and turns its outcome into
 * callbacks, dialogs and analytics events. Permission requests go through PermissionUtils, which
 * records in shared preferences that a permission was asked, so a later denial with no rationale
 * counts as permanent. fetchLocationAndProceed collects results from
 * BillingGate.dataHelper.getLocationDetails on an IO coroutine, writes successful values into the
 * shared countryCode and countryName fields, and switches to Main to call onLocationFetched or
 * show a dialog. showLocationDialog reads one value from trackCredentialsPresenceUseCase before
 * deciding whether the dialog can be cancelled. errorCodeFor picks the dialog message for a
 * failure and writes the failure details into SignInViewModel.
 */
package com.mj.callapp.ui

import app.account.TrackCredentialsPresenceUseCase
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.app.ActivityCompat
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources.StringResources
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.signin.SignInViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import app.errors.LocationFetchException
import app.errors.LocationFetchFailure
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.analytics.events.AnalyticsEvent as PermissionReason
import app.phone.describeException
import timber.log.Timber

/**
 * A singleton, so the mutable fields below hold one value for the whole process and are shared by
 * every caller.
 */
object LocationManager : KoinComponent {

    /**
     * These are resolved lazily by Koin on first access, so Koin must be started before any method
     * that uses them runs.
     */
    private val analyticsTracker: AnalyticsTracker by inject()
    private val trackCredentialsPresenceUseCase: TrackCredentialsPresenceUseCase by inject()
    private val signInViewModel: SignInViewModel by inject()
    /**
     * The default request code for permission prompts; the framework reports the prompt's result
     * to the activity's onRequestPermissionsResult with this code.
     */
    const val REQUEST_CODE_PERMISSION = 1001
    const val REQUEST_CODE_SETTINGS = 1002
    const val TIMEOUT_MILLIS = 30_000L
    var retryCount = 0
    /**
     * Used as both the country name and the country code when geocoding fails during interactive
     * provisioning.
     */
    const val DUMMY_COUNTRY_CODE = "00"
    /**
     * Overwritten on every requestLocationPermission call, so it holds the reason from the latest
     * request.
     */
    var reason : PermissionReason? = null

     /**
      * fetchLocationAndProceed writes this on each successful result and leaves it unchanged on
      * failure or fallback, so it keeps the last successful value and starts empty.
      */
     var countryCode: String = ""
     var countryName: String = ""

    enum class ScreenOrigin(val screenName: String) {
        FROM_SIGNIN("fromSignIn"),
        FROM_SIGNUP("fromSignUp"),
        FROM_MAINACTIVITY("fromMainActivity"),
        FROM_MANAGESUBSCRIPTION("fromManageSubscriptionActivity")
    }

    /**
     * Never fetches a location; it only prompts again, finishes the activity, or explains the
     * denial, then logs an event and an interaction.
     */
    fun Activity.checkLocationPermission(
        category: AnalyticsEvent,
        from: String,
        finishActivityOnDenied: Boolean = false
    ) {
        val action: String
        // When the permission is not permanently denied, the user can still be asked, so the
        // action is logged as ASK_EVERYTIME_PERMISSION.
        if (!PermissionUtils.isPermanentlyDenied(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (finishActivityOnDenied) {
                finish()
            } else {
                // Marking comes before the prompt, so that if the user denies and the rationale
                // flag goes false, isPermanentlyDenied reads the permission as permanently denied.
                PermissionUtils.markRequested(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_PERMISSION
                )
            }
            action = LocationFetchFailure.ASK_EVERYTIME_PERMISSION.message
        } else {
            // The callback is empty, so dismissing or confirming this dialog leads to nothing
            // beyond closing it.
            showLocationDialog(this, StringResources.locationPermissionDenied) {

            }
            action = LocationFetchFailure.PERMISSION_DENIED.message
        }
        analyticsTracker.logEvent(action, category, from)
        analyticsTracker.logInteraction(ContentName.LOCATION_SETTINGS.contentName, action, PieceName.PROCEED_BUTTON.pieceName)
    }
    /**
     * Logs the failure event and then the content and interaction pair. The interaction text uses
     * the bare action, without the reason suffix.
     */
    fun trackLocationFailure(
        action: String,
        category: AnalyticsEvent,
        from: String,
        contentName: ContentName,
        pieceName: PieceName,
        name: String = "",
        reason: String = ""
    ) {
        // A non-empty reason is joined with an underscore; for example, action "X" and reason
        // "signin" give "X_signin".
        val eventAction =  if (reason.isEmpty()) {
            action
        } else {
            "${action}_${reason}"
        }
        analyticsTracker.logEvent(eventAction, category, from, name = name)
        trackLocationEvent(contentName, pieceName, "Location Failure ($action)")
    }

    /**
     * Records the content view first and then the interaction on the same content and piece.
     */
    fun trackLocationEvent(locationContentName: ContentName, locationPieceName: PieceName, event: String
    ) {
        analyticsTracker.trackContent(locationContentName.contentName, locationPieceName.pieceName)
        analyticsTracker.logInteraction(locationContentName.contentName, event, locationPieceName.pieceName)
    }

    /**
     * Both one-line forms delegate to trackLocationState. This second overload of
     * trackLocationEvent is chosen by its EventName first argument and always logs an empty name.
     */
    fun logEvent(action: EventName, from: String, category: AnalyticsEvent, name: String = "", reason: String = "") = trackLocationState(action, from, category, name, reason)
    fun trackLocationEvent(eventType: EventName, screenName: String, source: AnalyticsEvent, reason: String = "") = trackLocationState(eventType, screenName, source, reason = reason)

    fun trackLocationState(
        action: EventName,
        from: String,
        category: AnalyticsEvent,
        name: String = "",
        reason: String = ""
    ) {
       // Follows the same suffix rule as trackLocationFailure but on the enum's text;
       // LOCATION_FETCH_SUCCESSFUL with reason "retry" gives "Location Fetch Successful_retry".
       val eventAction = if (reason.isEmpty()) { action.event } else {
            "${action.event}_${reason}"
        }
        analyticsTracker.logEvent(eventAction, category, from, name = name)
    }

    /**
     * Content names passed to trackContent and logInteraction. LOCATION_WARNING_SIGNIN and
     * LOCATION_WARNING_SIGNUP carry the same string, so the logged name is identical for both.
     */
    enum class ContentName(val contentName: String) {
        EMAIL_SCREEN("SignUpEmailScreen"),
        LOCATION_SETTINGS("LocationSettingsScreen"),
        LOCATION_WARNING_SIGNIN("LocationWarningScreen"),
        LOCATION_WARNING_SIGNUP("LocationWarningScreen"),
        SIGN_IN_SCREEN("SignInScreen"),
        SIGN_UP_ACTIVITY("SignUpActivity"),
        SIGN_IN_ACTIVITY("SignInActivity"),
        MAIN_ACTIVITY_NAV("MainActivityNavBar"),
        MAIN_ACTIVITY_RE_PROV("MainActivityReprovision"),
        MANAGE_SUBSCRIPTIONS_SCREEN("ManageSubscriptionsScreen"),
        SELECT_SUBSCRIPTION_ACTIVITY("SelectSubscriptionActivity"),
        SELECT_SUBSCRIPTION_ACCOUNT_SWITCHING("SelectSubscriptionAccountSwitching"),
        SETTINGS_SCREEN("SettingsScreen"),
        LOCATION_DIALOG_OPEN_SETTINGS_BUTTON("Location Dialog open settings button"),
        LOCATION_DIALOG_LOGOUT_BUTTON("Location Dialog logout/cancel button"),
        LOCATION_DIALOG("Location Dialog"),
        BASE_ACTIVITY_RE_PROV("BaseActivity Reprovision"),
        BACKGROUND_PROVISION_WORK("ProvisioningWorker"),
        BASE_ACTIVITY_MESSAGE_CONFIRMATION_ACCESS_DENIED("BaseActivity Message Confirmation Access Denied"),
        BASE_ACTIVITY_CALL_ACCESS_DENIED("BaseActivity Call Access Denied"),
        BASE_ACTIVITY_RESYNC("BaseActivity Resync"),
        BASE_ACTIVITY_BACKGROUND_TO_FOREGROUND_SIP_REGISTER("BaseActivity BackgroundToForegroundSipRegister"),
        BASE_ACTIVITY_RE_PROV_PROFILE_TIMEOUT("BaseActivity Re Prov Profile Timeout"),
        SETTINGS_911_EDIT("Settings911Edit"),
        NEW_PURCHASE("NewPurchase"),
        SIGN_UP_SURVEY_SCREEN("SignUpSurveyScreen"),
        PENDING_TRANS_IN_APP("PendingTransactionsInApp"),
        TRANSITION("Transition")
    }

    /**
     * Event texts used as analytics actions, sometimes with a reason suffix added by
     * trackLocationState.
     */
    enum class EventName(val event: String) {
        LOCATION_REQUIRED_FOR_SIGNUP("Location required for signup"),
        LOCATION_REQUIRED_FOR_SIGNIN("Location required for signin"),
        LOCATION_PERMISSION_DENIED("Location Permission Denied"),
        LOCATION_PERMISSION_GRANTED("Location Permission Granted"),
        LOCATION_FETCH_SUCCESSFUL("Location Fetch Successful"),
        LOCATION_FETCH_FAILURE("Location Fetch Failure"),
        ACTION_ALLOWED("Action Allowed"),
        ACTION_DENIED("Action Denied"),
        DEVICE_LOCATION_SETTINGS_TURNED_ON("Device Location Settings Turned On"),
        DEVICE_LOCATION_SETTINGS_TURNED_OFF("Device Location Settings Turned Off"),
        LOCATION_DIALOG_CANCEL("Location Dialog clicked on cancel button"),
        LOCATION_DIALOG_LOGOUT("Location Dialog clicked on logout button"),
        LOCATION_DIALOG_OPEN_SETTINGS("Location Dialog clicked on Open location settings button"),
        BACKGROUND_LOCATION_NULL("Location null in background re-provision"),
        GPS_LOC_FETCH_SUCCESS("GPS location fetched successfully"),
        GPS_LOC_NULL("GPS location fetched null")
    }

    /**
     * Piece names paired with a ContentName when tracking content and interactions.
     */
    enum class PieceName(val pieceName: String) {
        LOCATION_SETTINGS_BUTTON("Settings [Location]"),
        PROCEED_BUTTON("Proceed [Location]"),
        NEXT_BUTTON("Next [Email Screen]"),
        PURCHASE_BUTTON("Purchase [SignIn Screen]"),
        UPGRADE_BUTTON_NAV("Upgrade [Main Activity Nav]"),
        UPGRADE_BUTTON("Upgrade [Manage Subscriptions Screen]"),
        RE_PROVISION("MainActivity [Main Activity Reprovision]"),
        LOCATION_TURN_ON("MainActivity [Location Turn On]"),
        SIGN_IN_BUTTON("SignIn [SignIn Screen]"),
        LOCATION_SETTINGS_DIALOG("Location Settings Dialog"),
        LOCATION_SETTINGS_DIALOG_BUTTON("SignIn [SignIn Location Settings]"),
        LOCATION_SETTINGS_DIALOG_BUTTON_MAIN_ACTIVITY("Reprovision [Reprovision MainActivity Location Settings]"),
        LOCATION_SETTINGS_DIALOG_BUTTON_BASE_ACTIVITY("Reprovision [Reprovision BaseActivity Location Settings]"),
        LOCATION_SETTINGS_SUBSCRIPTION_SELECTION("Subscription Selection [Subscription Selection Location Settings]"),
        REFRESH_BUTTON("Refresh Status [Settings Screen]"),
        LOG_OUT_MAIN_ACTIVITY("Log out [Main Activity Location Settings]"),
        LOG_OUT_SETTINGS_ACTIVITY("Log out [Settings Activity Location Settings]"),
        LOG_OUT_SUBSCRIPTION_SELECTION("Log out [Subscription Selection Location Settings]"),
        CANCEL_SIGNIN("Cancel [SignIn Location Settings]"),
        LOCATION_WARNING_AGREE_AND_PROCEED("Agree and Proceed [Location Warning Screen]"),
        BASE_ACTIVITY_RE_PROVISION("ReProvision [App returned from background]"),
        BACKGROUND_RE_PROVISION("Background ReProvision"),
        BACKGROUND_RE_PROV_LOCATION_DISABLED("Background ReProvision device location disabled"),
        BASE_ACTIVITY_MESSAGE_CONFIRMATION_ACCESS_DENIED("BaseActivity Message Confirmation Access Denied"),
        BASE_ACTIVITY_CALL_ACCESS_DENIED("BaseActivity Call Access Denied"),
        BASE_ACTIVITY_RESYNC("BaseActivity Resync"),
        BASE_ACTIVITY_BACKGROUND_TO_FOREGROUND_SIP_REGISTER("BaseActivity BackgroundToForegroundSipRegister"),
        PENDING_TRANS_SUBS("Pending Transaction Subs"),
        NEW_PURCHASE("New Purchase"),
        TRANSITION("Transition")
    }

    /**
     * Returns a string resource id for the dialog message. For a LocationFetchException it first
     * stores the failure in SignInViewModel.subIssue and a server code text. For example,
     * COUNTRY_CODE_ERROR with responseCode 404 sets serverCode "GeoCodingFailure 404" and returns
     * countryCodeError. A null or any other throwable returns locationFetchFailed and writes
     * nothing.
     */
    fun errorCodeFor(error: Throwable?): Int {
        return if (error is LocationFetchException){
            SignInViewModel.subIssue.set(error.locationFetchFailure)
            when (error.locationFetchFailure) {
                LocationFetchFailure.COUNTRY_CODE_ERROR, LocationFetchFailure.COUNTRY_CODE_ERROR_NULL  -> {
                    SignInViewModel.serverCode.set("GeoCodingFailure ${error.responseCode}")
                    StringResources.countryCodeError
                }
                else  -> {
                    SignInViewModel.serverCode.set("GPSLocationFetchFailure ${error.responseCode}")
                    StringResources.locationFetchFailed
                }
            }
        } else {
            StringResources.locationFetchFailed
        }
    }

    /**
     * Builds and shows an MJDialog once trackCredentialsPresenceUseCase emits. The dialog callback
     * runs either from the OK button, when willProceed holds, or from dismissal when OK was not
     * pressed. If the use case fails, no dialog is shown and the error is only logged.
     */
    fun showLocationDialog(
        context: Context,
        @androidx.annotation.StringRes message: Int,
        from: String = "",
        category: AnalyticsEvent? = null,
        dialog: () -> Unit
    ) {
        // Set once the second button was clicked, so dismissing the dialog does not run the callback again
        var doNothing = false
        // firstOrError takes only the first emission; a stream that completes without one goes to
        // the error handler instead.
        trackCredentialsPresenceUseCase.execute()
            .firstOrError()
            .subscribe({ showLocationDialog ->
                val showCancellableDialog = !(showLocationDialog && (from != ContentName.SELECT_SUBSCRIPTION_ACCOUNT_SWITCHING.contentName))
                fun handleResponse() {
                    // Only interactive provisioning gets the extra send-logs button.
                    val isUserSignInScenario = (category ==  AnalyticsEvent.INTERACTIVE_PROVISION)
                    val locationDialog = MJDialog.Builder(context)
                        .setFirstLine(message)
                        .apply {
                            if (isUserSignInScenario) {
                                setButton1(StringResources.sendLogs) {
                                    try {
                                        // The operation name is set before sending so the support
                                        // email carries it; exceptions are logged and swallowed so
                                        // the dialog stays usable.
                                        signInViewModel.errorOperationName.set("Location Failure")
                                        signInViewModel.sendSupportEmail()
                                    } catch (e: Exception) {
                                        Timber.d("Exception while sending logs $e")
                                    }
                                }
                            }
                        }
                        .setButton2(StringResources.ok) {
                            doNothing = true
                            // OK runs the callback only for these messages or for interactive
                            // provisioning. For example, locationPermissionDenied with no category
                            // closes the dialog without calling it.
                            val willProceed = setOf(
                                StringResources.proceedLocationNotice,
                                StringResources.locationRetry,
                                StringResources.proceedLocationWarning,
                                StringResources.countryCodeError,
                                StringResources.locationFetchFailed
                            ).contains(message) || (category == AnalyticsEvent.INTERACTIVE_PROVISION)

                            if (willProceed) {
                                dialog()
                            }
                        }
                        .build().apply {
                            // Covers closing by back, outside touch or programmatic dismissal, all
                            // of which run the callback unless OK already set doNothing.
                            setOnDismissListener {
                                if (!doNothing) {
                                    dialog()
                                }
                            }
                        }
                    locationDialog.run {
                        // Both flags follow showCancellableDialog, so back presses and outside
                        // touches are allowed or blocked together.
                        setCancelable(showCancellableDialog)
                        setCanceledOnTouchOutside(showCancellableDialog)
                        show()
                    }
                }
                handleResponse()
            }, { error: Throwable ->
                Timber.e(error, "trackCredentialsPresenceUseCase error ${describeException(error)}")
            })
            .addTo(CompositeDisposable())
    }

    /**
     * A granted permission calls onGranted right away. A permanently denied one calls
     * onPermissionNotGranted and then onDenied. Otherwise the system prompt is shown and none of
     * the callbacks run; the answer reaches the activity under requestCode.
     */
    fun requestLocationPermission(
        activity: Activity,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onPermissionNotGranted: (() -> Unit)? = null,
        requestCode: Int = REQUEST_CODE_PERMISSION,
        reason : PermissionReason
    ) {
        this.reason = reason
        // The result is compared against the two PackageManager constants below.
        val permission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

        when (permission) {
            PackageManager.PERMISSION_GRANTED -> {
                // Permission already granted
                onGranted()
            }
            PackageManager.PERMISSION_DENIED -> {
                // Permission denied or not yet requested
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    PermissionUtils.isPermanentlyDenied(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Permission was denied before
                    onPermissionNotGranted?.invoke()
                    // Below API level M the permanent-denial check is skipped, so the prompt is
                    // always requested on those versions.
                    onDenied()
                } else {
                    // Marking before the request lets a later denial without a rationale be read
                    // as permanent.
                    PermissionUtils.markRequested(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                        requestCode
                    )
                }
            }
        }
    }
    /**
     * The flow may emit more than once, and each result is handled on its own. Success stores the
     * pair, logs it and passes it to onLocationFetched. Retryable failures show the retry dialog.
     * Geocoding failures during interactive provisioning fall back to DUMMY_COUNTRY_CODE. Every
     * other failure shows the message from errorCodeFor.
     */
    fun fetchLocationAndProceed(
        context: Activity,
        contentName: ContentName,
        pieceName: PieceName,
        category: AnalyticsEvent,
        reason: String,
        locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>,
        from: String,
        dialog: () -> Unit,
        onLocationFetched: (Pair<String, String>) -> Unit
    ) {
        // Each call starts its own scope, which is cancelled once context is finishing or
        // destroyed. The flow is collected here, and every callback and dialog is switched to Main.
        CoroutineScope(Dispatchers.IO).launch {
            // Exceptions thrown by the fetch or the collection itself, rather than failures
            // carried inside a result, end up in the catch block below.
            try {
                BillingGate.dataHelper.getLocationDetails(
                    activity = locationSettingsLauncher, category = category.name, sipReason = from).collect { result ->
                    if (context.isGone()) {
                        this@launch.cancel()
                        return@collect
                    }
                    // Each emission is a Result, and a null exception means the fetch succeeded.
                    val countryError = result.exceptionOrNull()
                    val (countryName, countryCode, error) = if (countryError == null) {
                        result.getOrThrow().let {
                            this@LocationManager.countryCode = it.first
                            this@LocationManager.countryName = it.second
                            // The pair's first value is logged as the event name, together with
                            // the caller's reason.
                            trackLocationState(EventName.LOCATION_FETCH_SUCCESSFUL, from, category, it.first, reason)
                            Timber.d("fetchLocation: location fetch success")
                            trackLocationEvent(
                                contentName,
                                pieceName,
                                "Location Success ($it)"
                            )
                            Triple(it.first, it.second, null)
                        }
                    } else {
                        Timber.e(countryError, "getCountryCode error: ${countryError.message ?: "unknown"}")
                        // A LocationFetchException gives its failure message and response code.
                        // Any other throwable gives a text built from its message and an empty
                        // code, which trackLocationFailure logs as the event name.
                        val (failureCode, errorCode) = when (countryError) {
                            is LocationFetchException -> {
                                Pair(countryError.locationFetchFailure.message, countryError.responseCode)
                            }
                            else -> {
                                Timber.d("fetchLocation: failed to fetch location")
                                "Location Failure (${countryError.message})" to ""
                            }
                        }

                        trackLocationFailure(
                            failureCode,
                            category,
                            from,
                            contentName,
                            pieceName,
                            errorCode,
                            reason
                        )
                        //Show dialog to retry for Network failure
                        if ((countryError as? LocationFetchException)?.retryable  == true) {
                            // locationRetry is in the willProceed set and no category is passed,
                            // so pressing OK or dismissing both run the caller's callback.
                            // Returning skips the fallback and the final dispatch for this
                            // emission.
                            withContext(Dispatchers.Main) {
                                showLocationDialog(context, StringResources.locationRetry, from, dialog = dialog) }
                            return@collect
                        }

                        // Handle dummy/fallback scenario
                        val shouldFallback = category == AnalyticsEvent.INTERACTIVE_PROVISION &&
                                (countryError as? LocationFetchException)?.locationFetchFailure in listOf(
                            LocationFetchFailure.COUNTRY_CODE_ERROR,
                            LocationFetchFailure.COUNTRY_CODE_ERROR_NULL
                        )

                        // For example, INTERACTIVE_PROVISION with COUNTRY_CODE_ERROR_NULL yields
                        // ("00", "00"), and onLocationFetched receives "00" to "00". The same
                        // failure in another category reaches errorCodeFor and shows
                        // countryCodeError.
                        if (shouldFallback) {
                            Timber.d("Fallback to dummy country code (${DUMMY_COUNTRY_CODE}) for category $category due to ${(countryError as LocationFetchException).locationFetchFailure.message}")
                            Triple(DUMMY_COUNTRY_CODE, DUMMY_COUNTRY_CODE, null)
                        } else {
                            Triple(null, null, countryError)
                        }
                    }
                    // isGone is checked again on Main because the activity may finish while the
                    // thread switch is pending.
                    withContext(Dispatchers.Main) {
                        when {
                            context.isGone() -> Unit
                            countryName != null -> onLocationFetched(countryName to (countryCode ?: countryName))
                            else -> showLocationDialog(context, errorCodeFor(error), from, category, dialog)
                        }
                    }
                }
            } catch (e: Exception) {
                // Shows the generic failure dialog when the activity is still alive, then logs
                // LOCATION_FETCH_FAILURE and the failure interaction.
                Timber.e(e, "Failure in getLocationAndProceed() ${e.message}")
                withContext(Dispatchers.Main) {
                    if (!context.isGone()) showLocationDialog(context, StringResources.locationFetchFailed, from, category, dialog) }
                trackLocationState(EventName.LOCATION_FETCH_FAILURE , from, category, reason = reason)
                trackLocationEvent(contentName,pieceName, "getLocationAndProceed Failure (${e.message})")
            }
        }
    }

    /**
     * True once the activity is finishing or destroyed, the point after which dialogs and
     * callbacks are skipped.
     */
    private fun Activity.isGone() = isFinishing || isDestroyed
}

/**
 * A permission counts as permanently denied once it was requested before and Android no longer
 * shows a rationale for it.
 */
private object PermissionUtils {
    /**
     * One shared preferences file holds a flag per permission string.
     */
    private const val PREFS = "permission_requests"

    /**
     * This is false until markRequested has stored the flag, so the first request for a permission
     * is never treated as permanent.
     */
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean =
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /**
     * apply writes asynchronously. No code here resets the flag, so once set it stays set.
     */
    fun markRequested(activity: Activity, permission: String) =
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply()
}
