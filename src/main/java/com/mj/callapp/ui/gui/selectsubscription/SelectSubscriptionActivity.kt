/*
 * Starts from a list of subscription choices and walks the user through picking one, then on to
 * the agreement screen, the 911 address settings or sign-in. The companion open() spreads the
 * choices into parallel intent-extra lists, and onCreate reads them back into fields and the
 * SelectSubscriptionViewModel. The view model then drives the screen through LiveData. Navigation
 * events swap the number and summary fragments or leave the activity, and the dialog and confirm
 * events check account switching or start calling. In the standalone flow, calling waits for
 * location permission and device location settings, which both lead to proceedWithLocation.
 * onCreate must set provisionReason and register the result launcher before any of these callbacks
 * run, and onDestroy clears the shared CompositeDisposable.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.SubscriptionLoadingBinding
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.EventName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import app.account.AccountTokenUseCase
import app.account.AgreementRepository
import app.account.ClearCredentialsUseCase
import app.account.PurchaseListUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.SubscriptionChoice
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics.events.AnalyticsEvent as PermissionSource
import app.api.E911AddressPreferenceRepository
import app.api.SyncSettings
import timber.log.Timber

class SelectSubscriptionActivity : BaseActivity() {
    val analytics: AnalyticsTracker by inject()
    /**
     * Read from the "user.switching.account" extra. It picks the screen name for analytics, the
     * back-press behaviour, the error path and whether the selection is checked against the
     * current login token.
     */
    private var accountSwitching = false
    /**
     * These lists are per subscription and share one index, because open() builds each of them by
     * mapping the same choice list. Entry i of every list describes choice i.
     */
    private var numbers = ArrayList<String>()
    private var expired = ArrayList<String>()
    private var standAlone = ArrayList<String>()
    var selectedItems = ArrayList<String>()
    private lateinit var subscriptionLocationLauncher: ActivityResultLauncher<IntentSenderRequest>
    private var ippBalances = ArrayList<String>()
    private var validities = ArrayList<String>()
    private var machineNames = ArrayList<String>()
    /**
     * These three come only from the first choice in open(), so they are per number rather than
     * per subscription.
     */
    private var expiredNumbers = ArrayList<String>()
    private var selectableNumbers = ArrayList<String>()
    private var reactivatedAtStore = ArrayList<String>()

    private var lastSubscriptionName = ""
    /**
     * Holds the first choice's selectableNumbers, isPremiumNumber and numberExpiryDates lists,
     * which are handed to the number fragment as one value.
     */
    private lateinit var selectnumberdetails: Triple<List<String>, List<String>, List<String>>
    private val viewModel by viewModel<SelectSubscriptionViewModel>()
    private val agreementRepository by inject<AgreementRepository>()
    private val accountTokenUseCase by inject<AccountTokenUseCase>()
    private val syncSettings by inject<SyncSettings>()
    private val clearCredentialsUseCase by inject<ClearCredentialsUseCase>()
    private val reactivePlayBilling by inject<ReactivePlayBilling>()
    private val purchaseListUseCase by inject<PurchaseListUseCase>()
    private val e911AddressPreferenceRepository by inject<E911AddressPreferenceRepository>()
    /**
     * Set once in onCreate, before any location callback can run. A callback that fired earlier
     * would hit an uninitialised lateinit.
     */
    private lateinit var provisionReason: String

    /**
     * Every Rx subscription in this activity is added here, so onDestroy can drop them together.
     */
    val disposables = CompositeDisposable()
    /**
     * The PieceName is the same in both branches. Only the content name changes, depending on
     * whether the user is switching accounts.
     */
    private fun screenInfo(): Pair<String, PieceName> {
        return if (accountSwitching) {
            Pair(
                ContentName.SELECT_SUBSCRIPTION_ACCOUNT_SWITCHING.contentName,
                PieceName.LOCATION_SETTINGS_SUBSCRIPTION_SELECTION
            )
        } else {
            Pair(
                ContentName.SELECT_SUBSCRIPTION_ACTIVITY.contentName,
                PieceName.LOCATION_SETTINGS_SUBSCRIPTION_SELECTION
            )
        }
    }

    /**
     * The caller's contentName is only passed as `from`. The reported contentName is always
     * SELECT_SUBSCRIPTION_ACTIVITY.
     */
    private fun proceedWithLocation(
        contentName: String,
        pieceName: PieceName,
        launcher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        LocationManager.fetchLocationAndProceed(
            context = this,
            contentName = ContentName.SELECT_SUBSCRIPTION_ACTIVITY,
            pieceName = pieceName,
            category = AnalyticsEvent.PARTIAL_TOKEN_PROVISION,
            reason = provisionReason,
            locationSettingsLauncher = launcher,
            from = contentName,
            dialog = {
                if (viewModel.isSignedIn) {
                    finish()
                } else {
                    viewModel.navigationEvents.value =
                        SubscriptionSelectionState.NAVIGATE_TO_SIGNIN
                }
            },
            onLocationFetched = { country ->
                viewModel.proceedStartCalling(this, country.first)
            })
    }

    private fun openAppDetails(pieceName: PieceName) {
        LocationUiUtils.openAppSettings(this,
            onSuccess = {
                logOpenAppDetailsSuccess(pieceName)
            },
            onFailure = { e ->
                logAppDetailsFailure(pieceName, e)
            })
    }

    private fun clearSelectionAndPop() {
        // Clears the view model's selection before popping, so the summary entry pushed by
        // showSummaryFragment is removed along with it.
        viewModel.selectedIndex.set(null)
        supportFragmentManager.popBackStack()
    }

    private fun logOpenAppDetailsSuccess(pieceName: PieceName) {
        analytics.trackInteraction(
            ContentName.LOCATION_DIALOG_OPEN_SETTINGS_BUTTON.contentName,
            "Open App details success",
            pieceName.pieceName
        )
    }

    companion object {
        /**
         * A null list produces empty extras and a Triple of nulls. A non-null list must hold at
         * least one item, because the per-number extras read get(0).
         */
        fun open(
            ctx: Context,
            list: List<SubscriptionChoice>?,
            userSwitchingAcc: Boolean = false,
            subscriptionName: String = "",
            emailId: String? = null,
            password: String? = null
        ) {
            Timber.d("open()")
            Timber.d("open() $list")
            // Each extra is wrapped in an ArrayList because ArrayList is Serializable. That lets
            // putExtra store the list and onCreate read it back with getStringArrayListExtra.
            val intent = Intent(ctx, SelectSubscriptionActivity::class.java)
            intent.putExtra(
                "number.list",
                ArrayList(list?.map { it.number } ?: emptyList())
            )
            intent.putExtra(
                "token.list",
                ArrayList(list?.map { it.token } ?: emptyList())
            )
            intent.putExtra(
                "machine.list",
                ArrayList(list?.map { it.osmachinename } ?: emptyList())
            )
            intent.putExtra(
                "select.number.list",
                ArrayList(list?.get(0)?.selectableNumbers ?: emptyList())
            )
            intent.putExtra(
                "expired.list",
                ArrayList(list?.map { it.isExpired } ?: emptyList())
            )

            intent.putExtra(
                "validity.list",
                ArrayList(list?.map { it.validity } ?: emptyList())
            )
            intent.putExtra(
                "ipp.list",
                ArrayList(list?.map { it.ippBalance } ?: emptyList())
            )
            intent.putExtra(
                "standalone.list",
                ArrayList(list?.map { it.isStandAlone } ?: emptyList())
            )
            // Kotlin's Triple is Serializable, so it travels as one extra. onCreate casts it back
            // without checking its element types.
            intent.putExtra(
                "select.number.details",
                Triple(
                    list?.get(0)?.selectableNumbers,
                    list?.get(0)?.isPremiumNumber,
                    list?.get(0)?.numberExpiryDates
                )
            )

            intent.putExtra(
                "number.expired.list",
                ArrayList(list?.get(0)?.isNumExpiredList ?: emptyList())
            )
            intent.putExtra(
                "saa.reactivated.at.store.list",
                ArrayList(list?.map { it.isSAAReactivatedAtStore } ?: emptyList())
            )

            intent.putExtra(
                "user.switching.account",
                userSwitchingAcc
            )
            intent.putExtra(
                "last.subscription.name",
                subscriptionName
            )
            intent.putExtra("emailId", emailId)
            intent.putExtra("password", password)
            ctx.startActivity(intent)
        }
    }

    /**
     * Each read calls execute() again. The log in onAccountSwitchingValue and the subscription
     * right after it therefore work on separate Single instances.
     */
    private val accountTokens: Single<String>
        get() {
            return accountTokenUseCase.execute()
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_loading)
        // Back presses go to handleBackPress instead of the default finish.
        addBackPressedHandler { handleBackPress() }
        numbers = intent.getStringArrayListExtra("number.list") ?: arrayListOf()
        expired = intent.getStringArrayListExtra("expired.list") ?: arrayListOf()
        standAlone = intent.getStringArrayListExtra("standalone.list") ?: arrayListOf()
        ippBalances = intent.getStringArrayListExtra("ipp.list") ?: arrayListOf()
        validities = intent.getStringArrayListExtra("validity.list") ?: arrayListOf()
        // The cast needs the extra to be present. It always is when the activity is started
        // through open(), which puts the Triple even for a null list.
        selectnumberdetails =
            intent.extras
                ?.get("select.number.details") as Triple<List<String>, List<String>, List<String>>
        accountSwitching = intent.getBooleanExtra("user.switching.account", false)
        lastSubscriptionName = intent.getStringExtra("last.subscription.name") ?: ""
        viewModel.email = intent.getStringExtra("emailId") ?: ""
        viewModel.userName = intent.getStringExtra("password") ?: ""
        // The view model holds the same list instance as the numbers field.
        viewModel.displayNames = numbers
        Timber.d("numbers ${viewModel.displayNames}")
        viewModel.tokens = intent.getStringArrayListExtra("token.list") ?: arrayListOf()
        machineNames = intent.getStringArrayListExtra("machine.list") ?: arrayListOf()
        viewModel.subscriptionIds = intent.getStringArrayListExtra("machine.list") ?: arrayListOf()
        selectableNumbers = intent.getStringArrayListExtra("select.number.list") ?: arrayListOf()
        expiredNumbers = intent.getStringArrayListExtra("number.expired.list") ?: arrayListOf()
        viewModel.isSignedIn = intent.getBooleanExtra("user.switching.account", false)
        reactivatedAtStore =
            intent.getStringArrayListExtra("saa.reactivated.at.store.list") ?: arrayListOf()
        Timber.d("AccountSwitching: accountSwitching $accountSwitching")
        Timber.d("AccountSwitching: lastSubscriptionName $lastSubscriptionName")
        // Reserved items share the selectableNumbers instance passed to the number fragment.
        viewModel.reservedItems = selectableNumbers

        val binding =
            DataBindingUtil.setContentView<SubscriptionLoadingBinding>(
                this,
                R.layout.subscription_loading
            )
        // The layout binds directly to the view model, so its fields drive the UI.
        binding.presenter = viewModel
        applyRootInsets(binding.root)
        // Used as the analytics reason in every location event below. It names the
        // account-switching screen or the sign-in screen.
        provisionReason =
            if (accountSwitching) ContentName.SELECT_SUBSCRIPTION_ACCOUNT_SWITCHING.contentName
            else ContentName.SIGN_IN_ACTIVITY.contentName

        // The observers are registered after every view model field above is filled. An event
        // delivered when the activity starts therefore finds the data in place.
        viewModel.navigationEvents.observe(this) { state ->
            handleSignInState(state)
        }
        viewModel.dialogVisible.observe(this) { visible ->
            onAccountSwitchingValue(visible)
        }

        viewModel.loadingState.observe(this){
            finishIfTrue(it)
        }

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it sits in onCreate and not at the point of use.
        subscriptionLocationLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            val (contentName, pieceName) = screenInfo()
            // RESULT_OK means the user turned device location on from the resolution prompt, so
            // fetching is retried. Any other result falls back to the permission dialog.
            if (result.resultCode == RESULT_OK) {
                LocationManager.trackLocationEvent(
                    eventType = EventName.DEVICE_LOCATION_SETTINGS_TURNED_ON,
                    screenName = contentName,
                    source = AnalyticsEvent.PARTIAL_TOKEN_PROVISION,
                    reason = provisionReason
                )
                proceedWithLocation(contentName, pieceName, subscriptionLocationLauncher)
            } else {
                LocationManager.trackLocationEvent(
                    eventType = EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF,
                    screenName = contentName,
                    source = AnalyticsEvent.PARTIAL_TOKEN_PROVISION,
                    reason = provisionReason
                )
                showLocationPermissionDialog()
            }
        }

        // A true value starts calling and a false value does nothing.
        viewModel.confirmAction.observe(this) { signedIn ->
            onSignedInChanged(signedIn)
        }

    }

    override fun onDestroy() {
        // clear() disposes pending subscriptions, so no agreement, credential or token result
        // calls back into a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    private fun onSignedInChanged(isSignedIn: Boolean) {
        if (isSignedIn) {
            // Only the standalone flow goes through location. Other flows call proceedStartCalling
            // with a null country.
            if (viewModel.isStandAloneFlow) {
                startCallingWithLocation()
            } else {
                viewModel.proceedStartCalling(this, null)
            }
        }
    }

    private fun finishIfTrue(finish :Boolean){
        if(finish){
            finish()
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("SHOWRATIONALE  onRequestPermissionsResult()")
        // Both branches need the screen name, so it is read before the check.
        val (contentName, pieceName) = screenInfo()
        // Only a grant for REQUEST_CODE_PERMISSION continues. Another code, or an empty result from an
        // interrupted request, falls through to the permission dialog.
        if (requestCode == LocationManager.REQUEST_CODE_PERMISSION && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            LocationManager.trackLocationEvent(
                eventType = EventName.LOCATION_PERMISSION_GRANTED,
                screenName = contentName,
                source = AnalyticsEvent.PARTIAL_TOKEN_PROVISION,
                reason = provisionReason
            )
            Timber.d("SelectSubscriptionActivity onRequestPermissionsResult: Location permission is Accepted")
            // Once permission is granted, control goes to the same fetch path as after a
            // location-settings result, reusing the launcher in case device location is still off.
            proceedWithLocation(contentName, pieceName, subscriptionLocationLauncher)
        } else {
            Timber.d("SelectSubscriptionActivity onRequestPermissionsResult: Location permission is denied")
            showLocationPermissionDialog()
        }
    }

    private fun showLocationPermissionDialog() {
        // Cancel goes to handleCancel. The open-details action receives the PieceName chosen by
        // the dialog and passes it on to openAppDetails for analytics.
        LocationUiUtils.showLocationDialog(this, getString(R.string.location),
            {
                // onCancel
                 handleCancel()
            }, { pieceName ->
                //onOpenAppDetails
                openAppDetails(pieceName)
            }, analytics, AppScreen.SelectSubscriptionScreen,
            source = AnalyticsEvent.PARTIAL_TOKEN_PROVISION
        )
    }

    private fun logAppDetailsFailure(pieceName: PieceName, e: Exception) {
        Timber.e(e, "Unable to open Location Settings screen")
        analytics.trackInteraction(
            ContentName.LOCATION_DIALOG_OPEN_SETTINGS_BUTTON.contentName,
            "Open App details failure ${e.message}",
            pieceName.pieceName
        )
    }

    private fun handleBackPress() {
        val count = supportFragmentManager.backStackEntryCount
        Timber.d("MJ: SUB: count $count and ${supportFragmentManager.fragments}")
        // showSummaryFragment is the only place that adds to the back stack, so a non-zero count
        // means the summary is showing. In both that case and account switching the activity
        // finishes. Otherwise the task is sent to the background and this screen stays alive.
        if (accountSwitching || count != 0) {
            finish()
        } else {
            moveTaskToBack(true)
        }
    }

    private fun showNumberFragment() {
        // The number fragment gets every per-subscription list plus the per-number details read in
        // onCreate.
        val fragment = SelectSubscriptionNumberFragment.newInstance(
            ArrayList(numbers), ArrayList(machineNames),
            selectableNumbers, ArrayList(expired),
            ArrayList(standAlone),
            ArrayList(ippBalances),
            ArrayList(validities),
            selectnumberdetails, expiredNumbers, reactivatedAtStore
        )
        // Replace without a back-stack entry keeps the number list as the base screen that back
        // navigation cannot pop.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    private fun showSummaryFragment() {
        val fragment = SelectSubscriptionSummaryFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .addToBackStack(null)
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    private fun handleSignInState(state: SubscriptionSelectionState?) {
        Timber.d("Sign in state: ${state?.name}")
        when (state) {
            null -> Timber.w("welcomeViewModel.liveState state is null")

            SubscriptionSelectionState.INIT_FORM -> showNumberFragment()
            SubscriptionSelectionState.SELECTED -> showSummaryFragment()
            // DONE waits for the agreement flag before choosing the next screen. The subscription
            // is tied to disposables, so a late result after destroy is dropped.
            SubscriptionSelectionState.DONE ->
            {
                agreementRepository
                    .isAgreementAccepted()
                    .subscribe(
                        { accepted ->
                            onAgreementResult(accepted)
                        }
                    ).addTo(disposables)
            }

            SubscriptionSelectionState.FINISH ->
                finish()

            SubscriptionSelectionState.ERROR -> onSubscriptionError()
            SubscriptionSelectionState.LOADING -> {}
            SubscriptionSelectionState.DO_NOTHING -> TODO()

            // SignInActivity is told which screen sent the user, and this activity finishes so
            // back does not return here.
            SubscriptionSelectionState.NAVIGATE_TO_SIGNIN -> {
                SignInActivity.startWithSource(this, "SelectSubscriptionActivity")
                finish()
            }

            // Returns from the summary to the number list with the selection cleared.
            SubscriptionSelectionState.NAVIGATE_TO_INIT -> clearSelectionAndPop()
        }
    }

    private fun onSubscriptionError() {
        // During account switching an error clears stored credentials and forces sign-in.
        // Otherwise a dialog is shown, and the view model keeps a reference to it.
        if (accountSwitching) {
            clearCredentialsAndShowDialog()
        } else {
            viewModel.dialog = SelectSubscriptionFragment.show(this)
        }
    }

    private fun onAgreementResult(accepted: Boolean) {
        // An unaccepted agreement sends the user to AgreementActivity. This screen finishes either
        // way.
        if (!accepted) {
            AgreementActivity.open(this@SelectSubscriptionActivity)
            finish()
        } else {
            HashMap<String, String>()["af_param_1"] = viewModel.selectedNumber.toString()
            // The third Settings911Activity argument is true unless the stored 911 option equals
            // "-1".
            if (e911AddressPreferenceRepository.getSelectedOption() != "-1") {
                Settings911Activity.start(this, true, true)
            } else {
                Settings911Activity.start(this, true, false)
            }
            finish()
        }
    }

    private fun onAccountSwitchingValue(visible: Boolean) {
        if (visible) {
            // With no selection the index falls back to 0, the first subscription.
            val index = viewModel.selectedIndex.get() ?: 0
            Timber.d(
                "AccountSwitching: postvalue $visible selectednumber:${viewModel.selectedNumber.get()} lastloginnumber ${
                    accountTokens
                } " +
                        "${machineNames[index] == lastSubscriptionName} " +
                        " ${machineNames[index]}" +
                        "  ${lastSubscriptionName}"
            )
            // Only account switching checks the current login. For example, with selectedIndex
            // null the index is 0, and the form becomes valid only if the token equals
            // selectedNumber and machineNames[0] equals lastSubscriptionName.
            if (accountSwitching) {
                // observeOn moves the result to the main thread before it touches the view model's
                // observable fields.
                accountTokens
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onCheckAccountSwitchingPassed(it)
                    }, { e ->
                        onCheckAccountSwitchingError(e)
                    }).addTo(disposables)
            }
        }
    }

    private fun onCheckAccountSwitchingPassed(it: String) {
        val index = viewModel.selectedIndex.get() ?: 0
        val passed = viewModel.selectedNumber.get() == it &&
                machineNames[index] == lastSubscriptionName
        Timber.d("AccountSwitching: passed: $passed")
        // A mismatch sets the form invalid, so picking the current subscription again is the only
        // choice that passes.
        viewModel.isFormValid.set(passed)
    }

    private fun onCheckAccountSwitchingError(e: Throwable) {
        // On error isFormValid is left unchanged.
        Timber.e(e, "Error enabling/disabling call button")
    }

    private fun clearCredentialsAndShowDialog() {
        // The sign-in dialog is shown whether clearing succeeds or fails, so the user always ends
        // up asked to sign in again.
        clearCredentialsUseCase
            .execute()
            .subscribe(
                {
                    showSignInRequiredDialog()
                }
            ) { e ->
                Timber.e(e, "Error clearing credentials")
                showSignInRequiredDialog()
            }
            .addTo(disposables)
    }

    private fun showSignInRequiredDialog() {
        // Both sync flags are set before the dialog appears.
        syncSettings.setAutoSync(true)
        syncSettings.setAutoSyncEnabled(false)
        val dialog =
            MJDialog.Builder(this)
            .setFirstLine(getString(R.string.sign_in_required_title))
            .setSecondLine(
                getString(R.string.sign_in_required_message)
            )
            .setButton2(R.string.sign_in) { v ->
                v.let {
                    SignInActivity.start(this)
                }
            }.build()

        // Not cancelable, so the sign-in button is the only way out of the dialog. This activity
        // stays open behind SignInActivity.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun handleCancel() {
        // During account switching, cancelling the location dialog does nothing. Otherwise it logs
        // the event and starts SignInActivity without finishing this screen.
        if (!accountSwitching) {
            analytics.trackEvent(
                getString(R.string.location),
                AnalyticsEvent.PARTIAL_TOKEN_PROVISION,
                "SelectSubscriptionScreen"
            )
            SignInActivity.start(this)
        }
    }

    private fun startCallingWithLocation() {
        val (contentName, pieceName) = screenInfo()
        // The three outcomes go to different places: granted fetches location, not granted reopens
        // the explanation dialog, and denied only logs. Granting later arrives through
        // onRequestPermissionsResult.
        LocationManager.requestLocationPermission(
            this,
            onGranted = { proceedLocation(contentName, pieceName) },
            onPermissionNotGranted = { showLocationPermissionDialog() },
            onDenied = { trackPermissionDenied(contentName) },
            reason = PermissionSource.SELECT_SUBSCRIPTION
        )
    }

    private fun proceedLocation(contentName: String, pieceName: PieceName) {
        proceedWithLocation(contentName, pieceName, subscriptionLocationLauncher)
    }

    private fun trackPermissionDenied(contentName: String) {
        // Unlike the other location events, this one is tracked without a reason.
        LocationManager.trackLocationEvent(
            EventName.LOCATION_PERMISSION_DENIED,
            contentName, AnalyticsEvent.PARTIAL_TOKEN_PROVISION
        )
    }

}
