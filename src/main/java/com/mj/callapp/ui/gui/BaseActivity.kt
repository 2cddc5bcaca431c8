/*
 * Runs a location-gated re-provisioning flow that any subclass activity inherits, along with
 * edge-to-edge inset handling and a switchable back-press handler. askPermissionAndProceed stores
 * the source, reason and log messages, then handleSource asks for location permission.
 * startReProvision fetches a location and refreshes the token with it. If the device location
 * setting stays off or permission is refused, logout runs instead. BackgroundProvisionState
 * supplies a fallback source and reason whenever the fields are null, and its provisioned flag
 * makes onResume restart the flow after the user returns from app settings. All Rx work is
 * collected in one CompositeDisposable that is disposed in onDestroy.
 */
package com.mj.callapp.ui.gui

import app.account.FullLogoutUseCase
import app.account.RefreshTokenUseCase
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.background.CurrentActivityTracker
import com.mj.callapp.background.PermissionAsker
import com.mj.callapp.data.util.BackgroundProvisionState
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.lifecycle.SubscriptionDataCleaner
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import app.errors.FraudAccountException
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.analytics.events.AnalyticsEvent as ProvisionReason
import app.sip.usecase.BaseRegisterSipUseCase
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(), PermissionAsker {

    /**
     * Registered in onCreate and handed to LocationManager.fetchLocationAndProceed, so
     * startReProvision must not run before onCreate. Its results arrive in
     * handleLocationSettingsResult.
     */
    protected lateinit var locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Holds only the most recent handler given to addBackPressedHandler. resetBackPressedCallback
     * toggles this one.
     */
    private lateinit var callback: OnBackPressedCallback


    /**
     * Set by askPermissionAndProceed. When null, BackgroundProvisionState.registerKey is used to
     * build content names, and the SIP register call receives "".
     */
    var source: String? = null
    /**
     * When null, every use falls back to BackgroundProvisionState.provisionType.
     */
    var reason: ProvisionReason? = null


    private val refreshTokenUseCase: RefreshTokenUseCase by inject()
    private val analytics: AnalyticsTracker by inject()
    private val disposables = CompositeDisposable()
    private val logoutUseCase: FullLogoutUseCase by inject()
    private val sipRegistrar: BaseRegisterSipUseCase by inject()



    /**
     * Maps a source to a pair of (success log text, failure log text) for startReProvision.
     * askPermissionAndProceed clears it first, so it never holds more than one entry.
     */
    private val messages = mutableMapOf<String, Pair<String, String>>()
    private val backPressedDispatcher = onBackPressedDispatcher



    /**
     * Registers a callback that is enabled from the start and tied to this activity's lifecycle.
     * Calling this again replaces the field, but the earlier callback stays registered with the
     * dispatcher.
     */
    fun addBackPressedHandler(onBackPressed: () -> Unit) {
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        backPressedDispatcher.addCallback(this, callback)
    }


    private fun openAppDetails(pieceName: LocationManager.PieceName) {
        LocationUiUtils.openAppSettings(
            context = this,
            onSuccess = {
                logOpenAppDetailsSuccess(pieceName)
            },
            onFailure = { exception ->
                logOpenAppDetailsFailure(pieceName, exception)
            }
        )
    }

    private fun logOpenAppDetailsSuccess(pieceName: LocationManager.PieceName) {
        analytics.logInteraction(
            LocationManager.ContentName.BASE_ACTIVITY_RE_PROV.contentName,
            "Open App details success",
            pieceName.pieceName
        )
    }

    private fun logOpenAppDetailsFailure(pieceName: LocationManager.PieceName, exception: Exception) {
        Timber.e(exception, "Unable to open Location Settings screen")
        analytics.logInteraction(
            LocationManager.ContentName.BASE_ACTIVITY_RE_PROV.contentName,
            "Open App details failure ${exception.message}",
            pieceName.pieceName
        )
    }

    /**
     * RESULT_OK retries the whole fetch through startReProvision. Any other code, including a
     * cancelled dialog, logs the setting as off and logs the user out.
     */
    private fun handleLocationSettingsResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Location enabled — retry
            LocationManager.logEvent(
                LocationManager.EventName.DEVICE_LOCATION_SETTINGS_TURNED_ON,
                LocationManager.ContentName.BASE_ACTIVITY_RE_PROV.contentName,
                AnalyticsEvent.RE_PROVISION,
                reason = this.reason?.value ?: BackgroundProvisionState.provisionType.value
            )
            startReProvision(this)
        } else {
            // Location is still disabled — LOGOUT immediately
            LocationManager.logEvent(
                LocationManager.EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF,
                LocationManager.ContentName.BASE_ACTIVITY_RE_PROV.contentName,
                AnalyticsEvent.RE_PROVISION,
                reason = this.reason?.value ?: BackgroundProvisionState.provisionType.value
            )
            logout()
        }
    }

    private fun showExitDialog()
    {
        // Because the dialog cannot be cancelled, its close button, which finishes this activity,
        // is the only way out.
        MJDialog.Builder(this)
            .setFirstLine(AppResources.StringResources.reprovisionFailedMessage)
            .setButton2(AppResources.StringResources.closeApp) {
                finish()
            }
            .build()
            .apply { setCancelable(false) }
            .show()
    }

    /**
     * Offers two choices: log out, or open the app's settings page. Before opening settings it
     * sets provisioned to true, so that onResume calls handleSource again when the user comes
     * back.
     */
    private fun requestLocationPermission() {
        LocationUiUtils.showLogoutDialog(
            context = this,
            message = getString(AppResources.StringResources.locationPermissionDeniedMessage),
            onLogout = {
                logout()
            },
            onLocationSettingsRequested = { pieceName ->
                BackgroundProvisionState.provisioned = true
                openAppDetails(pieceName)
            },
            analytics = analytics,
            screenName = AppScreen.BaseActivityReProvision,
            eventName = AnalyticsEvent.RE_PROVISION
        )
    }


    /**
     * Adjust the padding of the root view to avoid overlapping with system bars when edge-to-edge mode is enabled.
     */
    protected fun applyRootInsets(rootView: View) {
        // Until this listener is set, insets reach rootView unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            applyWindowInsets(view, insets)
        }
    }

    /**
     * Apply window insets to the given view by setting its top and bottom padding.
     */
    protected fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val hasIme = insets.isVisible(WindowInsetsCompat.Type.ime())
        val kbBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val top = systemInsets.top
        // The bottom padding comes from the ime() inset while hasIme is true, otherwise from
        // systemInsets. For example, a system bottom of 48 and an ime() bottom of 800 give 800 with
        // hasIme and 48 without. Left and right padding are kept.
        val bottom = if (!hasIme) systemInsets.bottom else kbBottom
        view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
        // Returning CONSUMED keeps child views from receiving the same insets again.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Show location re-provisioning
     */
    private fun handleSource() {
        Timber.d("BaseActivity source: $source reason: $reason fallback_source ${BackgroundProvisionState.registerKey} fallback_reason ${BackgroundProvisionState.provisionType}")
        // The name lookup uses ROOT locale upper-casing and turns hyphens into underscores. For
        // example, a source of "re-prov" gives "BASE_ACTIVITY_RE_PROV".
        val currentSource = (source ?: BackgroundProvisionState.registerKey)
            .uppercase(Locale.ROOT)
        val contentNameKey = "BASE_ACTIVITY_${currentSource.replace("-", "_")}"

        // Enum valueOf throws IllegalArgumentException for a name it does not know, so any unknown
        // source falls back to BASE_ACTIVITY_RE_PROV.
        val contentName = try {
            LocationManager.ContentName.valueOf(contentNameKey).contentName
        } catch (e: IllegalArgumentException) {
            LocationManager.ContentName.BASE_ACTIVITY_RE_PROV.contentName
        }

        // The permission request goes to the activity currently tracked, which may not be this
        // instance. If no activity is tracked, nothing happens and no event is logged.
        val activity = CurrentActivityTracker.getCurrentActivity()
        activity?.let {
            LocationManager.requestLocationPermission(
                activity = it,
                onGranted = {
                    CoroutineScope(Dispatchers.Main).launch {
                        startReProvision(it)
                    }
                },
                onDenied = {
                    CoroutineScope(Dispatchers.Main).launch {
                        requestLocationPermission()
                    }
                },
                onPermissionNotGranted = {
                    LocationManager.logEvent(
                        LocationManager.EventName.LOCATION_PERMISSION_DENIED,
                        contentName,
                        AnalyticsEvent.RE_PROVISION,
                        reason = this.reason?.value ?: BackgroundProvisionState.provisionType.value
                    )
                },
                requestCode = 1002,
                reason = reason ?: BackgroundProvisionState.provisionType
            )
        }
    }


    /**
     * Subscription data is cleared only after the logout completes successfully. On failure the
     * error is only logged and the user stays on the current screen.
     */
    private fun logout() {
        logoutUseCase.logout(skipClear = false)
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread())
            .subscribe(
                {
                    SubscriptionDataCleaner.clearSubscriptionData()
                    // In a MainActivity the stack is left alone. In any other activity, every
                    // activity below it in the task is finished and sign-in is launched.
                    if(this !is MainActivity) {
                        finishAffinity()
                        SignInActivity.start(context = this,
                            launchedFrom = "location permission denied dialog fromBaseActivity"
                        )
                    }
                },
                { error -> Timber.e(error, "Failed to logout.") }
            )
            .addTo(disposables)
    }

    /**
     * Runs after a successful re-provision. Its result is only logged, so a failure here does not
     * undo the provisioning.
     */
    private fun registerSipAfterProvisioning() {
        sipRegistrar
            .execute("", "", false, source ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread())
            .subscribe(
                {
                    Timber.d("Post-provisioning Sip register done successfully")
                },
                { error ->
                    Timber.e(error, "Post-provisioning Sip register failed")
                }
            )
            .addTo(disposables)
    }


    /**
     * Builds its key the same way handleSource does, but looks it up in two enums with different
     * fallbacks. For example, "re_prov_profile_timeout" becomes
     * "BASE_ACTIVITY_RE_PROV_PROFILE_TIMEOUT"; if that key is missing from either enum, that enum
     * falls back to its own default.
     */
    private fun startReProvision(activity: Activity) {
        val currentSource = (source ?: BackgroundProvisionState.registerKey)
            .uppercase(Locale.ROOT)
        val contentNameKey = "BASE_ACTIVITY_${currentSource.replace("-", "_")}"

        val contentName = try {
            LocationManager.ContentName.valueOf(contentNameKey)
        } catch (e: IllegalArgumentException) {
            LocationManager.ContentName.BASE_ACTIVITY_RE_PROV
        }

        val pieceName = try {
            LocationManager.PieceName.valueOf(contentNameKey)
        } catch (e: IllegalArgumentException) {
            LocationManager.PieceName.BASE_ACTIVITY_RE_PROVISION
        }

        // dialog runs logout, so a refused location prompt ends the session. The trailing lambda
        // runs only once a location pair is available, and its first element is passed on to the
        // token refresh.
        LocationManager.fetchLocationAndProceed(
            context = activity,
            contentName = contentName,
            pieceName = pieceName,
            category = AnalyticsEvent.RE_PROVISION,
            reason = this.reason?.value ?: BackgroundProvisionState.provisionType.value,
            locationSettingsLauncher = locationSettingsLauncher,
            from = contentName.contentName,
            dialog = {
                logout()
            }
        ) { location ->
            val latitude = location.first
            refreshTokenUseCase
                .refreshToken(
                    email = null,
                    password = latitude,
                    reason = reason ?: BackgroundProvisionState.provisionType
                )
                .observeOn(mainThread())
                .subscribe(
                    { message ->
                        if(source != "re_prov_profile_timeout") registerSipAfterProvisioning()
                        // Clearing the flag stops onResume from starting the flow again.
                        BackgroundProvisionState.provisioned = false
                        Timber.d(messages[source]?.first ?: "Re-Provision success.")
                    },
                    { error ->
                        Timber.e(error, messages[source]?.second ?: "Re-Provision failed.")
                        // The exit dialog appears for every error. A FraudAccountException is also
                        // reported as a blocked event.
                        showExitDialog()
                        if(error is FraudAccountException) {
                            LocationUiUtils.logBlockedEvent(
                                screenName = "BaseActivityReProvision",
                                reason = this.reason?.value ?: BackgroundProvisionState.provisionType.value,
                                error = error.account?.errorMessage,
                                blockTag = latitude,
                                eventName = AnalyticsEvent.RE_PROVISION,
                                analytics = analytics
                            )
                        }

                    }
                )
                .addTo(disposables)
        }
    }


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /**
     * Order matters: the fields and the message entry must be set before handleSource reads them.
     * Any messages from an earlier source are dropped.
     */
    override fun askPermissionAndProceed(source: String, reason: ProvisionReason, logMessage: Pair<String, String>) {
        this.source = source
        this.reason = reason
        messages.clear()
        messages[source] = logMessage
        handleSource()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // enableEdgeToEdge is called before super.onCreate. Subclasses then use applyRootInsets to
        // pad for the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The activity result API requires registration before the activity is started, so this
        // stays in onCreate.
        locationSettingsLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                handleLocationSettingsResult(result)
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1002 from handleSource is handled here; any other code goes only to
        // super.
        if (requestCode == 1002) {
            // An empty grantResults array, as when the prompt is cancelled, counts as a denial and
            // shows the logout dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted — proceed
                LocationManager.logEvent(
                    LocationManager.EventName.LOCATION_PERMISSION_GRANTED,
                    LocationManager.ContentName.BASE_ACTIVITY_RE_PROV.contentName,
                    AnalyticsEvent.RE_PROVISION,
                    reason = this.reason?.value ?: BackgroundProvisionState.provisionType.value
                )
                startReProvision(this)
            }  else {
                LocationManager.logEvent(
                    LocationManager.EventName.LOCATION_PERMISSION_DENIED,
                    LocationManager.ContentName.BASE_ACTIVITY_RE_PROV.contentName,
                    AnalyticsEvent.RE_PROVISION,
                    reason = this.reason?.value ?: BackgroundProvisionState.provisionType.value
                )
                requestLocationPermission()
            }
        }
    }


    override fun onDestroy() {
        // Disposing cancels pending logout, SIP and token subscriptions, so their callbacks never
        // run on a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // True only after the user chose to open app settings and before a successful
        // re-provision, so a normal resume does not start the flow.
        if (BackgroundProvisionState.provisioned) {
            // Resume the pending re-provisioning flow
            handleSource()
        }
    }

    /**
     * Requires addBackPressedHandler to have been called first; otherwise reading the lateinit
     * callback throws. Disabling it lets the dispatcher pass this back press to the next enabled
     * callback, or to its default action if there is none, and then the handler is active again.
     */
    fun resetBackPressedCallback() {
        callback.isEnabled = false

        // Let the next enabled callback handle the back press
        backPressedDispatcher.onBackPressed()

        // Re-enable
        callback.isEnabled = true
    }


}
