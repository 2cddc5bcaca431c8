/*
 * Runs the subscription upgrade screen, gating an in-app "transition" purchase behind a sign-up
 * requirements check and, when required, a location permission and country-code lookup. The
 * upgrade click goes to loadSignupRequirements, then either straight to
 * SubscriptionViewModel.startPurchase or through the location permission flow and
 * startReProvision, which fills in the country code before it calls startPurchase. Observers of
 * the view model's LiveData react to the outcome: LOADING disables the UI, DONE refreshes the
 * session and closes the screen, and ERROR shows a dialog. SubscriptionViewModel.getEnabledFlag()
 * is a flag shared through the view model's class; this screen sets it to false while work runs
 * and back to true on its completion, failure and denial branches.
 */
package com.mj.callapp.ui.gui.iap

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.analytics.events.AnalyticsEvent as PurchaseFlow
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.authorization.service.pojo.AuthorizationService
import com.mj.callapp.databinding.ManageSubscriptionBinding
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.SnackbarHelper
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.gui.signup.SignUpActivity
import com.mj.callapp.ui.LocationUiUtils.logBlockedEvent
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.view.PostSubscriptionListFetchTask
import app.errors.FraudAccountException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.api.SessionApi
import app.mapper.SignUpRequirementsFields
import timber.log.Timber

/**
 * binding.activity exposes this instance to the layout alongside binding.model, so public methods
 * such as onClickUpgrade are reachable from layout expressions.
 */
class ManageSubscriptionActivity : BaseActivity() {
    companion object {
        private const val EXTRA_MANAGE_SUBSCRIPTION = "manage_subscription_extra"
        
        fun start(ctx: Context) {
            Timber.d("MJ: open()")
            ctx.startActivity(Intent(ctx, ManageSubscriptionActivity::class.java))
        }
        
        /**
         * Works like start but also writes the boolean under EXTRA_MANAGE_SUBSCRIPTION into the
         * launching intent.
         */
        fun startWithExtra(context: Context, manageSubscription: Boolean) {
            Timber.d("MJ: open()")
            val intent = Intent(context, ManageSubscriptionActivity::class.java)
            intent.putExtra(EXTRA_MANAGE_SUBSCRIPTION, manageSubscription)
            context.startActivity(intent)
        }
    }
    
    /**
     * Both view models come from Koin's viewModel() delegate, so they are scoped to this activity
     * and survive configuration changes.
     */
    private val subscriptionViewModel: SubscriptionViewModel by viewModel()
    private val mainViewModel: MainViewModel by viewModel()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Used here only to call refreshSession2 once a purchase reaches DONE.
     */
    private val billingRepository: SessionApi by inject()
    private val signUpService: AuthorizationService by inject()
    
