/*
 * Runs the sign-in screen by observing the view model's LiveData. State changes choose a fragment,
 * a dialog or the next activity. The one-shot flags loading_live and fetchLocation are set back to
 * false as soon as they are seen true. Both flags lead to a location fetch, and
 * locationForPurchase, set just before, decides whether the result goes to performSignIn or
 * checkSubscriptionHistory. The permission callbacks and the settings-resolution launcher all end
 * in fetchLocation or in resetting the form. The companion offers several ways to launch the
 * screen, and its preferences field stays null until an instance has been created.
 */
package com.mj.callapp.ui.gui.signin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.SignInBinding
import com.mj.callapp.setupBinding
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.LocationManager.ScreenOrigin
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.signup.LocationWarningFragment
import com.mj.callapp.ui.gui.signup.SignupFragment
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.android.paidappsignupscreens.openIapSelectSubscriptionActivity
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import app.analytics.events.AnalyticsEvent as PermissionReason

/**
 * Sign-in screen: hosts the form (SignInFragment) and the error dialog (SignInDialogFragment),
 * both bound to the activity's SignInViewModel, and opens the screen each SignInState calls for.
 */
class SignInActivity : BaseActivity() {

    private val viewModel: SignInViewModel by viewModel()
    private val reactiveBilling: ReactivePlayBilling by inject()
    private lateinit var binding: SignInBinding
    /**
     * Assigned in onCreate because registerForActivityResult must be called before the activity is
     * started.
     */
    private lateinit var signInLocationLauncher: ActivityResultLauncher<IntentSenderRequest>

