/*
 * Runs the sign-up survey screen while a new account is being set up, and sends the user to
 * sign-in when the flow ends. onCreate reads the start extras into SignUpSurveyViewModel,
 * registers two result launchers, and subscribes to the shared purchaseUpdateSubject, whose status
 * text decides what happens next. When the payment status needs a country code, the code takes the
 * cached one or runs the permission and location flow, then pushes the code into
 * surveySelectionSubject. State LiveData from the view model drives the error dialogs and the
 * exit, and the log-file LiveData opens a support email whose result also ends the flow.
 */
package com.mj.callapp.ui.gui.signup

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import app.errors.LocationFetchFailure
import app.model.LogData
import app.model.PurchaseUpdate
import app.phone.describeException
import app.analytics.events.AnalyticsEvent as PurchaseType
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.databinding.SignUpSurveyBinding
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.Date
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The launchers and the purchase subscription are all set up in onCreate, and the subscription is
 * dropped again in onDestroy.
 */
class SignUpSurveyActivity : BaseActivity() {
    /**
     * Assigned in onCreate, because the Activity Result API requires launchers to be registered
     * before the activity is started.
     */
    private lateinit var emailFeedbackLauncher: ActivityResultLauncher<Intent>
    private val signUpViewModel by viewModel<SignUpSurveyViewModel>()
    lateinit var binding: SignUpSurveyBinding
    /**
     * Starts true and is set false only while the survey list from the view model is non-empty.
     */
    val emptyState = ObservableBoolean(true)
    // Set when the user is sent to the app settings, so the permission flow is retried on resume
    private var pendingLocationFlow = false
    /**
     * Holds the purchaseUpdateSubject subscription so onDestroy can drop it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Only tracks whether the settings screen opened. The failure event carries the exception
     * message, and both events carry the piece name that the permission dialog passes back.
     */
    private fun openAppDetails(pieceName: LocationManager.PieceName) =
        LocationUiUtils.openAppSettings(
            this,
            onSuccess = {
                eventLogger.trackInteraction(
                    LocationManager.ContentName.LOCATION_DIALOG_OPEN_SETTINGS_BUTTON.contentName,
                    "Open App details success",
                    pieceName.pieceName
                )
            },
            onFailure = { e ->
                Timber.e(e, "Unable to open Location Settings screen")
                eventLogger.trackInteraction(
                    LocationManager.ContentName.LOCATION_DIALOG_OPEN_SETTINGS_BUTTON.contentName,
                    "Open App details failure ${e.message}",
                    pieceName.pieceName
                )
            }
        )

    /**
     * Given the launcher registered in onCreate, whose callback calls this method again once the
     * user turns on device location.
     */
    private fun startLocationFlow() {
        // onLocationFetched takes the first component of the fetched result as the country code
        // and emits it on surveySelectionSubject. The empty dialog lambda means this screen adds
        // no dialog of its own.
        LocationManager.fetchLocationAndProceed(
            this,
            ContentName.SIGN_UP_SURVEY_SCREEN,
            PieceName.LOCATION_TURN_ON,
            AnalyticsEvent.SUBS_PURCHASE,
            PurchaseType.NEW_PURCHASE.value,
            locationSettingsLauncher,
            ContentName.SIGN_UP_SURVEY_SCREEN.contentName,
            dialog = {},
            onLocationFetched = { (countryCode) ->
                surveySelectionSubject.onNext(countryCode)
            },
        )

    }

    /**
     * The positive button opens the app details screen and sets pendingLocationFlow, so onResume
     * requests the permission again when the user comes back.
     */
    private fun showPermissionDeniedDialog() {
        val appName = getString(AppResources.StringResources.permissionDeniedMessage)
        LocationUiUtils.showPermissionDialog(
            context = this,
            permissionName = appName,
            onPositiveClick = { pieceName ->
                openAppDetails(pieceName)
                pendingLocationFlow = true
            },
            eventLogger = eventLogger,
            currentScreen = AppScreen.SignUpSurveyScreen,
            category = AnalyticsEvent.SUBS_PURCHASE,
        )
    }

