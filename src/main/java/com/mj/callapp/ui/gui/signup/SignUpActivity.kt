/*
 * Runs a multi-step sign-up flow whose screens are fragments swapped into one container. The view
 * model posts SignUpState values to navigationEvents, and handleSignUpState turns each value into
 * a screen change. Each fragment is pushed with its destination tag as the back-stack entry name,
 * and popBackstack reads the name of the top entry to decide how far to unwind or whether to
 * finish. Submitting the form may first need the user's country: the code reuses a country cached
 * in LocationManager, or asks for location permission and device location settings, then passes
 * the country to loadPurchaseHistory. The location dialogs can instead raise dismissEvent, which
 * opens sign in and closes this activity, and reaching DONE stores the credentials and opens the
 * subscription purchase screen.
 */
package com.mj.callapp.ui.gui.signup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.android.paidappsignupscreens.data.User
import com.ralretra.android.paidappsignupscreens.openIapSelectSubscriptionActivity
import com.mj.callapp.AppResources.LayoutIds
import com.mj.callapp.AppResources.StringResources
import com.mj.callapp.AppResources.ViewIds
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.databinding.SignUpFragmentBinding
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.EventName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.LocationManager.ScreenOrigin
import com.mj.callapp.ui.SignInDestination
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.signin.convertSubscriptions
import com.mj.callapp.ui.utils.AnalyticsTracker
import app.analytics.events.AnalyticsEvent as LocationRequestOrigin
import app.model.SignUpParams
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * View model state survives recreation through saveState and restoreState; everything else in this
 * class is rebuilt in onCreate from the launching intent.
 */
class SignUpActivity : BaseActivity() {

    private lateinit var binding: SignUpFragmentBinding
    /**
     * Koin's viewModel delegate ties the instance to this activity, so the same view model
     * outlives configuration changes, while this class and its binding are recreated.
     */
    private val viewModel: SignUpViewModel by viewModel()

    private val privacyUrl = "https://www.provider.example/privacy.html"
    private val termsUrl = "https://my.provider.example/plain_tos.html"
    /**
     * Read once from the launching intent. When true, the flow starts on the location screen, and
     * backing out of that screen ends the activity.
     */
    private var openLocationScreen: Boolean = false
    /**
     * Resolved from Koin on first use; within this class it is read only in the denied branch of
     * onRequestPermissionsResult.
     */
    val analytics by lazy { get<AnalyticsTracker>() }

    private val fragmentManager: FragmentManager = supportFragmentManager