    /** What the fetched country code is for: the form's sign-in or the purchase history check. */
    private var locationForPurchase = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate() launched from ${intent.getStringExtra(INIT_KEY)}")
        // Writes the shared companion field, so code that reads SignInActivity.preferences gets
        // null before the first onCreate.
        preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.SIGN_IN)
        binding.signInModel = viewModel
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner = this
        applyRootInsets(binding.root)
        setupBinding(binding, this)

        signInLocationLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == RESULT_OK) fetchLocation() else viewModel.resetForm()
            }

        // A missing extra reads as false, so this only ever sets the flag and never clears it.
        if (intent.getBooleanExtra(SKIP_LOCATION_WARNING_KEY, false)) {
            viewModel.geoLocationWarned = true
        }
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            showFragment(SignInFragment.createInstance())
        }

        viewModel.stateLiveData.observe(this) { state -> onStateChanged(state) }
        // The form's sign-in button: the country code is fetched first, then the sign-in runs.
        viewModel.loading_live.observe(this) { start ->
            if (start == true) {
                // Reset first because LiveData hands its last value to a new observer after
                // recreation, and a stale true would start a second permission request.
                viewModel.loading_live.value = false
                // Must be set before requestLocation, because fetchLocation reads it later from
                // the permission callback.
                locationForPurchase = false
                requestLocation()
            }
        }
        // Location is required before a purchase: the location screen asks for it.
        viewModel.purchaseOrigin.observe(this) { origin ->
            Timber.d("purchase origin $origin")
            // The origin is only logged. The same signup fragment opens for any value.
            showFragment(SignupFragment.newInstance(ScreenOrigin.FROM_SIGNIN.screenName))
        }
        viewModel.fetchLocation.observe(this) { fetch ->
            if (fetch == true) {
                viewModel.fetchLocation.value = false
                locationForPurchase = true
                // This path calls fetchLocation directly and skips the permission request that the
                // sign-in path makes.
                fetchLocation()
            }
        }
        // A pending purchase was paid: the account is provisioned with it.
        viewModel.signInSuccess.observe(this) { success ->
            val data = viewModel.provRequestData
            // A null provRequestData means no pending purchase, and the event is ignored.
            if (success == true && data != null) {
                viewModel.sendProvRequest(
                    this, data.signUpParams, data.productId, data.maxPollTime, data.pollInterval,
                    data.goToMainTab, LocationManager.countryCode
                )
            }
        }

        // The intent outlives recreation, so the error is shown again each time onCreate runs with
        // it.
        intent.getStringExtra(ERROR_MESSAGE_KEY)?.let { viewModel.showError(it) }
        // A purchase made before (and not yet provisioned) completes the account by itself.
        viewModel.handlePendingTransactions(reactiveBilling, this, true)
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(AppResources.ViewIds.frame_container, fragment)
            .commitAllowingStateLoss()
    }

    private fun onStateChanged(state: SignInState?) {
        Timber.d("state $state")
        when (state) {
            SignInState.INIT_FORM -> {
                // Replaces only when another fragment is showing, so a form already on screen
                // keeps its state.
                if (supportFragmentManager.findFragmentById(AppResources.ViewIds.frame_container) !is SignInFragment) {
                    showFragment(SignInFragment.createInstance())
                }
            }
            SignInState.ERROR, SignInState.PROVISION_ERROR, SignInState.QUERY_PURCHASE_ERROR -> {
                // Only one dialog is shown while viewModel.fragment holds a reference.
                if (viewModel.fragment == null) {
                    viewModel.fragment = SignInDialogFragment.show(this)
                }
            }
            SignInState.DONE -> {
                // The launcher's routing decides between the agreement and the main screen.
                InitActivity.open(this)
                // Finishing removes sign-in from the back stack, so Back does not return to it.
                finish()
            }
            // A disabled account closes the screen the same way FINISH does.
            SignInState.FINISH, SignInState.ACCOUNT_DISABLED -> finish()
            SignInState.CREATE_ACCOUNT -> viewModel.handlePendingTransactions(reactiveBilling, this, false)
            SignInState.NUM_SELECTION -> openIapSelectSubscriptionActivity(
                this,
                convertSubscriptions(viewModel.availableSubscriptions),
                purchaseType = PurchaseType.NEW_PURCHASE
            )
            SignInState.OPEN_LOCATION_WARNING ->
                showFragment(LocationWarningFragment.newInstance(ScreenOrigin.FROM_SIGNIN.screenName))
            SignInState.OPEN_LOCATION_SETTINGS -> LocationUiUtils.openAppSettings(
                this,
                { Timber.d("App settings opened") },
                { e -> Timber.e(e, "Unable to open the app settings") })
            SignInState.ACTION -> openConnectivitySettings()
            else -> Unit
        }
    }

    private fun openConnectivitySettings() {
        try {
            startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
        } catch (e: ActivityNotFoundException) {
            // Without an activity for the panel, the failure is logged and nothing opens.
            Timber.e(e, "No connectivity panel")
        }
    }

    private fun requestLocation() {
        LocationManager.requestLocationPermission(
            activity = this,
            onGranted = { fetchLocation() },
            onDenied = { onLocationDenied() },
            reason = PermissionReason.INTERACTIVE_SIGN_IN
        )
    }

    private fun onLocationDenied() {
        LocationManager.showLocationDialog(this, AppResources.StringResources.locationPermissionDenied) {
            // Dismissing the dialog resets the form so the user can try again.
            viewModel.resetForm()
        }
    }

    private fun fetchLocation() {
        // LOADING is set before the fetch. The failure lambda and a cancelled resolution both call
        // resetForm to leave it.
        viewModel.state.value = SignInState.LOADING
        LocationManager.fetchLocationAndProceed(
            this,
            ContentName.SIGN_IN_ACTIVITY,
            if (locationForPurchase) PieceName.PURCHASE_BUTTON else PieceName.SIGN_IN_BUTTON,
            AnalyticsEvent.INTERACTIVE_PROVISION,
            PermissionReason.INTERACTIVE_SIGN_IN.value,
            signInLocationLauncher,
            ContentName.SIGN_IN_ACTIVITY.contentName,
            { viewModel.resetForm() }
        ) { location ->
            if (locationForPurchase) {
                // Both branches pass location.first. Only the purchase branch adds
                // LocationManager.countryName.
                viewModel.checkSubscriptionHistory(this, location.first, LocationManager.countryName)
            } else {
                viewModel.performSignIn(this, location.first)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only LocationManager's request code is handled here.
        if (requestCode == LocationManager.REQUEST_CODE_PERMISSION) {
            // An empty grantResults, as after a cancelled request, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation()
            } else {
                onLocationDenied()
            }
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "SignInPreferences"
        private const val SKIP_LOCATION_WARNING_KEY = "skip_location_warning"

        /** The sign-in preferences (subscription expiry flags); set when the screen is created. */
        var preferences: SharedPreferences? = null

        /** Opens sign-in on top of the current screens. */
        fun open(ctx: Context, reason: String) {
            Timber.d("open() $reason")
            // No flags are set, so sign-in is pushed onto the caller's task.
            ctx.startActivity(Intent(ctx, SignInActivity::class.java).putExtra(INIT_KEY, reason))
        }

        /** Opens sign-in as the only screen of the task (after a logout or a failed flow). */
        fun start(context: Context, launchedFrom: String = "") {
            Timber.d("start() $launchedFrom")
            val intent = Intent(context, SignInActivity::class.java)
            // Clearing the task means Back from sign-in leaves the app instead of returning to
            // earlier screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(INIT_KEY, launchedFrom)
            context.startActivity(intent)
        }

        /**
         * Same as start, with source used as launchedFrom.
         */
        fun startWithSource(context: Context, source: String) = start(context, source)

        fun startFrom(context: Context, source: String) = start(context, source)

        /** Opens sign-in showing an error from the screen that failed. */
        fun openWithError(ctx: Context, errorMessage: String) {
            Timber.d("openWithError() $errorMessage")
            val intent = Intent(ctx, SignInActivity::class.java)
            // No INIT_KEY extra is added, so onCreate logs null as the launch origin.
            intent.putExtra(ERROR_MESSAGE_KEY, errorMessage)
            ctx.startActivity(intent)
        }
    }
}