    /**
     * Holds the session-refresh subscription created in the DONE branch, via the addTo extension.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("MJSUB: onCreate()")
        val binding = DataBindingUtil.setContentView<ManageSubscriptionBinding>(this, R.layout.activityManageSubscription)
        applyRootInsets(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        
        // Routing the toolbar arrow through the dispatcher makes it run the same handler
        // registered below as the system back action.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        
        binding.model = subscriptionViewModel
        binding.activity = this
        
        addBackPressedHandler {
            analyticsTracker.trackEvent(
                "Back button",
                AnalyticsEvent.BUTTON_ACTION,
                "ManageSubscriptionScreen")
            finish()
        }
        
        // Activity result launchers must be registered before the activity is started, so this
        // happens in onCreate; startReProvision later hands the launcher to
        // LocationManager.fetchLocationAndProceed.
        locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            SubscriptionViewModel.getEnabledFlag().set(true)
            // The flag is re-enabled for any result first; only RESULT_OK, meaning the settings
            // screen returned success, retries startReProvision, which then attempts the location
            // fetch again.
            if (result.resultCode == RESULT_OK) {
                LocationManager.logEvent(
                    LocationManager.EventName.DEVICE_LOCATION_SETTINGS_TURNED_ON,
                    LocationManager.ContentName.MANAGE_SUBSCRIPTIONS_SCREEN.contentName,
                    AnalyticsEvent.SUBS_PURCHASE,
                    reason = PurchaseFlow.MANAGE_SUBSCRIPTION_OUT_OF_BAND.value)
                startReProvision(this)
            } else {
                LocationManager.logEvent(
                    LocationManager.EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF,
                    LocationManager.ContentName.MANAGE_SUBSCRIPTIONS_SCREEN.contentName,
                    AnalyticsEvent.SUBS_PURCHASE,
                    reason = PurchaseFlow.MANAGE_SUBSCRIPTION_OUT_OF_BAND.value)
                LocationManager.trackLocationEvent(LocationManager.ContentName.MANAGE_SUBSCRIPTIONS_SCREEN,
                    LocationManager.PieceName.UPGRADE_BUTTON,
                    LocationManager.EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF.event)
            }
        }
        
        subscriptionViewModel.getPurchaseState().observe(this) { iapPurchaseState: IapPurchaseState? ->
            when (iapPurchaseState) {
                IapPurchaseState.INIT -> Timber.d("MJSUB: State:INIT")
                // LOADING is set by loadSignupRequirements, startReProvision and the
                // permission-granted path, so any of them disables the bound controls through the
                // shared flag.
                IapPurchaseState.LOADING -> SubscriptionViewModel.getEnabledFlag().set(false)
                IapPurchaseState.DONE -> {
                    Toast.makeText(this, "Purchase Done!!", Toast.LENGTH_LONG).show()
                    SubscriptionViewModel.getEnabledFlag().set(false)
                    // The session is refreshed after a purchase; both the success and error
                    // callbacks re-enable the flag and finish the screen, so the user leaves
                    // whatever the refresh outcome.
                    billingRepository.refreshSession2(null, null, PurchaseFlow.MANAGE_SUBSCRIPTION_OUT_OF_BAND)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { 
                                Timber.d("MJSUB: Provision success after purchase done")
                                SubscriptionViewModel.getEnabledFlag().set(true)
                                finish()
                            },
                            { e1: Throwable ->
                                if (e1 is FraudAccountException) {
                                    logBlockedEvent("ManageSubscriptionScreen",
                                        PurchaseFlow.MANAGE_SUBSCRIPTION_OUT_OF_BAND.value,
                                        e1.account?.clientIp, "", AnalyticsEvent.RE_PROVISION, analyticsTracker)
                                }
                                Timber.e(e1, "MJSUB: Provision failed after purchase done")
                                SubscriptionViewModel.getEnabledFlag().set(true)
                                finish()
                            }
                        ).addTo(compositeDisposable)
                }
                IapPurchaseState.ERROR -> {
                    Timber.e("MJSUB: Problem in Subscription transition ${subscriptionViewModel.errorMessage}")
                    // The second line shows the view model's errorMessage; the contact-support
                    // button calls setCurrentPurpose on the view model, and the cancel button has
                    // an empty handler.
                    MJDialog.Builder(this)
                        .setFirstLine(getString(R.string.subscriptionProblem))
                        .setSecondLine(subscriptionViewModel.errorMessage)
                        .setButton1(android.R.string.cancel) { }
                        .setButton3(getString(R.string.contactSupport)) { subscriptionViewModel.setCurrentPurpose("") }
                        .build()
                        .show()
                }
                IapPurchaseState.FINISH -> TODO()
                IapPurchaseState.DO_NOTHING -> {}
                null -> TODO()
            }
        }
        
        // When the event carries true, a snackbar offers Retry; the anchor view
        // R.id.snackbarAnchor must exist in the layout or the !! throws.
        subscriptionViewModel.getErrorEvent().observe(this) { fetched: Boolean ->
            if (fetched) {
                SnackbarHelper.showSnackbar(findViewById<View>(R.id.snackbarAnchor)!!,
                    getString(R.string.productsFetchFailed),
                    R.string.retry,
                    "ManageSubscriptionActivity_ProductsFetchFailed") {
                    // Retry
                    analyticsTracker.trackEvent(
                        "Retry button",
                        AnalyticsEvent.BUTTON_ACTION,
                        "ManageSubscriptionScreen")
                    // Resetting the purchase state to INIT is how Retry hands control back to the
                    // view model; this screen itself only logs INIT.
                    subscriptionViewModel.getPurchaseState().value = IapPurchaseState.INIT
                }
            }
        }
        
        // The event's boolean only decides whether to open the Play Store subscriptions page;
        // false does nothing.
        subscriptionViewModel.getNumberSelectionEvent().observe(this) { stillInGracePeriod: Boolean ->
            if (stillInGracePeriod) {
                openPlayStoreSubscriptions()
            }
        }
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only REQUEST_CODE_PERMISSION is handled here, and within it only ACCESS_COARSE_LOCATION
        // entries are acted on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only REQUEST_CODE_PERMISSION is handled here; other codes go only to super.
        if (requestCode == LocationManager.REQUEST_CODE_PERMISSION) {
            // permissions and grantResults are parallel arrays, so index i pairs each name with
            // its result; for [FINE, COARSE] with [GRANTED, DENIED] only the second entry matches
            // and takes the denied branch.
            for ((i, permission) in permissions.withIndex()) {
                if (permission == Manifest.permission.ACCESS_COARSE_LOCATION && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("ManageSubscriptionActivity onRequestPermissionsResult: Location permission is Accepted")
                    LocationManager.logEvent(LocationManager.EventName.LOCATION_PERMISSION_GRANTED,
                        LocationManager.ContentName.MANAGE_SUBSCRIPTIONS_SCREEN.contentName,
                        AnalyticsEvent.SUBS_PURCHASE,
                        reason = PurchaseFlow.MANAGE_SUBSCRIPTION_OUT_OF_BAND.value)
                    // Setting LOADING before reprovisioning disables the UI while the location
                    // fetch and purchase run.
                    subscriptionViewModel.getPurchaseState().value = IapPurchaseState.LOADING
                    startReProvision(this)
                }
                if (permission == Manifest.permission.ACCESS_COARSE_LOCATION && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Timber.d("ManageSubscriptionActivity onRequestPermissionsResult: Location permission is Denied")
                    SubscriptionViewModel.getEnabledFlag().set(true)
                    LocationManager.logEvent(LocationManager.EventName.LOCATION_PERMISSION_DENIED,
                        LocationManager.ContentName.MANAGE_SUBSCRIPTIONS_SCREEN.contentName,
                        AnalyticsEvent.SUBS_PURCHASE,
                        reason = PurchaseFlow.MANAGE_SUBSCRIPTION_OUT_OF_BAND.value)
                    analyticsTracker.logInteraction(LocationManager.ContentName.MANAGE_SUBSCRIPTIONS_SCREEN.contentName,
                        LocationManager.EventName.LOCATION_PERMISSION_DENIED.event, LocationManager.PieceName.UPGRADE_BUTTON.pieceName)
                    // On denial the user is sent to SignUpActivity with extras asking it to open
                    // its location screen, identifying this screen as the origin.
                    val intent = Intent(this, SignUpActivity::class.java)
                    intent.putExtra("from", LocationManager.ScreenOrigin.FROM_MANAGESUBSCRIPTION.screenName)
                    intent.putExtra("openLocationScreen", true)
                    startActivity(intent)
                }
            }
        }
    }
    
    /**
     * The analytics name is the tapped Button's text, falling back to "Upgrade" when the view is
     * not a Button or has no text.
     */
    fun onClickUpgrade(view: View) {
        analyticsTracker.trackEvent("UpgradeSubscription",
            AnalyticsEvent.BUTTON_ACTION,
            ManageSubscriptionActivity::class.java.simpleName,
            name = (view as? Button)?.text?.toString() ?: "Upgrade")
        loadSignupRequirements(this)
    }
    