    /**
     * Recomputed from the fragment manager on every read instead of being cached, so each check
     * sees the current stack depth.
     */
    private val backStackEntryCount: Int
        get() = fragmentManager.backStackEntryCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.signUp)

        // The saved state is restored before any observer below is attached.
        if (savedInstanceState != null) {
            viewModel.restoreState(savedInstanceState)
        }
        openLocationScreen = intent.getBooleanExtra("openLocationScreen", false)
        binding = DataBindingUtil.setContentView(this, LayoutIds.signUp)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The LiveData observers use this activity as owner, so they receive values only while it
        // is started and are removed when it is destroyed.
        viewModel.navigationEvents.observe(this, ::handleSignUpState)

        if (openLocationScreen) {
            viewModel.navigation.value = SignUpState.OPEN_LOCATION_SETTINGS
        }
        viewModel.permissionGranted.observe(this, ::onExitRequested)
        viewModel.webLink.observe(this, ::showLegalText)
        addBackPressedHandler { onBackRequested() }

        // ---- Location permission flow ----
        val isLocationRequestFeatureOnEnabled = if (intent.hasExtra(EXTRA_LOCATION_REQUEST_FEATURE)) {
            // A missing extra gives false here but leaves locationChecking untouched. Only a
            // launch through open(), which always writes the extra, overrides the view model's
            // value.
            intent.getBooleanExtra(EXTRA_LOCATION_REQUEST_FEATURE, false)
        } else {
            false
        }
        if (intent.hasExtra(EXTRA_LOCATION_REQUEST_FEATURE)) {
            viewModel.locationChecking.set(isLocationRequestFeatureOnEnabled)
        }

        // submitEvent starts the country check in fetchLocation, locationEvent re-runs it from the
        // location screen, and dismissEvent abandons sign up in favour of sign in.
        viewModel.submitEvent.observe(this, ::fetchLocation)
        viewModel.locationEvent.observe(this, ::onLocationRequired)
        viewModel.dismissEvent.observe(this, ::onSignInRequested)
        // Registered inside onCreate, before the activity starts, as the Activity Result API
        // requires. It is passed to every fetchLocationAndProceed call, so the system prompt to
        // enable device location reports back to onLocationSettingsResult.
        locationSettingsLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                onLocationSettingsResult(result)
            }
    }

    /** Location */

    private fun onLocationRequired(it: Boolean) {
        // False values are ignored; true shows LOADING and fetches the location, with analytics
        // tagged as the location-settings screen's proceed button.
        if (it) {
            // Check location before proceeding with sign up
            viewModel.navigation.value = SignUpState.LOADING
            LocationManager.fetchLocationAndProceed(
                context = this,
                contentName = ContentName.LOCATION_SETTINGS,
                pieceName = PieceName.PROCEED_BUTTON,
                category = com.mj.callapp.AnalyticsEvent.SIGN_UP,
                reason ="",
                locationSettingsLauncher = locationSettingsLauncher,
                from = "SIGN_UP_ACTIVITY",
                dialog = {setLocationProceedFlag()},
                onLocationFetched = { (countryCode, countryName) ->
                    onCountryResolved(countryCode, countryName)
                }
            )
        }
    }

    /**
     * Setting dismissEvent to true makes onSignInRequested, observed from onCreate, open sign in
     * and finish this activity.
     */
    private fun setLocationProceedFlag() {
        viewModel.dismissEvent.value = true
    }

    private fun onCountryResolved(
        countryCode: String,
        countryName: String
    ) {
        // The resolved country goes to loadPurchaseHistory, the same step fetchLocation takes when
        // a country is already cached.
        viewModel.loadPurchaseHistory(this, countryCode, countryName)
    }

    private fun onLocationSettingsResult(result: ActivityResult) {
        // RESULT_OK means the user enabled device location from the system prompt, so the fetch is
        // retried. Any other code, including a cancel, logs the refusal to both analytics paths
        // and posts DO_NOTHING, which leaves the current screen as it is.
        if (result.resultCode == Activity.RESULT_OK) {

            LocationManager.logEvent(
                EventName.DEVICE_LOCATION_SETTINGS_TURNED_ON,
                "SIGN_UP_ACTIVITY",
                com.mj.callapp.AnalyticsEvent.SIGN_UP
            )

            viewModel.navigation.value = SignUpState.LOADING
            LocationManager.fetchLocationAndProceed(
                context = this,
                contentName = ContentName.EMAIL_SCREEN,
                pieceName = PieceName.NEXT_BUTTON,
                category = com.mj.callapp.AnalyticsEvent.SIGN_UP,
                reason ="",
                locationSettingsLauncher = locationSettingsLauncher,
                from = "SIGN_UP_ACTIVITY",
                dialog = {setEmailProceedFlag()},
                onLocationFetched = { (countryCode, countryName) ->
                    onEmailLocationResolved(countryCode, countryName)
                }
            )
        } else {

            LocationManager.logEvent(
                EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF,
                "SIGN_UP_ACTIVITY",
                com.mj.callapp.AnalyticsEvent.SIGN_UP
            )
            LocationManager.trackLocationEvent(
                locationContentName = ContentName.EMAIL_SCREEN,
                locationPieceName = PieceName.NEXT_BUTTON,
                event = EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF.event
            )
            viewModel.navigation.value = SignUpState.DO_NOTHING
        }
    }

    private fun setEmailProceedFlag() {
        // Has the same effect as setLocationProceedFlag: onSignInRequested opens sign in and
        // finishes this activity.
        viewModel.dismissEvent.value = true
    }

    private fun onEmailLocationResolved(
        countryCode: String,
        countryName: String
    ) {
        viewModel.loadPurchaseHistory(this, countryCode, countryName)
    }


    /**
     * Most screen states push a fragment through showFragment, whose tag becomes the back-stack
     * entry name that popBackstack later matches. LOADING and DO_NOTHING change nothing, and
     * FINISH, POP_BACKSTACK, ERROR and DONE act without pushing.
     */
    private fun handleSignUpState(contentScreenData: SignUpState) {
        Timber.d("Sign up state: ${contentScreenData.name}")
        when (contentScreenData) {
            SignUpState.INIT_FORM -> showFragment(SignUpFragment.create(), SignInDestination.CREATE_ACCOUNT.tag)
            SignUpState.LOADING -> {
                // Nothing to do here
            }

            SignUpState.OPEN_EMAIL_VALIDATION -> {
                val fragment = VerificationCodeFragment.create()
                // The button is enabled on entering email validation; popBackstack disables it
                // again when the user backs out of this screen.
                viewModel.buttonEnabled.set(true)
                showFragment(fragment, SignInDestination.EMAIL_VALIDATION.tag)
            }

            SignUpState.OPEN_PASSWORD -> showFragment(PasswordFragment.create(), SignInDestination.OPEN_PASSWORD.tag)

            SignUpState.OPEN_TOS -> {
                binding.titleText.text = getString(StringResources.termsAgreementTitle)
                // canProceed is true on the agreement screen; showLegalText sets it back to false
                // while a terms or privacy page is open.
                viewModel.canProceed.set(true)
                showFragment(SignUpAgreementFragment.create(), SignInDestination.OPEN_TOS.tag)
            }

            SignUpState.DONE -> {
                Timber.d("signUpParams emailId ${viewModel.email.get()?.trim()} name: ${viewModel.name.get()?.trim()},lastname:${viewModel.lastName.get()?.trim()}, accountID: ${viewModel.accountResult.get()}")
                // Every field is read with !!, so DONE may only be posted once email, name, last
                // name, password and accountResult all hold values. A null field throws
                // NullPointerException here.
                val signUpParams = SignUpParams(
                    viewModel.email.get()!!.trim(),
                    viewModel.name.get()!!.trim(),
                    viewModel.lastName.get()!!.trim(),
                    viewModel.password.get()!!.trim(),
                    viewModel.accountResult.get()!!,
                    isNewUser = true
                )

                Timber.d("signUpParams prepared")
                val list = convertSubscriptions(viewModel.subscriptions)
                Timber.d("iapSelectSubscription,available subs $list")

                // The credentials are saved before the purchase screen is launched; this activity
                // is not finished here.
                val user = User(signUpParams.email, signUpParams.password, signUpParams.accountId)
                AppPreferences.saveUserCredentials(user)

                openIapSelectSubscriptionActivity(this, list, purchaseType = PurchaseType.NEW_PURCHASE)
            }

            SignUpState.FINISH -> finish()
            SignUpState.POP_BACKSTACK -> popBackstack()
            SignUpState.ERROR -> showError()
            SignUpState.OPEN_LOCATION_SETTINGS -> {
                val backStackEntryCount = backStackEntryCount
                // With an empty stack, the location screen is the first screen, and its origin
                // comes from the intent's "from" extra. If that extra is absent, FROM_MAINACTIVITY
                // is used.
                if (backStackEntryCount == 0) {
                    val fromScreen = intent.getStringExtra("from")
                    val fragment =
                        SignupFragment.newInstance(
                            fromScreen
                                ?: ScreenOrigin.FROM_MAINACTIVITY.screenName
                        )
                    viewModel.locationPending.set(true)
                    viewModel.buttonEnabled.set(false)
                    showFragment(fragment, SignInDestination.OPEN_LOCATION_SETTINGS.tag)
                } else {
                    val topFragment = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
                    // Pushing is skipped when location settings is already on top, so repeated
                    // posts, for example from onResume, don't stack copies. For a stack
                    // [CREATE_ACCOUNT, EMAIL_VALIDATION], the count is 2 and the top is
                    // EMAIL_VALIDATION, so the screen is pushed with FROM_SIGNUP as its origin.
                    if (topFragment.name != SignInDestination.OPEN_LOCATION_SETTINGS.tag) {
                        val fragment = SignupFragment.newInstance(ScreenOrigin.FROM_SIGNUP.screenName)
                        viewModel.locationPending.set(true)
                        showFragment(fragment, SignInDestination.OPEN_LOCATION_SETTINGS.tag)
                    }
                }
            }

            SignUpState.DO_NOTHING -> {}

            SignUpState.OPEN_LOCATION_WARNING -> {
                // The button is disabled while the warning is shown; popping the warning in
                // popBackstack enables it again.
                viewModel.buttonEnabled.set(false)
                showFragment(
                    LocationWarningFragment.newInstance(ScreenOrigin.FROM_SIGNUP.screenName),
                    SignInDestination.OPEN_LOCATION_WARNING.tag
                )
            }
        }
    }

    /** Location */
    private fun fetchLocation(flag: Boolean) {
        // Only true values act. If locationChecking is off, sign up goes straight to
        // loadPurchaseHistory with no country.
        if (flag) {
            if (viewModel.locationChecking.get()) {
                Timber.d("fetchLocation: Location required for signup, starting location permission check")
                val countryCode = LocationManager.countryCode
                // An empty cached country code means no location has been resolved yet, so the
                // permission request runs. Otherwise the cached code and name are reused without
                // prompting.
                if (countryCode.isEmpty()) {
                    LocationManager.requestLocationPermission(
                        activity = this,
                        onGranted = { onLocationPrompt() },
                        onDenied = { onLocationDenied() },
                        onPermissionNotGranted = { onLocationPermissionDenied() },
                        reason = LocationRequestOrigin.SIGNUP
                    )
                } else {
                    Timber.d("SignUpActivity returning cached country code ${LocationManager.countryCode} ${LocationManager.countryName}")
                    viewModel.navigation.value = SignUpState.LOADING
                    viewModel.loadPurchaseHistory(this, LocationManager.countryCode, LocationManager.countryName)
                }
            } else {
                Timber.d("fetchLocation: location not required. proceed to check user")
                viewModel.loadPurchaseHistory(this)
            }
        }
    }

    /**
     * Called once permission is granted. It fetches the location under the email screen's next
     * button, and the resolved country continues in onPermissionAllowed.
     */
    private fun onLocationPrompt() {
        viewModel.navigation.value = SignUpState.LOADING
        LocationManager.fetchLocationAndProceed(
            context = this,
            contentName = ContentName.EMAIL_SCREEN,
            pieceName = PieceName.NEXT_BUTTON,
            category = com.mj.callapp.AnalyticsEvent.SIGN_UP,
            reason ="",
            locationSettingsLauncher = locationSettingsLauncher,
            from = "SIGN_UP_ACTIVITY",
            dialog = {markEmailSubmitProceed()},
            onLocationFetched = { (countryCode, countryName) ->
                onPermissionAllowed(countryCode, countryName)
            }
        )
    }

    private fun markEmailSubmitProceed() {
        viewModel.dismissEvent.value = true
    }

    private fun onPermissionAllowed(
        countryCode: String,
        countryName: String
    ) {
        // ACTION_ALLOWED is logged only after a country is actually resolved, not when the
        // permission is granted.
        LocationManager.logEvent(
            EventName.ACTION_ALLOWED,
            "SIGN_UP_ACTIVITY",
            com.mj.callapp.AnalyticsEvent.SIGN_UP
        )
        viewModel.loadPurchaseHistory(this, countryCode, countryName)
    }

    private fun onLocationDenied() {
        // The button stays disabled while the user is sent to the location settings screen, which
        // handleSignUpState does not push twice.
        viewModel.buttonEnabled.set(false)
        viewModel.navigation.value = SignUpState.OPEN_LOCATION_SETTINGS
    }

    /**
     * Only logs the event; navigation and button state are left unchanged.
     */
    private fun onLocationPermissionDenied() {
        LocationManager.logEvent(
            LocationManager.EventName.LOCATION_PERMISSION_DENIED,
            "SIGN_UP_ACTIVITY",
            com.mj.callapp.AnalyticsEvent.SIGN_UP
        )
    }

    /** Location */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only REQUEST_CODE_PERMISSION with a first result of granted goes on to fetch location; any
        // other request code, or an empty result array, takes the denied branch.
        if ((requestCode == LocationManager.REQUEST_CODE_PERMISSION) && (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

            LocationManager.logEvent(
                LocationManager.EventName.LOCATION_PERMISSION_GRANTED,
                "SIGN_UP_ACTIVITY",
                com.mj.callapp.AnalyticsEvent.SIGN_UP
            )

            Timber.d("SignUpActivity onRequestPermissionsResult: Location permission is Accepted")
            // The granted branch repeats the onLocationPrompt path, but resolves through
            // onPermissionCountryResolved.
            viewModel.navigation.value = SignUpState.LOADING
            LocationManager.fetchLocationAndProceed(
                context = this,
                contentName = ContentName.EMAIL_SCREEN,
                pieceName = PieceName.NEXT_BUTTON,
                category = com.mj.callapp.AnalyticsEvent.SIGN_UP,
                reason ="",
                locationSettingsLauncher = locationSettingsLauncher,
                from = "SIGN_UP_ACTIVITY",
                dialog = {markPermissionProceed()},
                onLocationFetched = { (countryCode, countryName) ->
                    onPermissionCountryResolved(countryCode, countryName)
                }
            )
        } else {
            Timber.d("SignUpActivity onRequestPermissionsResult: Location permission is denied")

            // The denied branch records the refusal twice, once as an email-screen interaction and
            // once as a logged event. It then disables the button and routes to the location
            // settings screen, like onLocationDenied.
            val eventName = EventName.LOCATION_PERMISSION_DENIED
            analytics.trackInteraction(
                ContentName.EMAIL_SCREEN.contentName,
                eventName.event,
                PieceName.NEXT_BUTTON.pieceName
            )

            LocationManager.logEvent(
                LocationManager.EventName.LOCATION_PERMISSION_DENIED,
                "SIGN_UP_ACTIVITY",
                com.mj.callapp.AnalyticsEvent.SIGN_UP
            )

            viewModel.buttonEnabled.set(false)
            viewModel.navigation.value = SignUpState.OPEN_LOCATION_SETTINGS
        }
    }

    override fun onResume() {
        super.onResume()

        // Returning without coarse location permission, while a location step is pending and no
        // country is cached, puts the location screen back. For example, the user may have left
        // for system settings and come back without granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (viewModel.locationPending.get() && LocationManager.countryCode.isEmpty()) {
                viewModel.buttonEnabled.set(false)
                viewModel.navigation.value = SignUpState.OPEN_LOCATION_SETTINGS
            }
        }
    }

    private fun markPermissionProceed() {
        viewModel.dismissEvent.value = true
    }

    private fun onPermissionCountryResolved(
        countryCode: String,
        countryName: String
    ) {
        viewModel.loadPurchaseHistory(this, countryCode, countryName)
    }

    private fun onSignInRequested(it: Boolean) {
        if (it) {
            // errorMessage is passed through toString(), so SignInActivity receives a string form
            // of whatever the view model holds.
            SignInActivity.start(this, viewModel.errorMessage.toString())
            finish()
        }
    }

    private fun popBackstack() {
        // With nothing on the back stack, back closes the activity. Otherwise the tag of the top
        // entry picks the unwinding rule.
        if (backStackEntryCount == 0) {
            finish()
        } else {
            val topFragment = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
            val tag = topFragment.name
            Timber.d("popBackstack topFragment $tag")
            when {
                tag == SignInDestination.OPEN_LOCATION_SETTINGS.tag -> {
                    // When the activity was opened straight onto the location screen, backing out
                    // of that screen ends the activity.
                    if (openLocationScreen) {
                        // exit the flow here
                        finish()
                    }
                    fragmentManager.popBackStack()
                    viewModel.buttonEnabled.set(true)
                }

                tag == SignInDestination.EMAIL_VALIDATION.tag -> {
                    viewModel.buttonEnabled.set(false)
                    // Flag 0 keeps the named entry and pops everything above it. For
                    // [CREATE_ACCOUNT, EMAIL_VALIDATION], the user lands back on CREATE_ACCOUNT.
                    fragmentManager.popBackStack(SignInDestination.CREATE_ACCOUNT.tag, 0)
                }

                tag == SignInDestination.CREATE_ACCOUNT.tag -> {
                    finish()
                }

                tag == SignInDestination.OPEN_PASSWORD.tag -> {
                    fragmentManager.popBackStack(SignInDestination.CREATE_ACCOUNT.tag, 0)
                }

                tag == SignInDestination.OPEN_LOCATION_WARNING.tag -> {
                    fragmentManager.popBackStack(SignInDestination.CREATE_ACCOUNT.tag, 0)
                    viewModel.buttonEnabled.set(true)
                }

                // Entries without a known tag land here, such as a legal page from showWebPage,
                // whose name is null. For [CREATE_ACCOUNT, OPEN_TOS, null] the count is 3, so one
                // pop returns to the agreement screen; a lone untagged entry finishes the
                // activity.
                backStackEntryCount > 1 -> {
                    fragmentManager.popBackStack()
                }

                else -> finish()
            }
        }
    }

    private fun onBackRequested() {
        popBackstack()
    }

    private fun showError() {
        // The dialog fragment is kept on the view model, so it can be reached after this activity
        // is recreated.
        viewModel.fragment = ConfirmationDialogFragment.showDialog(this)
    }

    /**
     * The tag is used both as the back-stack entry name and as the fragment tag, and popBackstack
     * relies on the name. commit() is asynchronous, so the new entry appears in
     * backStackEntryCount only after the transaction runs.
     */
    private fun showFragment(fragment: Fragment, tag: String = "0") {
        supportFragmentManager.beginTransaction()
            .addToBackStack(tag)
            .replace(ViewIds.fragmentContainer, fragment, tag)
            .commit()
    }

    /**
     * The back-stack entry has a null name, so popBackstack handles it through its generic
     * branches.
     */
    private fun showWebPage(url: String) {
        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(ViewIds.fragmentContainer, SignUpAgreementFragment.newInstance(url))
            .commit()
    }

    private fun onExitRequested(it: Boolean) {
        if (it) {
            finish()
        }
    }

    private fun showLegalText(linkType: String) {
        viewModel.canProceed.set(false)
        Timber.d("Terms Of Service URL $linkType")
        // Only the exact value "tos" opens the terms page; any other link type shows the privacy
        // policy.
        if (linkType == "tos") {
            binding.titleText.text = getString(StringResources.termsOfServiceTitle)
            showWebPage(termsUrl)
        } else {
            binding.titleText.text = getString(StringResources.privacyPolicyTitle)
            showWebPage(privacyUrl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in onCreate, which runs only when a saved bundle is present.
        viewModel.saveState(outState)
    }

    companion object {
        private const val EXTRA_LOCATION_REQUEST_FEATURE = "isLocationRequestFeatureON"

        /**
         * The extra is always written, so a launch through open() always sets locationChecking.
         * Callers that omit the flag get false.
         */
        fun open(ctx: Context, isLocationRequestFeatureON: Boolean = false) {
            Timber.d("open SignUpActivity, isLocationRequestFeatureON $isLocationRequestFeatureON")
            val intent = Intent(ctx, SignUpActivity::class.java)
            intent.putExtra(EXTRA_LOCATION_REQUEST_FEATURE, isLocationRequestFeatureON)
            ctx.startActivity(intent)
        }
    }
}