    companion object {

        /**
         * Kept in the companion, so it is shared by every instance and outlives any one activity.
         * Being a BehaviorSubject, it replays the last emitted country code to each new
         * subscriber.
         */
        private val surveySelectionSubject: Subject<String> = BehaviorSubject.create<String>()

        fun getSurveySelectionSubject(): Subject<String> = surveySelectionSubject

        /**
         * A BehaviorSubject, so a newly created activity gets the most recent update as soon as it
         * subscribes in onCreate and handles that update again.
         */
        private val purchaseUpdateSubject: Subject<PurchaseUpdate> = BehaviorSubject.create<PurchaseUpdate>()

        fun getPurchaseUpdateSubject(): Subject<PurchaseUpdate> = purchaseUpdateSubject

        /**
         * pairParam.first is stored as "maxPolls" and pairParam.second as "pollInterval".
         * readIntentExtras reads both back, defaulting to 3 and 90 when they are absent.
         */
        fun open(
            ctx: Context,
            emailId: String,
            password: String,
            phnNumber: String,
            pairParam: Pair<Int, Int>
        ) {
            Timber.d("SignUpSurveyActivity() open()")
            val intent = Intent(ctx, SignUpSurveyActivity::class.java)
            intent.putExtra("emailId", emailId)
            intent.putExtra("password", password)
            intent.putExtra("maxPolls", pairParam.first)
            intent.putExtra("phnNo", phnNumber)
            intent.putExtra("pollInterval", pairParam.second)
            ctx.startActivity(
                intent
            )
        }

    }