    private fun loadSignupRequirements(activity: Activity) {
        // LOADING is set synchronously on the main thread before any network work starts.
        subscriptionViewModel.getPurchaseState().value = IapPurchaseState.LOADING
        // A var captured by the coroutine and read in invokeOnCompletion; if the fetch throws, it
        // keeps this default value.
        var signUpRequirements = SignUpRequirementsFields()
        // A null phone number becomes an empty string instead of failing here.
        val phoneNumber = mainViewModel.phoneNumber.get()?.trim() ?: ""
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null response throws from !! and lands in the catch block like any other
                // failure.
                signUpRequirements = signUpService.fetchStatus(phoneNumber, "tn")!!
                Timber.d("Response of getSignUpRequirements " + signUpRequirements.gpsLocation)
            } catch (e: Exception) {
                Timber.e(e, "Error while getting details from /getSignupRequirements api")
                // Dialogs must be built on the main thread, hence the switch from the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    MJDialog.Builder(activity)
                        .setFirstLine(activity.getString(R.string.signupError))
                        .setButton2(R.string.ok) { }
                        .build()
                        .show()
                }
                // Cancelling makes the job finish with a CancellationException, so the completion
                // handler below sees a non-null cause, re-enables the flag and skips the purchase
                // step.
                cancel("No longer needed")
            }
        }.invokeOnCompletion { e: Throwable? ->
            if (e != null) {
                Timber.e(e, "Error while getting details from /getSignupRequirements api")
                SubscriptionViewModel.getEnabledFlag().set(true)
                return@invokeOnCompletion
            }
            // Only a gpsLocation of exactly 1 goes through the location permission flow; any other
            // value starts the purchase at once with the current LocationManager.countryCode.
            if (signUpRequirements.gpsLocation == 1) {
                // Judging by their bodies, the three callbacks in order start reprovisioning,
                // re-enable the flag and open SignUpActivity's location screen, or only log a
                // denial.
                LocationManager.requestLocationPermission(
                    this,
                    {
                        CoroutineScope(Dispatchers.Main).launch {
                            startReProvision(this@ManageSubscriptionActivity)
                        }
                    },
                    {
                        SubscriptionViewModel.getEnabledFlag().set(true)
                        val intent = Intent(this, SignUpActivity::class.java)
                        intent.putExtra("from", LocationManager.ScreenOrigin.FROM_MANAGESUBSCRIPTION.screenName)
                        intent.putExtra("openLocationScreen", true)
                        startActivity(intent)
                    },
                    {
                        LocationManager.logEvent(LocationManager.EventName.LOCATION_PERMISSION_DENIED,
                            LocationManager.ContentName.MANAGE_SUBSCRIPTIONS_SCREEN.contentName,
                            AnalyticsEvent.SUBS_PURCHASE,
                            reason = PurchaseFlow.MANAGE_SUBSCRIPTION_OUT_OF_BAND.value)
                    },
                    reason = PurchaseFlow.UPGRADE)
            } else {
                CoroutineScope(Dispatchers.Main).launch { subscriptionViewModel.startPurchase(this@ManageSubscriptionActivity, "tn",
                    PostSubscriptionListFetchTask.Upgrade(PurchaseType.TRANSITION), null, LocationManager.countryCode) }
            }
        }
    }
    
    /**
     * Ensures a country code exists before purchasing: a non-empty LocationManager.countryCode is
     * used directly, otherwise the device location is fetched first.
     */
    private fun startReProvision(activity: Activity) {
        subscriptionViewModel.getPurchaseState().value = IapPurchaseState.LOADING
        if (LocationManager.countryCode.isEmpty()) {
            val contentName = LocationManager.ContentName.MANAGE_SUBSCRIPTIONS_SCREEN
            // The launcher lets LocationManager ask the user to turn on location settings, and its
            // result re-enters this method through the launcher's callback in onCreate; the first
            // lambda re-enables the flag on failure, and the second passes the first destructured
            // component on as the location argument to startPurchase.
            LocationManager.fetchLocationAndProceed(
                activity,
                contentName,
                LocationManager.PieceName.UPGRADE_BUTTON,
                AnalyticsEvent.SUBS_TRANSITION,
                PurchaseFlow.MANAGE_SUBSCRIPTION_OUT_OF_BAND.value,
                locationSettingsLauncher,
                contentName.contentName,
                { SubscriptionViewModel.getEnabledFlag().set(true) },
                { (location) ->
                    subscriptionViewModel.startPurchase(this, "tn",
                        PostSubscriptionListFetchTask.Upgrade(PurchaseType.TRANSITION), null, location)
                })
        } else {
            subscriptionViewModel.startPurchase(this, "tn",
                PostSubscriptionListFetchTask.Upgrade(PurchaseType.TRANSITION), null, LocationManager.countryCode)
        }
    }
    
    /**
     * When productId is set, the Play Store subscriptions link is narrowed to that product and
     * this app's package; otherwise it opens the general subscriptions page.
     */
    private fun openPlayStoreSubscriptions() {
        try {
            if (!subscriptionViewModel.productId.get().isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + subscriptionViewModel.productId.get()
                        + "&package=" + packageName)))
            } else {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")))
            }
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "MJSUB Play store intent is not found to open")
            Toast.makeText(this, "Problem in opening Google Play Store", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Timber.e(e, "MJSUB Problem in opening Google Play Store")
            Toast.makeText(this, "Problem in opening Google Play Store", Toast.LENGTH_LONG).show()
        }
    }
}
