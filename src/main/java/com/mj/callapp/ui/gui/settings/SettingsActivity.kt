/*
 * Runs the settings screen: it inflates the settings layout, puts SettingsFragment in it and turns
 * Boolean LiveData events from SettingsViewModel into renew, logout, upgrade-dialog and refresh
 * actions. The refresh path reads the profile's trackLocation flag. It then either reprovisions
 * directly or first goes through location permission, device location settings and a country code
 * lookup in LocationManager, and the failure callbacks lead to logout. Logout ends by setting
 * logoutEvent, whose observer finishes the screen and opens sign-in. On each resume it watches
 * history availability and may show a popup with statistics from the latest call log entry.
 * Refresh, reprovision and logout share one progress dialog, and Rx work is split between a
 * per-resume CompositeDisposable and one that lives until destruction.
 */
package com.mj.callapp.ui.gui.settings

import app.analytics.events.AnalyticsEvent
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.mj.callapp.AppScreen
import com.mj.callapp.AnalyticsEvent as FlowType
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.databinding.SettingsBinding
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.EventName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.feedback.MelvaNixActivity
import com.mj.callapp.ui.gui.iap.SubscriptionViewModel
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.signup.SubscriptionStore
import com.mj.callapp.ui.lifecycle.SubscriptionDataCleaner
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.view.MJProgressDialog
import com.mj.callapp.ui.view.PostSubscriptionListFetchTask
import com.mj.callapp.ui.view.showCurrentSubscriptionExpiryDialog
import app.api.HistoryDao
import app.api.UserApi
import app.api.HistoryDao as AccountRepository
import app.api.HistoryDao as DeviceRepository
import app.account.FullLogoutUseCase as LogoutUseCase
import app.account.RefreshTokenUseCase as ReprovisionUseCase
import app.phone.describeException as stackTraceMessage
import app.errors.FraudAccountException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.model.AccountData
import app.model.CallLogEntry
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SettingsActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen from the given context with a plain explicit intent and no extras.
         */
        fun open(ctx: Context) {
            Timber.d("open()")
            ctx.startActivity(Intent(ctx, SettingsActivity::class.java))
        }
    }

    private val settingsViewModel by viewModel<SettingsViewModel>()
    private val mainViewModel by viewModel<MainViewModel>()
    /**
     * deviceRepository, accountRepository and testCallRepository are all injected as HistoryDao
     * through import aliases. The first supplies the history-available stream, the second unlocks
     * history and the third gives the latest call entry.
     */
    private val deviceRepository by inject<DeviceRepository>()
    private val accountRepository by inject<AccountRepository>()
    private val subscriptionRepository by inject<UserApi>()
    private val testCallRepository by inject<HistoryDao>()
    /**
     * Subscriptions made in each onStart are gathered here and disposed only in
     * onDestroy.
     */
    private var disposables = CompositeDisposable()
    /**
     * Holds only the subscription made in onResume. onPause clears it, which disposes that work
     * but leaves the container usable for the next onResume.
     */
    private val resumeDisposables = CompositeDisposable()
    private val repurchaseHelper by inject<SubscriptionViewModel>()

    private val analyticsTracker: AnalyticsTracker by inject()
    private val countryCodeRepository by inject<ReprovisionUseCase>()
    private val logoutUseCase by inject<LogoutUseCase>()
    /**
     * One dialog instance is shared by refreshTrackLocation, reprovision and logout, so each of
     * those dismisses it on its own completion paths.
     */
    private val progressDialog = MJProgressDialog()

    /**
     * Set when the user is sent to the app settings screen. The next onResume runs
     * refreshTrackLocation once and resets it.
     */
    private var refreshPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<SettingsBinding>(this, R.layout.la_settings)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.id_settings)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.id_settings_fragment_root,
                SettingsFragment()
            )
            .commit()
        binding.fragment = settingsViewModel
        binding.mainHandler = mainViewModel

        val rootView = binding.getRoot()
        applyRootInsets(rootView)

        // Each view model event is a Boolean LiveData observed with this activity as owner, so
        // callbacks only run while the activity is at least started. Every handler acts only when
        // the value is true.
        settingsViewModel.renewEvent.observe(this) { subscription: Boolean ->
            this.onRenewSubscriptionRequested(
                subscription
            )
        }
        settingsViewModel.logoutEvent.observe(this) { logout: Boolean ->
            this.onSignOutRequested(
                logout
            )
        }
        // The result launcher registered below is created during onCreate because activity result
        // launchers must be registered before the activity is started.
        settingsViewModel.upgradeEvent.observe(this) { event: Boolean -> this.onSubscriptionExpiryCheck(event) }
        // Result of the device location settings resolution
        locationSettingsLauncher = registerForActivityResult<IntentSenderRequest, ActivityResult>(
            ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult  ->
            if (result.resultCode == RESULT_OK) {
                // RESULT_OK means the user turned device location on, so the refresh flow starts
                // again from the country code lookup.
                LocationManager.logEvent(EventName.DEVICE_LOCATION_SETTINGS_TURNED_ON, ContentName.SETTINGS_SCREEN.contentName, FlowType.RE_PROVISION, reason = AnalyticsEvent.SETTINGS_REFRESH_BUTTON.value)
                startRefreshFlow()
            } else {
                // Any other result, including the user backing out, is logged to both the event
                // log and the interaction tracker and ends in logout.
                LocationManager.logEvent(EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF, ContentName.SETTINGS_SCREEN.contentName, FlowType.RE_PROVISION, reason = AnalyticsEvent.SETTINGS_REFRESH_BUTTON.value)
                LocationManager.trackLocationEvent(ContentName.SETTINGS_SCREEN, PieceName.REFRESH_BUTTON, EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF.event)
                logout()
            }
        }
        // refreshEvent drives refreshTrackLocation, which is the entry point of the refresh flow.
        settingsViewModel.refreshEvent.observe(this) { event: Boolean -> this.onRefreshTrackRequested(event) }
    }

    /**
     * Asks LocationManager for a location-derived country code and passes locationSettingsLauncher
     * so it can resolve disabled device location. The first callback logs out. The second receives
     * a pair whose first element goes to reprovision as the display country code.
     */
    private fun startRefreshFlow() {
        LocationManager.fetchLocationAndProceed(
            this,
            ContentName.SETTINGS_SCREEN,
            PieceName.REFRESH_BUTTON,
            FlowType.RE_PROVISION,
            AnalyticsEvent.SETTINGS_REFRESH_BUTTON.value,
            locationSettingsLauncher,
            ContentName.SETTINGS_SCREEN.contentName,
            { logout() },
            { pair ->
                val code = pair.first
                Timber.d("SettingsActivity : Country code is $code")
                reprovision(code)
            }
        )
    }

    /**
     * Offers two ways out of a denied permission: logging out, or opening the app's system
     * settings through onLocationPermissionRequested, which arms refreshPending so the refresh
     * retries when the user comes back.
     */
    private fun showPermissionDeniedDialog() {
        LocationUiUtils.showLogoutDialog(
            this,
            getString(R.string.redirect_to_data_saves),
            { this.logout() },
            { this.onLocationPermissionRequested(it) },
            analyticsTracker,
            AppScreen.SettingsScreen,
            FlowType.RE_PROVISION
        )
    }

    private fun onLocationPermissionRequested(it: PieceName) {
        // The flag is set after the settings screen is launched. Since the activity pauses while
        // that screen is in front, the flag is read in the following onResume.
        openLocationSettings()
        refreshPending = true
    }

    override fun onPause() {
        super.onPause()
        // Clearing here stops the history and test-call stream while the screen is paused, so no
        // popup is triggered then. The next onResume builds the stream again.
        resumeDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the reprovision, logout and profile subscriptions. In RxJava, anything added to a
        // disposed container is disposed at once.
        disposables.dispose()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only REQUEST_CODE_PERMISSION with a first result of GRANTED counts as a grant. An empty
        // grantResults array (Android returns one when the request is interrupted) and any other
        // request code both fall to the denied branch.
        if (requestCode == LocationManager.REQUEST_CODE_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationManager.logEvent(EventName.LOCATION_PERMISSION_GRANTED, "SETTINGS_SCREEN", FlowType.RE_PROVISION, reason = AnalyticsEvent.SETTINGS_REFRESH_BUTTON.value)
            Timber.d("SettingsActivity onRequestPermissionsResult: Location permission is Accepted")
            // Makes the same location lookup as startRefreshFlow, with the content name passed as
            // a literal string. A successful lookup reprovisions with the first element of the
            // returned pair.
            LocationManager.fetchLocationAndProceed(
                this,
                ContentName.SETTINGS_SCREEN,
                PieceName.REFRESH_BUTTON,
                FlowType.RE_PROVISION,
                AnalyticsEvent.SETTINGS_REFRESH_BUTTON.value,
                locationSettingsLauncher,
                "SETTINGS_SCREEN",
                { logout() },
                { pair ->
                    val displayCountryCode = pair.first
                    reprovision(displayCountryCode)
                }
            )
        } else {
            Timber.d("SettingsActivity onRequestPermissionsResult: Location permission is denied")
            analyticsTracker.trackInteraction(ContentName.SETTINGS_SCREEN.contentName, EventName.LOCATION_PERMISSION_DENIED.event, PieceName.REFRESH_BUTTON.pieceName)
            LocationManager.logEvent(EventName.LOCATION_PERMISSION_DENIED, "SETTINGS_SCREEN", FlowType.RE_PROVISION, reason = AnalyticsEvent.SETTINGS_REFRESH_BUTTON.value)
            // After the denial is logged to both analytics channels, the user gets the
            // logout-or-settings dialog.
            showPermissionDeniedDialog()
        }
    }

    override fun onResume() {
        Timber.d("SettingsActivity onResume")
        super.onResume()
        // Runs before the stream setup so that a return from the app settings screen restarts the
        // refresh exactly once. Resetting the flag after the call keeps a later resume from
        // repeating it.
        if (refreshPending) {
            refreshTrackLocation()
            refreshPending = false
        }
        // Each emission of the history-available flag is chained. When it is true, history is
        // unlocked first. Then the latest call log entry is fetched and paired with the flag, and
        // results arrive on the main thread. An error anywhere in the chain ends the subscription
        // and is only logged.
        deviceRepository.observeHistoryAvailable()
            .flatMap { showScreen: Boolean ->
                loadIfScreenShown(
                    showScreen
                )
            }
            .flatMap { showScreen: Boolean ->
                fetchTestCall(
                    showScreen
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair: Pair<Boolean, CallLogEntry> ->
                    this.onTestCallLoaded(
                        pair
                    )
                },
                { error: Throwable -> this.onTestCallError(error) }
            ).addTo(resumeDisposables)
        updateNotificationPermission()
    }

    private fun loadIfScreenShown(showScreen: Boolean): Observable<Boolean> {
        return if (showScreen) {
            // andThen emits the flag only after setHistoryLocked completes. If that call fails,
            // the error reaches onTestCallError and no entry is fetched.
            accountRepository.setHistoryLocked(false).andThen(Observable.just(showScreen))
        } else {
            Observable.just(showScreen)
        }
    }

    private fun fetchTestCall(showScreen: Boolean): Observable<Pair<Boolean, CallLogEntry>> {
        // The entry is fetched for both true and false flags. The flag travels in the pair so that
        // onTestCallLoaded can decide whether to show the popup.
        return testCallRepository.getLatestEntry()
            .toObservable()
            .map { call: CallLogEntry -> Pair(showScreen, call) }
    }

    private fun onTestCallLoaded(pair: Pair<Boolean, CallLogEntry>) {
        val (showScreen, call) = pair
        if (showScreen) {
            showTestCallPopup(call)
        }
    }

    private fun updateNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Set to true only on API 33 or later, when POST_NOTIFICATIONS is currently denied and
            // the app has already asked for it. For example, denied but never requested gives
            // false. Below API 33 the field keeps its previous value.
            val value: Boolean = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
                    && AppPreferences.isNotificationPermissionRequested
            settingsViewModel.isAutoRenew.set(value)
        }
    }

    private fun refreshTrackLocation() {
        // The dialog stays up until reprovision finishes, the profile read fails, or logout
        // replaces it. On the location path it stays through the permission and lookup steps.
        progressDialog.showDialog(this, "Refreshing Status, Please Wait...", "Refreshing status")

        var trackLocation: Boolean? = null
        lifecycleScope.launch {
            // Takes only the first profile emission and suspends until it arrives.
            val value = try {
                subscriptionRepository.observeProfile()
                    .firstOrError()
                    .await()
                    .trackLocation
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the lifecycle scope can end the coroutine. Without
                // this, the broader catch below would swallow it as a read failure.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "SettingsActivity : Unable to read profile")
                progressDialog.dismiss()
                return@launch
            }

            Timber.d("SettingsActivity : Value of trackLocation is $value")
            // Only a trackLocation of exactly 1 enables the location path. A value of 0, 2 or
            // anything else reprovisions without a country code.
            trackLocation = value == 1

            if (trackLocation as Boolean) {
                // The three callbacks, in order, start the refresh flow, show the
                // logout-or-settings dialog and log a denial event.
                LocationManager.requestLocationPermission(
                    this@SettingsActivity,
                    { startRefreshFlow() },
                    { showPermissionDeniedDialog() },
                    {
                        LocationManager.logEvent(
                            EventName.LOCATION_PERMISSION_DENIED,
                            ContentName.SETTINGS_SCREEN.contentName,
                            FlowType.RE_PROVISION,
                            reason = AnalyticsEvent.SETTINGS_REFRESH_BUTTON.value
                        )
                    },
                    reason = AnalyticsEvent.SETTINGS_REFRESH_BUTTON
                )
            } else {
                // Calls reprovision with its default empty code, which becomes null below.
                reprovision()
            }
        }
    }

    private fun onRefreshTrackRequested(event: Boolean) {
        if (event) refreshTrackLocation()
    }

    private fun reprovision(displayCountryCode: String = "") {
        // takeIf turns an empty code into null. So the non-location path and an empty lookup
        // result both send no display country code. The work runs on the IO scheduler, and results
        // come back on the main thread.
        countryCodeRepository.invoke(null, displayCountryCode.takeIf { it.isNotEmpty() }, AnalyticsEvent.SETTINGS_REFRESH_BUTTON)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loginResponseV2: String ->
                Timber.d("MJ: re-provision has been done successfully", loginResponseV2)
                progressDialog.dismiss()
            }, { error: Throwable ->
                Timber.e(error, "Error in re-provision")
                progressDialog.dismiss()
                // Only FraudAccountException gets a user-facing reaction. It shows the account's
                // error message, or a generic one when that is null, logs a blocked event and
                // opens a dialog whose action logs out. Other errors only dismiss the progress
                // dialog.
                if (error is FraudAccountException) {
                    val msg = error.account?.errorMessage ?: getString(R.string.error_something_went_wrong)
                    LocationUiUtils.logBlockedEvent("SettingsScreen", AnalyticsEvent.SETTINGS_REFRESH_BUTTON.value, error.account?.errorMessage, "", FlowType.RE_PROVISION, analyticsTracker)
                    LocationUiUtils.showEmailLinkDialog(this, msg) { logout() }
                }
            })
            .addTo(disposables)
    }

    private fun openLocationSettings() {
        // The two callbacks only record whether opening the app details screen succeeded or
        // failed. A failure is logged with its message and nothing else changes.
        LocationUiUtils.openAppSettings(
            this,
            {
                analyticsTracker.trackInteraction(
                    ContentName.LOCATION_SETTINGS.contentName,
                    "Open App details success",
                    PieceName.LOCATION_SETTINGS_DIALOG_BUTTON_MAIN_ACTIVITY.pieceName
                )
            },
            { exception: Exception ->
                Timber.e(exception, "Unable to open Location Settings screen")
                analyticsTracker.trackInteraction(
                    ContentName.LOCATION_SETTINGS.contentName,
                    "Open App details failure ${exception.message}",
                    PieceName.LOCATION_SETTINGS_DIALOG_BUTTON_MAIN_ACTIVITY.pieceName
                )
            }
        )
    }

    private fun onTestCallError(error: Throwable) {
        Timber.e(error, "getTestCallDetailsUseCase error $error")
    }

    private fun logout() {
        Timber.d("Settings Activity doLogout")
        // Dismisses whatever dialog is already showing, such as the refresh one, before showing
        // the logout progress.
        progressDialog.dismiss()
        progressDialog.showDialog(this, "Logging Out..")
        logoutUseCase.logout(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success, subscription data is cleared and logoutEvent is set to true. The
                // observer in onCreate turns that into finish plus the sign-in screen.
                SubscriptionDataCleaner.clearSubscriptionData()
                settingsViewModel.logoutEvent.value = true
                progressDialog.dismiss()
            }, { error -> logoutError(error) })
            .addTo(disposables)
    }

    private fun logoutError(throwable: Throwable) {
        Timber.e(throwable, "Failed to logout.")
        // A failed logout only hides the dialog, and the user stays on settings.
        progressDialog.dismiss()
    }

    private fun onSignOutRequested(it: Boolean) {
        if (it) {
            // Finishing first takes settings off the back stack. The activity is still a valid
            // context for starting sign-in in the same call.
            finish()
            SignInActivity.start(this, "Settings Activity")
        }
    }

    private fun onSubscriptionExpiryCheck(it: Boolean) {
        if (it) {
            // Values are read from the view model's observable fields at the moment the dialog
            // opens. The repurchase and upgrade actions both go through consumeSubscriptionList,
            // each with a different task.
            showCurrentSubscriptionExpiryDialog(
                activity = this,
                showRepurchase = settingsViewModel.canRenew.get(),
                renewalDate = settingsViewModel.expiryDate.get(),
                planName = settingsViewModel.accountSummary.get(),
                actionFrom = getString(R.string.upgrade_app_version),
                logger = analyticsTracker,
                repurchase = { viewToAnimate, dialog -> onRepurchaseClicked(viewToAnimate, dialog) },
                upgrade = { viewToAnimate, dialog -> onUpgradeClicked(viewToAnimate, dialog) }
            )
        }
    }

    private fun onRepurchaseClicked(viewToAnimate: View, nestedDialog: MJProgressDialog) {
        // The RePurchase task carries this activity, and the nested dialog is passed on to the
        // helper.
        repurchaseHelper.consumeSubscriptionList(
            PostSubscriptionListFetchTask.RePurchase(this),
            nestedDialog
        )
    }

    private fun onUpgradeClicked(viewToAnimate: View, nestedDialog: MJProgressDialog) {
        // Upgrade reuses the same helper with an Upgrade task of PurchaseType.RE_PURCHASE.
        repurchaseHelper.consumeSubscriptionList(
            PostSubscriptionListFetchTask.Upgrade(PurchaseType.RE_PURCHASE),
            nestedDialog
        )
    }

    private fun onRenewSubscriptionRequested(it: Boolean) {
        if (it) {
            Timber.d("MJ onClickRenewSubscription() " + settingsViewModel.accountSummary.get())
            try {
                // accountSummary serves as the product id. When it is non-empty, the store's
                // subscriptions page opens for that id and this package. Otherwise the general
                // subscriptions page opens.
                if (!settingsViewModel.accountSummary.get().isNullOrEmpty()) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/account/subscriptions?sku=${settingsViewModel.accountSummary.get()}&package=$packageName".toUri()
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/account/subscriptions".toUri()
                        )
                    )
                }
            } catch (exception: ActivityNotFoundException) {
                // ActivityNotFoundException is raised when no installed app handles the view
                // intent. Any other exception gets the same toast.
                Timber.e(exception, "Play store intent is not found to open")
                Toast.makeText(
                    this,
                    "Problem in opening Google Play Store",
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                Timber.e(e, "Problem in opening Google Play Store.")
                Toast.makeText(
                    this,
                    "Problem in opening Google Play Store",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun onAccountDetailsLoaded(accountData: AccountData) {
        // Only auto-renewing accounts reset the cached product id list to empty before
        // MainViewModel rechecks the subscription.
        if (accountData.isAutoRenewSubscription) {
            SubscriptionStore.productIds = emptyList<String>()
            mainViewModel.fetchSubscriptionCheck()
        }
    }

    override fun onStart() {
        super.onStart()
        // The profile is loaded each time the screen becomes visible, and results are handled on
        // the main thread.
        subscriptionRepository.getProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { accountData -> onAccountDetailsLoaded(accountData) },
                { e -> onAccountDetailsError(e) }
            ).addTo(disposables)
    }

    private fun onAccountDetailsError(onFailure: Throwable) {
        // Only logs the described failure, and the screen keeps its current state.
        Timber.d("trackAccountDataUseCase error: " + stackTraceMessage(onFailure))
    }

    private fun onPopupButtonOneClick(view: View) {
    }

    private fun onPopupRateClick(view: View) {
        // Opens the feedback screen tagged "testCall" and closes settings.
        MelvaNixActivity.start(this, "testCall")
        finish()
    }

    private fun showTestCallPopup(callLogEntry: CallLogEntry) {
        Timber.d("showPopUpScreen() " + callLogEntry)
        // Elapsed milliseconds from the entry's start time to now.
        val duration = System.currentTimeMillis() - callLogEntry.startTime.time
        Timber.d(
            "durationInMillis " + duration + " startTime "
                    + callLogEntry.startTime.time + " currentTime "
                    + System.currentTimeMillis()
        )
        // Formats whole minutes and leftover seconds without zero padding. For example, 125000 ms
        // gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5".
        val viewMessage = (TimeUnit.MILLISECONDS.toMinutes(duration).toString() + " : "
                + (TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(duration)
        )))
        // xrtp holds ';'-separated "key=value" call statistics
        val xrtpList: List<String> = callLogEntry.xrtp.split(";")
        // Each value is the text after the first '=' in fields 0, 1, 7 and 8. So xrtp must hold at
        // least nine fields, and each of those four must contain an '=', or the indexing throws.
        val totalPacketsSent = xrtpList[0].split("=")[1]
        val totalPacketsReceived = xrtpList[1].split("=")[1]
        val totalPacketsSentLoss = xrtpList[7].split("=")[1]
        val totalPacketsReceivedLoss = xrtpList[8].split("=")[1]
        val build = "Duration : $viewMessage" +
                "\nCode : " + callLogEntry.releaseCode +
                "\nSent(loss) : " + totalPacketsSent + "(" + totalPacketsSentLoss + "%)" +
                "\nReceived(loss) : " + totalPacketsReceived + "(" + totalPacketsReceivedLoss + "%)" +
                "\nCodec : " + callLogEntry.codecs
        // The OK button routes to an empty handler, and the rate button leaves for the feedback
        // screen.
        val customDialog: MJDialog = MJDialog.Builder(this)
            .setSecondLine(build)
            .setButton1(R.string.ok) { itv: View -> onPopupButtonOneClick(itv) }
            .setButton3(R.string.but_rate) { itv: View -> onPopupRateClick(itv) }
            .build()
        customDialog.setCancelable(false)
        customDialog.show()
    }
}