    /**
     * Resolved from Koin on first use, so the tracker is fetched only when an event is first
     * logged.
     */
    private val eventLogger: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.get<AnalyticsTracker>()
    }

    /**
     * readIntentExtras runs before loadSurveyItems, and it unwraps emailId and password with !!.
     * Starting this activity without those extras throws here, so callers should go through open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("SignUpSurveyActivity onCreate")
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<SignUpSurveyBinding>(
                this,
                AppResources.LayoutResources.signUpSurveyLayout
            )
        binding.lifecycleOwner = this
        binding.viewModel = signUpViewModel
        binding.setActivity(this)
        // Sets the status line shown before any purchase update arrives; the subject handlers
        // overwrite it later.
        signUpViewModel.getErrorText().set(getString(AppResources.StringResources.initialStatusMessage))
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        readIntentExtras(intent = intent)
        signUpViewModel.loadSurveyItems()
        // The handler body only logs.
        addBackPressedHandler {
            Timber.d("SignUpSurveyActivity onBackPressed()")
        }

        // On RESULT_OK, device location was turned on, so the fetch is retried. Any other result
        // logs the refusal to three trackers and does not retry, so no country code is emitted
        // from this path.
        locationSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                LocationManager.logEvent(
                    LocationManager.EventName.DEVICE_LOCATION_SETTINGS_TURNED_ON,
                    ContentName.SIGN_UP_SURVEY_SCREEN.contentName,
                    AnalyticsEvent.SUBS_PURCHASE,
                    reason = PurchaseType.NEW_PURCHASE.value
                )
                startLocationFlow()
            } else {
                LocationManager.logEvent(
                    LocationManager.EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF,
                    ContentName.SIGN_UP_SURVEY_SCREEN.contentName,
                    AnalyticsEvent.SUBS_PURCHASE,
                    reason = PurchaseType.NEW_PURCHASE.value
                )
                LocationManager.trackLocationEvent(
                    ContentName.SIGN_UP_SURVEY_SCREEN,
                    PieceName.NEW_PURCHASE,
                    LocationManager.EventName.DEVICE_LOCATION_SETTINGS_TURNED_OFF.event
                )
                // Sent with the "Log out" action even though this branch only means location
                // settings stayed off.
                eventLogger.trackEvent(
                    "Log out",
                    AnalyticsEvent.SUBS_PURCHASE,
                    "SignUpSurveyScreen"
                )
            }

        }

        // Both OK and CANCELED post FINISH, which the state observer turns into opening
        // SignInActivity and finishing. Any other result code matches no branch and leaves the
        // screen as it is.
        emailFeedbackLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Timber.d("MJ:SendLogs - resultCode $result")
                when (result.resultCode) {
                    RESULT_OK -> {
                        Timber.d("MJ:SendLogs - onActivityResult OK")
                        signUpViewModel.getStateLiveData().postValue(PaymentUpdateState.FINISH)
                    }
                    // Timber.d returns Unit, and .also chains the FINISH post onto it, so the
                    // cancelled case behaves the same as OK.
                    RESULT_CANCELED -> Timber.d("MJ:SendLogs - onActivityResult CANCELLED")
                        .also {
                            signUpViewModel.getStateLiveData().postValue(
                                PaymentUpdateState.FINISH
                            )
                        }
                }
            }

        // observeOn moves handling to the main thread, because the handlers touch bound observable
        // fields, resources and dialogs.
        purchaseUpdateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ purchaseUpdateInSurveyScreen ->
                Timber.d("SignUpSurveyActivity  purchaseUpdateInSurveyScreenBehaviorSubject string is ${purchaseUpdateInSurveyScreen.statusMsg}")
                // Chooses the action by comparing the status string exactly. Unknown strings fall
                // to the else branch.
                when (purchaseUpdateInSurveyScreen.statusMsg) {
                    "update.payment.failure.new.signup" -> {
                        // Marks the email as sent, then logs a non-blank survey choice before
                        // reporting the payment failure.
                        signUpViewModel.getEmailSent().set(true)
                        Timber.d("Selected Survey Choice is ${signUpViewModel.getSurveyResponse().get()}")
                        signUpViewModel.getSurveyResponse().get()?.let {
                            if (it.isNotBlank()) {
                                eventLogger.trackEvent(
                                    eventAction = "Survey_Response - ${signUpViewModel.getSurveyResponse().get()}",
                                    category = AnalyticsEvent.SURVEY_RESPONSE,
                                    screenName = "surveyselectionscreen"
                                )
                            }
                        }
                        // error and issueDescription are unwrapped with !!, so this status must
                        // carry both. If one is null, the consumer throws; RxJava routes that to
                        // the error handler and ends this subscription.
                        signUpViewModel.reportIssue(
                            throwable = purchaseUpdateInSurveyScreen.error!!,
                            issueDescription = purchaseUpdateInSurveyScreen.issueDescription!!,
                            context = this
                        )
                    }

                    "prov.failure.new.signup" -> {
                        signUpViewModel.getEmailSent().set(true)
                        // error must be non-null for this status, for the same reason as above.
                        signUpViewModel.onProvisionError(purchaseUpdateInSurveyScreen.error!!)
                    }

                    "prov.success.new.signup" -> {
                        // On provisioning success, the screen shows progress, replaces the status
                        // text and starts the skip button animation.
                        signUpViewModel.getShowProgress().set(true)
                        signUpViewModel.getErrorText().set(
                            getString(
                                AppResources.StringResources.provisionSuccessMessage
                            )
                        )
                        startAnimation()
                    }
                    else -> {
                        // Any other status string is shown as-is through getEmailInput.
                        signUpViewModel.getEmailInput().set(purchaseUpdateInSurveyScreen.statusMsg)
                        // This matches the status text against a localized string, so it only
                        // triggers when the sender used the same resource in the current locale:
                        // the payment-status update PurchaseSignUpService sends before it awaits the country code.
                        if (purchaseUpdateInSurveyScreen.statusMsg == getString(AppResources.StringResources.paymentStatusUpdated)) {
                            // An empty cached country code counts as none yet. A non-empty one is
                            // emitted straight away with no location prompt; otherwise the
                            // permission flow must produce it.
                            LocationManager.countryCode.takeIf { it.isNotEmpty() }?.let {
                                surveySelectionSubject.onNext(
                                    it
                                )
                            } ?: run {
                                startLocationPermissionFlow()
                            }
                        }
                    }
                }
            }, { error ->
                val toString = error.toString()
                val localizedMessage = error.localizedMessage
                // Only logs. After onError the subscription is finished, so this screen gets no
                // further purchase updates.
                Timber.d("SignUpSurveyActivity purchaseUpdateInSurveyScreenBehaviorSubject error is $toString $localizedMessage, ${describeException(error)}")

            })
            .addTo(disposables)
        // First access here builds the lazy adapter.
        binding.surveyList.adapter = surveyOptionsAdapter
        signUpViewModel.getSurveyItemsLiveData().observe(
            this
        ) { surveyOptionsList ->
            Timber.d("SignUpSurveyActivity:  surveyOptionsListsize to adapter ${surveyOptionsList.size}")
            // An empty list only flips emptyState. It does not clear options already passed to the
            // adapter.
            if (surveyOptionsList.isNotEmpty()) {
                emptyState.set(false)
                Timber.d("SignUpSurveyActivity: surveyOptionsList iapsubsList to adapter ${surveyOptionsList}")
                surveyOptionsAdapter.setSurveyOptions(surveyOptionsList)
            } else {
                emptyState.set(true)
            }
        }
        // States arrive through postValue, both from the view model and from the dialog buttons
        // below. Every exit path goes through FINISH, FINISH_ACT or the PROVISION_ERROR OK button.
        signUpViewModel.getStateLiveData().observe(this, Observer {
            when (it) {
                PaymentUpdateState.INIT ->
                    Timber.d("SignUpSurveyActivity: State:INIT")
                PaymentUpdateState.FINISH -> {
                    Timber.d("SignUpSurveyActivity: State:FINISH")
                    // Opens sign-in with a reason string, then finishes this screen, so back does
                    // not return here.
                    SignInActivity.open(
                        this,
                        "Purchase State FINISH"
                    )
                    finish()
                }
                // The dialog cannot be cancelled, so the user must press OK, which posts FINISH
                // and leads to sign-in.
                PaymentUpdateState.UPDATE_PAYMENT_ERROR -> {
                    Timber.d("SignUpSurveyActivity: State:UPDATE_PAYMENT_ERROR")
                    val dialog = MJDialog.Builder(this)
                        .setFirstLine(signUpViewModel.getPaymentErrorMessage())
                        .setButton2(AppResources.StringResources.buttonOkLabel) {
                            signUpViewModel.getStateLiveData()
                                .postValue(PaymentUpdateState.FINISH)
                        }
                        .build()
                    dialog.setCancelable(false)
                    dialog.show()
                }
                // Offers OK to exit, or a third button that sends an issue report built from the
                // view model's current fields.
                PaymentUpdateState.UPDATE_PAYMENT_SEND_LOGS_ERROR -> {
                    Timber.d("SignUpSurveyActivity: State:UPDATE_PAYMENT_SEND_LOGS_ERROR")

                    val dialog = MJDialog.Builder(this)
                        .setFirstLine(signUpViewModel.getErrorMessage())
                        .setButton1(AppResources.StringResources.buttonOkLabel) {
                            signUpViewModel.getStateLiveData()
                                .postValue(PaymentUpdateState.FINISH)
                        }
                        .setButton3(getString(AppResources.StringResources.buttonThreeLabel)) {
                            // Built when the button is clicked, so the timestamp is the click
                            // time, not the time of the error.
                            val message =
                                "Unable to SignUp\n" +
                                        "Email: ${signUpViewModel.getUserEmail()}\n" +
                                        "Time Stamp: ${signUpViewModel.formatTimestamp(Date())}\n" +
                                        "Error with: ${signUpViewModel.getStatusMessage().get()}\n" +
                                        "Server Code: ${signUpViewModel.getServerCode().get()}"
                            signUpViewModel.sendIssueReport(
                                issueDescription = message
                            )
                        }
                        .build()
                    dialog.setCancelable(false)
                    dialog.show()

                }
                // Logs a non-blank survey choice in the same way as the payment-failure status,
                // then shows a dialog that cannot be cancelled.
                PaymentUpdateState.PROVISION_ERROR -> {
                    Timber.d("SignUpSurveyActivity: State:PROVISION_ERROR")
                    Timber.d("Selected Survey Choice is ${signUpViewModel.getSurveyResponse().get()}")
                    signUpViewModel.getSurveyResponse().get()?.let {
                        if (it.isNotBlank()) {
                            eventLogger.trackEvent(
                                eventAction = "Survey_Response - ${signUpViewModel.getSurveyResponse().get()}",
                                category = AnalyticsEvent.SURVEY_RESPONSE,
                                screenName = "surveyselectionscreen"
                            )
                        }
                    }
                    val errorMessage = getString(AppResources.StringResources.provisionErrorMessage)
                    val dialog = MJDialog.Builder(this)
                        .setFirstLine(errorMessage)
                        .setButton1(android.R.string.ok) {
                            // Goes to sign-in directly instead of posting FINISH; the effect is
                            // the same.
                            SignInActivity.open(
                                this,
                                "Purchase State PROVISION_ERROR"
                            )
                            finish()
                        }
                        .setButton3(AppResources.StringResources.buttonThreeLabel) {
                            // Sends a report tagged "PROVISION". This click does not exit the
                            // screen.
                            signUpViewModel.sendSignUpErrorReport("PROVISION")
                        }
                        .build()
                    dialog.setCancelable(false)
                    dialog.show()
                }
                // Closes the screen without opening sign-in.
                PaymentUpdateState.FINISH_ACT -> {
                    Timber.d("SignUpSurveyActivity: State:FINISH_ACT")
                    finish()
                }
                // A LiveData value can be null, for example before anything is posted; nothing
                // happens then.
                null -> {}
            }
        })
        // Each log file posted by the view model becomes a support email. Its result comes back
        // through emailFeedbackLauncher.
        signUpViewModel.getLogsFileLiveData().observe(
            this
        ) { intentLogsData: LogData ->
            Timber.d("MJ: SendLogs ${intentLogsData.issue}")
            // getUriForFile throws IllegalArgumentException if the file is not under a path
            // configured for this authority.
            val logsUri = FileProvider.getUriForFile(
                this, "com.ralretra.fileProvider", intentLogsData.logsFile
            )
            val to = arrayOf(resources.getString(com.mj.callapp.data.ResourceIds.StringIds.logsEmailAddress))
            val subject = resources.getString(com.mj.callapp.data.ResourceIds.StringIds.logsEmailSubject)
            val emailIntent = signUpViewModel.createSupportEmailIntent(
                context = this,
                to,
                subject,
                logsUri
            )
            // Lets the receiving email app read the content URI of the attached log file.
            emailIntent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            emailFeedbackLauncher.launch(emailIntent)
        }
    }

    /**
     * A background that is not an AnimationDrawable throws ClassCastException. It is caught and
     * logged, so the screen goes on without the animation.
     */
    private fun startAnimation() {
        try {
            (binding.skipButton.background as AnimationDrawable).start()
        } catch (ex: Exception) {
            Timber.d("SignUpSurveyActivity start animation exception $ex")
        }
    }

    override fun onDestroy() {
        Timber.d("SignUpSurveyActivity onDestroy()")
        super.onDestroy()
        // clear disposes the subscription to the companion subject, which would otherwise keep
        // calling into this destroyed activity on every update.
        disposables.clear()
    }

    /**
     * Lazy, so it is created at the first access in onCreate, after the view model is available.
     */
    private val surveyOptionsAdapter: SurveyOptionsAdapter by lazy {
        SurveyOptionsAdapter(
            signUpViewModel, this
        )
    }


    private fun startLocationPermissionFlow() {
        // onGranted starts fetching the location and onDenied shows the settings dialog.
        // onPermissionNotGranted only logs the denial.
        LocationManager.requestLocationPermission(
            activity = this,
            onGranted = { startLocationFlow() },
            onDenied = { showPermissionDeniedDialog() },
            onPermissionNotGranted = {
                LocationManager.logEvent(
                    LocationManager.EventName.LOCATION_PERMISSION_DENIED,
                    ContentName.SIGN_UP_SURVEY_SCREEN.contentName,
                    AnalyticsEvent.SUBS_PURCHASE,
                    reason = PurchaseType.NEW_PURCHASE.value
                )

            },
            reason = PurchaseType.NEW_PURCHASE,
        )
    }


    /**
     * Missing maxPolls and pollInterval default to 3 and 90, and a missing phnNo becomes an empty
     * string. The two string extras are required.
     */
    private fun readIntentExtras(intent: Intent) {
        with(signUpViewModel) {
            setUserEmail(intent.getStringExtra("emailId")!!)
            setSipPassword(intent.getStringExtra("password")!!)
            setHouseNumber(intent.getIntExtra("maxPolls", 3))
            setApartmentNumber(intent.getIntExtra("pollInterval", 90))
            setStreetName(intent.getStringExtra("phnNo") ?: "")
        }
    }

    /**
     * Only the first grant result is checked, matching a request for a single location permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code, or an empty grantResults as from a cancelled request, falls to
        // the denied branch and shows the dialog.
        if (requestCode == LocationManager.REQUEST_CODE_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Logs the grant, then fetches the location, which can emit the country code.
            LocationManager.logEvent(
                LocationManager.EventName.LOCATION_PERMISSION_GRANTED,
                ContentName.SIGN_UP_SURVEY_SCREEN.contentName,
                AnalyticsEvent.SUBS_PURCHASE,
                reason = PurchaseType.NEW_PURCHASE.value
            )
            Timber.d("SignUpSurvey onRequestPermissionsResult: Location permission is Accepted")
            startLocationFlow()
        } else {
            Timber.d("SignUpSurvey onRequestPermissionsResult: Location permission is denied")
            // Logs the denial to the interaction tracker and to LocationManager before showing the
            // dialog that leads to app settings.
            eventLogger.trackInteraction(
                ContentName.SIGN_UP_SURVEY_SCREEN.contentName,
                LocationFetchFailure.PERMISSION_DENIED.message,
                LocationManager.PieceName.NEW_PURCHASE.pieceName
            )
            LocationManager.logEvent(
                LocationManager.EventName.LOCATION_PERMISSION_DENIED,
                "SIGN_UP_SURVEY_SCREEN",
                AnalyticsEvent.SUBS_PURCHASE,
                reason = PurchaseType.NEW_PURCHASE.value
            )
            // From this dialog, the user can go to settings; returning then retries through
            // onResume.
            showPermissionDeniedDialog()
        }
    }

    /**
     * Runs on every resume, but acts only after the permission dialog has sent the user to app
     * settings.
     */
    override fun onResume() {
        super.onResume()
        if (pendingLocationFlow) {
            startLocationPermissionFlow()
            // Cleared after the flow starts, so each trip to settings triggers at most one retry.
            pendingLocationFlow = false
        }
    }
}
