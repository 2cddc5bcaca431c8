/*
 * Runs a sign-up flow driven by one navigation LiveData, whose SignUpState values are mirrored
 * into the observable state field the layouts bind to. The flow starts at the name and email form
 * (onClickNext). It then queries Play Billing purchase history, sends those records with the email
 * to the user check, generates and verifies an email code, validates the password, and creates the
 * account once the agreement is accepted. The four account-service calls each use an Rx Single
 * with their own retryWhen policy, a 60 second timeout, background work and main-thread results.
 * verifyingFlag, errorCode and serverCode are shared across steps: the flag decides whether a
 * failed code request returns to the form, and the two strings feed the report built by sendLogs.
 */
package com.mj.callapp.ui.gui.signup

import app.account.GenerateEmailCodeUseCase
import app.account.SetAgreementStatusUseCase
import app.account.PurchaseListUseCase
import app.account.CreateAccountUseCase
import app.account.CheckUserUseCase
import app.account.VerifyEmailCodeUseCase
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.passThrough
import com.mj.callapp.replaceCountryPlaceholder
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppSetIdProvider
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.LocationManager.checkLocationPermission
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.agreement.AgreementState
import com.mj.callapp.ui.gui.describeStatus
import com.mj.callapp.ui.gui.iap.PurchaseReceipts as PurchaseMapper
import com.mj.callapp.ui.gui.signup.SignUpState.DONE
import com.mj.callapp.ui.gui.signup.SignUpState.ERROR
import com.mj.callapp.ui.gui.signup.SignUpState.FINISH
import com.mj.callapp.ui.gui.signup.SignUpState.INIT_FORM
import com.mj.callapp.ui.gui.signup.SignUpState.LOADING
import com.mj.callapp.ui.gui.signup.SignUpState.OPEN_EMAIL_VALIDATION
import com.mj.callapp.ui.gui.signup.SignUpState.OPEN_LOCATION_WARNING
import com.mj.callapp.ui.gui.signup.SignUpState.OPEN_PASSWORD
import com.mj.callapp.ui.gui.signup.SignUpState.OPEN_TOS
import com.mj.callapp.ui.gui.signup.SignUpState.POP_BACKSTACK
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import app.errors.CodeRuntimeError
import app.errors.CodedDescriptionError
import app.errors.DescribedError
import app.errors.DescribedRuntimeError
import app.errors.EmptyProduct
import app.errors.EmptyProductException
import app.errors.FraudAccountException
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logs2.IssueLogFileProvider
import app.logs2.LogDataSubmitter
import app.logs2.LogsSource
import app.model.EmailVerificationCode
import app.model.IapProductsListModel
import app.model.LogData
import app.model.VerifyEmailCodeResult
import billing.PurchaseQueryException
import timber.log.Timber

/**
 * Sign-up flow: email form, email code validation, password and subscriber agreement.
 */
class SignUpViewModel(
    app: Application,
    private val checkUserUseCase: CheckUserUseCase,
    private val createAccountUseCase: CreateAccountUseCase,
    private val saveAgreementAcceptedUseCase: SetAgreementStatusUseCase,
    private val gatherLogsUseCase: IssueLogFileProvider,
    private val sendLogsUseCase: LogDataSubmitter,
    private val getApplicationInfoUseCase: LogsSource,
    val reactiveBilling: ReactivePlayBilling,
    private val gson: Gson,
    private val logger: AnalyticsTracker, private val getSubscriptionsListUseCase: PurchaseListUseCase,
    private val generateEmailCodeUseCase: GenerateEmailCodeUseCase,
    private val verifyEmailCodeUseCase: VerifyEmailCodeUseCase
) : AndroidViewModel(app) {
    /**
     * Set by the observer registered in init from every navigation value, so a direct set here is
     * replaced by the next value posted to navigation.
     */
    val state = ObservableField<SignUpState>(INIT_FORM) // keeps the state for appropriate layout
    /**
     * Read only by onClickCreateAccount: account creation starts only when this is true, and false
     * or null shows the agreement-required dialog instead.
     */
    val agreementAccepted = ObservableField<Boolean>(false) // agreement is accepted or not
    val buttonEnabled = ObservableField<Boolean>(true) // button is enabled or not
    /**
     * Written only through agreementEvents: agreementObserver copies each posted AgreementState
     * into this field.
     */
    val agreementState = ObservableField<AgreementState>(AgreementState.INIT)
    val agreementEvents = MutableLiveData<AgreementState>()
    /**
     * Registered with observeForever in init and removed in onCleared, so the same instance must
     * be kept for removal to match.
     */
    private val agreementObserver = Observer<AgreementState> { agreementState.set(it) }
    /**
     * Holds the subscriptions of code verification, code generation, user check, account creation
     * and log upload; clearing it in onCleared also disposes any pending retry timers.
     */
    private val disposables = CompositeDisposable()
    /**
     * Values are posted with postValue, so observers receive them later on the main thread, and
     * navigation.value can still hold the previous state right after a post.
     */
    val navigation = MutableLiveData<SignUpState>()
    val navigationEvents: LiveData<SignUpState>
        get() = navigation
    /**
     * Filled from the user-check result; the value is written here but not read elsewhere in this
     * class.
     */
    var accountId: String? = null
    var locationName: String? = null
    /**
     * Checked by checkUser: while true, the location warning step is skipped even when its other
     * conditions hold.
     */
    var locationWarningShown = false
    // listeners for the edit texts / text views
    var name = ObservableField<String>("")
    var lastName = ObservableField<String>("")
    var email = ObservableField<String>("")
    var password = ObservableField<String>("")
    var passwordConfirm = ObservableField<String>("")

    /**
     * Each error field holds a string resource id, with R.string.no_error meaning no message. The
     * name and email errors are only posted on failure, so a shown error stays until something
     * else replaces it.
     */
    var emailError = MutableLiveData<Int>(R.string.no_error)
    var verificationCodeError = MutableLiveData<Int>(R.string.no_error)
    var passwordError = MutableLiveData<Int>(R.string.no_error)
    var passwordConfirmError = MutableLiveData<Int>(R.string.no_error)
    var firstNameError = MutableLiveData<Int>(R.string.no_error)
    var lastNameError = MutableLiveData<Int>(R.string.no_error)
    /**
     * Posted true both by the connectivity paths and by validation when an entry contains a
     * non-ASCII character.
     */
    val noInternetEvent = MutableLiveData<Boolean>()
    /**
     * Set to isSuccess of every code generation response, whatever its code.
     */
    var codeGenerated = ObservableBoolean(false)
    /**
     * errorCode and serverCode are written only by handleError and read only to build the issue
     * text in sendLogs.
     */
    private var errorCode = ObservableField<String>("")
    private var serverCode = ObservableField<String>("")
    val accountResult = ObservableField<String>()

    /**
     * One JSON string per purchase history record. It is refilled by each billing query, emptied
     * when the query fails, and sent with the email to checkUserUseCase.
     */
    private var purchaseIds = ArrayList<String>()
    var webLink = MutableLiveData<String>()
    val canProceed = ObservableField<Boolean>(true)
    var verificationCode = ObservableField<String>("")
    /**
     * Set from the account creation result just before DONE is posted, so observers of DONE can
     * read it.
     */
    var subscriptions: List<IapProductsListModel> = ArrayList()
    /**
     * Carries the waitInterval of a code generation response whose code is 0.
     */
    val waitInterval = MutableLiveData<Int>(0)
    var locationPermissionGranted = ObservableField<Boolean>(false)
    var loadingFlag = ObservableField<Boolean>(false)
    /**
     * True while a validate or resend action is in flight. It is cleared by showErrorDialog, by a
     * code-0 generation response and by the fraud dialog callback. While it is true, a failed code
     * request stays on the current screen instead of returning to INIT_FORM.
     */
    var verifyingFlag = ObservableBoolean(false)
    val dismissEvent = MutableLiveData<Boolean>()
    /**
     * handleError sets this to true on every branch except the empty-product one, which sets it to
     * false.
     */
    val loading = ObservableBoolean(true)
    var submitEvent = MutableLiveData<Boolean>()
    var locationEvent = MutableLiveData<Boolean>()
    var locationPending = ObservableBoolean(false)
    /**
     * While true, loadPurchaseHistory does not post LOADING, so the current screen stays visible
     * during the billing query.
     */
    var locationChecking = ObservableBoolean(false)
    var errorMessage = ObservableField<String>("")

    /**
     * A dialog fragment dismissed after logs are sent or by dismissFragment; it is set back to
     * null in the dismiss callback.
     */
    var fragment: Fragment? = null
    val permissionGranted = MutableLiveData<Boolean>(false)

    init {
        Timber.d("SignUpViewModel()")
        // Keeps state in step with navigation for the whole life of the view model; the posted
        // INIT_FORM reaches state through this observer on the main thread.
        navigation.observeForever { state.set(it) }
        navigation.postValue(INIT_FORM)
        agreementEvents.observeForever(agreementObserver)
    }



    private fun isValidEmail(email: String?) = if (email != null) {
        val length = email.length
        val matches = Patterns.EMAIL_ADDRESS.matcher(email).matches() && length in 7..98
        matches
    } else {
        false
    }


    /**
     * Reads back the keys written by saveState. getString returns null for a missing key, and
     * Kotlin's toString on a null String gives the text "null", which then becomes the country
     * code or name.
     */
    fun restoreState(savedInstanceState: Bundle) {
        name.set(savedInstanceState.getString("name"))
        lastName.set(savedInstanceState.getString("lastName"))
        email.set(savedInstanceState.getString("email"))
        verificationCode.set(savedInstanceState.getString("verificationCode"))
        password.set(savedInstanceState.getString("password"))
        passwordConfirm.set(savedInstanceState.getString("passwordConfirm"))
        locationPending.set(savedInstanceState.getBoolean("isLocation"))
        LocationManager.countryCode = savedInstanceState.getString("countryCode").toString()
        LocationManager.countryName = savedInstanceState.getString("countryName").toString()


    }

    /**
     * Writes every form field plus the location flag and LocationManager's country values, so
     * restoreState can rebuild the form after recreation.
     */
    fun saveState(outState: Bundle) {
        outState.putString("name", name.get())
        outState.putString("lastName", lastName.get())
        outState.putString("email", email.get())
        outState.putString("verificationCode", verificationCode.get())
        outState.putString("password", password.get())
        outState.putString("passwordConfirm", passwordConfirm.get())
        outState.putBoolean("isLocation", locationPending.get())
        outState.putString("countryCode", LocationManager.countryCode)
        outState.putString("countryName", LocationManager.countryName)


    }

    /**
     * Validate email screen
     */
    private fun validateEmailScreen(): Boolean {
        // get name, last name and email
        val name = name.get()?.trim()
        // The names are trimmed but the email is not, so an email with a trailing space fails the
        // pattern check.
        val lastName = lastName.get()?.trim()
        val email = email.get()
        Timber.d("validateEmailScreen() name: $name lastname: $lastName email: $email")

        // check the names
        val isFirstNameValid = isValidFirstName(name)
        // Both name checks run before the ASCII gate, so both name errors can be posted even when
        // the method later fails for non-ASCII input.
        val isLastNameValid = isValidLastName(lastName)

        if (!isFirstNameValid) {
            firstNameError.postValue(R.string.invalid_first_name)
        }
        if (!isLastNameValid) {
            lastNameError.postValue(R.string.invalid_last_name)
        }

        // isAsciiString returns false for null but true for an empty string, so an empty email
        // passes this gate and is rejected by isValidEmail. On this branch the email error is not
        // posted; noInternetEvent is posted instead.
        return if (!isAsciiString(email) || !isAsciiString(name) || !isAsciiString(lastName)) {
            Timber.d("validateEmailScreen() failed since email-id violated ascii characters")
            noInternetEvent.postValue(true)
            false
        } else {
            // check email address format
            val isEmailValid = isValidEmail(email)
            if (!isEmailValid) {
                emailError.postValue(R.string.invalid_email)
            }
            // All three checks must pass. For example, a valid email with the first name "A" posts
            // invalid_first_name and returns false.
            isEmailValid && isFirstNameValid && isLastNameValid
        }
    }

    /**
     * Accepts 2 to 24 characters from the class after the caller's trim, so inner spaces as in
     * "Mary Ann" pass. "A" fails for length, and any digit fails because digits are outside the
     * class.
     */
    private fun isValidFirstName(name: String?): Boolean {
        return if(!name.isNullOrEmpty()) {
            val nameRegex = "^[a-zA-Z-_ ]{2,24}$"
            val res = nameRegex.toRegex()
            return (res.matches(name) && name != "")
        } else {
            false
        }
    }

    /**
     * Same rule as the first name but allows up to 25 characters, so a 25-character last name
     * passes where the same first name would fail.
     */
    private fun isValidLastName(lastName: String?): Boolean {
        return if(!lastName.isNullOrEmpty()) {
            val nameRegex = "^[a-zA-Z-_ ]{2,25}$"
            val res = nameRegex.toRegex()
            return (res.matches(lastName) && lastName != "")
        } else {
            false
        }
    }

    /**
     * Requires 6 to 20 characters from letters, digits and the listed symbols. "abc12" fails with
     * 5 characters, and "ab cd12" fails because a space is not in the class.
     */
    private fun isValidPassword(password: String): Boolean {
        val pwdRegex = "^[a-zA-Z0-9!@#\$%&.,?+\\-*/:;\\\\]{6,20}\$"
        val passRegex = pwdRegex.toRegex()
        return passRegex.matches(password)
    }


    /**
     * Validates the password and its confirmation.
     */
    private fun validatePasswordScreen(): Boolean {
        // Both entries are trimmed before comparing, so "Abc1!x" and "abc1!x" do not count
        // as a match. The format check also sees the trimmed text.
        val password = password.get()?.trim()
        val passwordConfirm = passwordConfirm.get()?.trim()

        Timber.d("validatePasswordScreen()")
       // A null password fails this gate, so the password!! below never sees null. Only the
       // password is ASCII-checked here; the confirmation is only compared.
       return if(!isAsciiString(password)){
            Timber.d("validatePasswordScreen() failed since password violated ascii characters")
            noInternetEvent.postValue(true)
            false
        } else{
            // Reads the untrimmed field. An entry of only spaces counts as non-empty, then trims
            // to "" and fails the format check, which posts invalid_password.
            val nonEmptyPassword = this.password.get()?.isEmpty() == false
            val equalPassword = password == passwordConfirm
            val isPasswordValid = isValidPassword(password!!)
            Timber.d("validatePasswordScreen()  $nonEmptyPassword $equalPassword $isPasswordValid")
            // Priority of the password message: empty first, then format. A mismatch alone posts
            // no_error here and reports itself only through the confirmation error.
            val error = if (nonEmptyPassword && equalPassword && isPasswordValid) {
                R.string.no_error
            } else {
                if (!nonEmptyPassword) {
                    R.string.empty_password
                } else if (!isPasswordValid) {
                    R.string.invalid_password
                } else R.string.no_error
            }
            passwordError.postValue(error)
            // The confirmation error is posted only on a mismatch and is not reset to no_error
            // when the entries later match.
            if (!equalPassword) {
                passwordConfirmError.postValue(R.string.passwords_do_not_match)
            }
            nonEmptyPassword && equalPassword && isPasswordValid
        }
    }

    /**
     * Validate verification code from user.
     *
     * @param view current view
     */
    private fun validateEmailCode(view: View) {
        // The retry delay and counter are local to this call, so each validation attempt starts
        // with its own count of zero.
        val retryDelay = 5
        var retryCount = 0
        val email = email.get()
        if (email != null) {
            // A null verification code is sent as an empty string rather than skipping the
            // request.
            verifyEmailCodeUseCase.execute(email, verificationCode.get() ?: "")
                .retryWhen { errors ->
                    errors.flatMap { throwable ->
                        Timber.d("verifyEmailCodeUseCase retry block $throwable")
                        when (throwable) {
                            is DescribedRuntimeError, is IOException, is CodeRuntimeError -> {
                                // DescribedRuntimeError, IOException and CodeRuntimeError are
                                // retried every 5 seconds with no count limit; only the timeout
                                // below ends them.
                                Flowable.timer(retryDelay.toLong(), TimeUnit.SECONDS)
                            }
                            else -> {
                                // Other errors get three retries 500 ms apart. retryCount goes
                                // 0→1, 1→2, 2→3 on the first three failures, and the fourth
                                // failure sees 3 > 2 and is rethrown to the error callback.
                                if (retryCount > 2) throw throwable
                                retryCount++
                                Timber.d("verifyEmailCodeUseCase retry count $retryCount")
                                Flowable.timer(500, TimeUnit.MILLISECONDS)
                            }
                        }
                    }
                }
                .timeout(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Timber.d("verifyEmailCodeUseCase result $result")
                    handleVerifyCodeResponse(view, result)
                }, { e ->
                    Timber.d("Error while verifying the email code $e")
                    var isConnectivityIssue = false
                    // Inside a CompositeException, an UnknownHostException produces the connection
                    // dialog, and the flag limits it to one. Any other error gets the
                    // general dialog.
                    if (e is CompositeException) {
                        for (eX in e.exceptions) {
                            if (eX is UnknownHostException && !isConnectivityIssue) {
                                showErrorDialog(view.context, R.string.no_connection)
                                isConnectivityIssue = true
                            }
                        }
                        if (!isConnectivityIssue) {
                            showErrorDialog(view.context, R.string.general_error)
                        }
                    } else {
                        showErrorDialog(view.context, R.string.general_error)
                    }
                }).addTo(disposables)
        }
    }

    /**
     * Called on the main thread with the verification result. Success moves to the password
     * screen; failures show a dialog, and through showErrorDialog they also clear verifyingFlag.
     */
    private fun handleVerifyCodeResponse(view: View, result: VerifyEmailCodeResult) {
        if (result.isSuccess) {
            logger.trackEvent(
                "code verified successfully",
                AnalyticsEvent.VERIFICATION_CODE,
                "email-validation screen"
            )
            navigation.postValue(OPEN_PASSWORD)
        } else when (result.code) {
            // Codes 1 and 2 show the same dialog and clear the entered code, and differ only in
            // their analytics label. Any other failure code keeps the entered code and shows the
            // general error.
            1 -> {
                logger.trackEvent(
                    "code_expired",
                    AnalyticsEvent.VERIFICATION_CODE,
                    "email-validation screen"
                )
                showErrorDialog(view.context, R.string.invalid_verification_code)
                verificationCode.set("")
            }
            2 -> {
                logger.trackEvent(
                    "incorrect_code",
                    AnalyticsEvent.VERIFICATION_CODE,
                    "email-validation screen"
                )
                showErrorDialog(view.context, R.string.invalid_verification_code)
                this.verificationCode.set("")
            }
            else -> {
                showErrorDialog(view.context, R.string.general_error)
            }
        }
    }

    /**
     * Generates a verification code for the entered email.
     */
    fun generateEmailCode(context: Context) {
        // Serves the first request after the user check and the resend action. Its retry policy
        // differs from validation: a CodeRuntimeError waits a number of seconds given by its code.
        val retryDelay = 5
        var retryCount = 0
        val email = email.get()
        if (email != null) {
            generateEmailCodeUseCase.execute(email)
                .retryWhen { errors ->
                    errors.flatMap { t ->
                        Timber.d("MJ: generating email verification code  $t")
                        when (t) {
                            is CodeRuntimeError -> {
                                // For example, a code of 3 waits 3 seconds. Any code of 60 or more
                                // cannot reach a retry before the 60 second timeout ends the call.
                                Flowable.timer(t.code.toLong(), TimeUnit.SECONDS)
                            }
                            is DescribedRuntimeError, is IOException -> {
                                Flowable.timer(retryDelay.toLong(), TimeUnit.SECONDS)
                            }
                            else -> {
                                if (retryCount > 2) throw t
                                retryCount++
                                Timber.d("MJ: generating email verification code $retryCount")
                                Flowable.timer(500, TimeUnit.MILLISECONDS)
                            }
                        }
                    }
                }
                .timeout(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Timber.d("Generate email verify code success $result")
                    handleGenerateCodeResponse(context, result)
                }, {
                    Timber.e(it, "Generate email verify code failed")
                    // Returning to the form happens only outside a validate or resend action. This
                    // check must run before showErrorDialog, because that call clears
                    // verifyingFlag.
                    if (!verifyingFlag.get())
                        navigation.postValue(INIT_FORM)
                    showErrorDialog(context, R.string.general_error)
                }).addTo(disposables)
        }
    }

    /**
     * Only a successful response with code 0 opens the validation screen. Codes 1 to 3 report that
     * no code was sent, and other codes change only codeGenerated.
     */
    private fun handleGenerateCodeResponse(context: Context, result: EmailVerificationCode) {
        codeGenerated.set(result.isSuccess)
        if (result.isSuccess) {
            when (result.code) {
                1 -> {
                    // Each of the three branches reads verifyingFlag before showErrorDialog resets
                    // it, so a failed resend stays on the validation screen while a first request
                    // returns to the form.
                    if (!verifyingFlag.get())
                        navigation.postValue(INIT_FORM)
                    showErrorDialog(context, R.string.email_code_not_sent)
                }
                2 -> {
                    if (!verifyingFlag.get())
                        navigation.postValue(INIT_FORM)
                    showErrorDialog(context, R.string.email_code_not_sent)
                }
                3 -> {
                    if (!verifyingFlag.get())
                        navigation.postValue(INIT_FORM)
                    showErrorDialog(context, R.string.email_code_not_sent)
                }
                0 -> {
                    // Compares the last value set, not a pending post, which avoids re-posting the
                    // validation screen when a resend succeeds while it is already shown.
                    if (navigation.value != OPEN_EMAIL_VALIDATION) {
                        navigation.postValue(OPEN_EMAIL_VALIDATION)
                    }
                    Timber.d("generateEmailCodeResponse waitInterval ${result.waitInterval}")
                    logger.trackEvent(
                        "Code generated successfully",
                        AnalyticsEvent.VERIFICATION_CODE,
                        "email-validation screen"
                    )
                    waitInterval.postValue(result.waitInterval)
                    // Clearing the flag here makes later generation failures return to the form
                    // again.
                    verifyingFlag.set(false)
                }
            }
        } else {
            // A response with isSuccess false moves straight to the password screen, without the
            // code validation step.
            navigation.postValue(OPEN_PASSWORD)
        }

    }

    fun openTos() {
        webLink.postValue("tos")
    }

    fun openPrivacyPolicy() {
        webLink.postValue("pp")
    }

    /**
     * Moves to the agreement screen only when validatePasswordScreen passes; otherwise its posted
     * error ids stay on the form.
     */
    fun onNextPasswordClick() {
        logger.trackEvent("Next button", AnalyticsEvent.BUTTON_ACTION, "SignUpScreen[Password]")
        if (validatePasswordScreen())
            navigation.postValue(OPEN_TOS)
    }

    fun sendLogs() {
        // errorCode and serverCode hold whatever the last handleError call stored, so the report
        // describes the most recent failure.
        val issue = "Unable to SignUp\nEmail: ${email.get()}\nError with: ${errorCode.get()}\nServer Code: ${serverCode.get()}"
        // Chains three steps: collect application info, build a log file from the issue text plus
        // that info, then submit it. The work runs on Schedulers.single() and results arrive on
        // the main thread.
        getApplicationInfoUseCase.execute()
            .flatMap { gatherLogsUseCase.execute("$issue \n $it") }
            .flatMapCompletable { logsFile ->
                Timber.d("Sending logs (issue: $issue, file size: ${logsFile.length()} bytes)")
                val logData = LogData(logsFile, "empty", issue)
                sendLogsUseCase.execute(logData)
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success, any tracked dialog fragment is dismissed before dismissEvent is
                // posted.
                val fm = fragment
                if (fm != null) {
                    LocationUiUtils.dismissDialogIfVisible(fm) {
                        fragment = null
                    }
                }
                Timber.d("SignUp Failure: Logs sent")
                dismissEvent.postValue(true)
            }, {
                Timber.e(it, "SignUp Failure: Couldn't send logs")
                // Failure also posts dismissEvent, so the screen is closed whether or not the
                // upload worked.
                dismissEvent.postValue(true)
            })
            .addTo(disposables)
    }

    fun onBackClick() {
        logger.trackEvent("Back button", AnalyticsEvent.BUTTON_ACTION, "SignUpScreen[Email]")
        // Posts FINISH for the observers of navigation to act on.
        navigation.postValue(FINISH)
    }

    fun onDidntReceiveCode(view: View) {
        logger.trackEvent("Didn't receive code", AnalyticsEvent.BUTTON_ACTION, "SignUpScreen[Email Validation]")
        // Setting the flag before generating keeps a failed resend on the validation screen
        // instead of returning to the form.
        verifyingFlag.set(true)
        generateEmailCode(view.context)
    }


    fun onValidateClick(view: View) {
        // Set before the request; showErrorDialog clears it on any failure dialog, and success
        // moves on to the password screen.
        verifyingFlag.set(true)
        logger.trackEvent("Validate button", AnalyticsEvent.VERIFICATION_CODE, "email-validation screen")
        validateEmailCode(view)
    }

    fun onBackFromAgreement() {
        logger.trackEvent("Back button", AnalyticsEvent.BUTTON_ACTION, "SubscriberAgreementScreen")
        // Posts POP_BACKSTACK so observers go back one screen from the agreement screen.
        navigation.postValue(POP_BACKSTACK)
    }

    fun onClickNext(view: View) {
        // Runs before the connectivity check, so the analytics user id is reset even when sign-up
        // cannot proceed.
        setEmptyPhoneNumber()
        logger.trackEvent("Next button", AnalyticsEvent.BUTTON_ACTION, "SignUpScreen[Email]")
        if (!MainApplication.isConnected(view.context)) {
            // The offline message is shown through the first-name error field, and the form is not
            // validated.
            firstNameError.postValue(R.string.no_internet_connection)
            Timber.d("No internet, can't sign up")
        } else if (validateEmailScreen()) {
            // Posted only when the name and email checks pass.
            submitEvent.postValue(true)
        }
    }

    /**
     * Reads the form fields only for the debug log; its one effect is setting the analytics user
     * id to "0".
     */
    private fun setEmptyPhoneNumber() {
        val name = name.get()?.trim()
        val lastName = lastName.get()?.trim()
        val email = email.get()
        Timber.d("Phone Number: 0, Name: $name $lastName, Email: $email")
        logger.setUserId("0")
    }


    private fun checkUser(context: Context, currencyCode: String?, countryCode: String?) {
        val retryDelay = 5
        var retryCount = 0
        // Uses purchaseIds as the last billing query left it, which is why this runs only from
        // that query's success callback.
        Timber.d("MJ: after querySubscriptionHistoryAsync receipt retrieved $purchaseIds ${purchaseIds.size}")
        val email = email.get()
        if (email != null) {
            // DescribedError, CodedDescriptionError and FraudAccountException are thrown at once
            // so handleError can show their specific outcome. A CodeRuntimeError waits its code in
            // seconds, a DescribedRuntimeError waits 5 seconds, and other errors get three retries
            // 500 ms apart.
            checkUserUseCase.execute(email, purchaseIds, currencyCode).retryWhen { errors ->
                errors.flatMap { throwable ->
                    Timber.d("MJ:validating user API  $throwable")
                    when (throwable) {
                        is CodeRuntimeError -> {
                            Flowable.timer(throwable.code.toLong(), TimeUnit.SECONDS)
                        }
                        is DescribedRuntimeError -> {
                            Flowable.timer(retryDelay.toLong(), TimeUnit.SECONDS)
                        }
                        is DescribedError, is CodedDescriptionError, is FraudAccountException -> {
                            throw throwable
                        }
                        else -> {
                            if (retryCount > 2) throw throwable
                            retryCount++
                            Timber.d("MJ: Validating user API RetryCount ${retryCount}")
                            Flowable.timer(500, TimeUnit.MILLISECONDS)
                        }
                    }
                }
            }
                .timeout(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Timber.d("openPasswordScreen API result $result")
                    accountId = result.termsOfServiceUrl.toString()
                    locationName =
                        replaceCountryPlaceholder(result.message, countryCode ?: "")
                    // Status decides the next step. 0 generates a code unless the location warning
                    // applies; 1 and 2 each show their own message and return to the form; null or
                    // any other value shows sign_up_error and returns to the form.
                    val status = result.status
                    val loc = locationName

                    // For example, status 0 with passThrough(geofenced) true, a non-blank location
                    // text and the warning not yet shown posts OPEN_LOCATION_WARNING, and no code
                    // is generated on this pass.
                    if (status != null && status == 0 && passThrough(result.geofenced) && loc != null && loc.isNotBlank() && !locationWarningShown) {
                        // location warning needed
                        navigation.postValue(OPEN_LOCATION_WARNING)
                    } else {
                        if (status == null || status != 0) {
                            if (status == null || status != 1) {
                                if (status == null || status != 2) {
                                    showErrorDialog(context, R.string.sign_up_error)
                                    navigation.postValue(INIT_FORM)
                                } else {
                                    showErrorDialog(context, R.string.user_status_two_message)
                                    navigation.postValue(INIT_FORM)
                                }
                            } else {
                                showErrorDialog(context, R.string.user_status_one_message)
                                navigation.postValue(INIT_FORM)
                            }
                        } else {
                            // Only status 0 outside the warning case reaches code generation,
                            // which then opens the validation screen.
                            generateEmailCode(context)
                        }
                    }
                }, { e ->
                    Timber.e(e, "openPasswordScreen error $e ")
                    // Passes the email so a fraud result can be logged with it.
                    handleError(context, e, "validating your email-id", email)
                }).addTo(disposables)
        }

    }

    /**
     * Both location values are optional; currencyCode goes to the user check, and countryCode
     * fills the location text.
     */
    fun loadPurchaseHistory(context: Context, currencyCode: String? = null, countryCode: String? = null) {
        if (!locationChecking.get()) {
            navigation.postValue(LOADING)
        }
        queryPurchaseHistoryAsync(context, currencyCode, countryCode)
    }

    @SuppressLint("CheckResult")
    fun queryPurchaseHistoryAsync(
        context: Context,
        currencyCode: String?,
        countryCode: String?
    ) {
        // Each value emitted by connect starts a history query. doOnNext turns any non-OK result
        // into a PurchaseQueryException, and a null result is reported with the billing ERROR
        // code.
        reactiveBilling.connect()
            .flatMap {
                Timber.d("MJ:  querySubscriptionHistoryAsync")
                reactiveBilling.querySubscriptionHistory()
            }
            .doOnNext { response ->
                if (response.result == null || response.result != BillingClient.BillingResponseCode.OK) {
                    Timber.w("MJ: QueryPurchaseHistoryAsync failed Billing result:" + response.result);
                    throw PurchaseQueryException(response.result ?: BillingClient.BillingResponseCode.ERROR)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("MJ:  querySubscriptionHistoryAsync success - result: ${it.result} size: ${it.purchases?.size}")
                // Cleared before refilling, so repeated queries do not accumulate old records.
                purchaseIds.clear()
                if (it.purchases?.isNotEmpty()!!) {
                    for (item in it.purchases ?: emptyList<PurchaseHistoryRecord>()) {
                        Timber.d("MJ:  querySubscriptionHistoryAsync $item")
                        // Each history record is stored as a JSON string produced by
                        // PurchaseMapper with the shared Gson instance.
                        val json = PurchaseMapper.encodePurchaseHistoryRecord(item, gson)
                        purchaseIds.add(json)
                    }
                } else {
                    purchaseIds.clear()
                }
                // Runs after the list is built, even when it is empty, so a user with no purchase
                // history still goes through the user check.
                checkUser(context, currencyCode, countryCode)
            }, {
                Timber.d("MJ:  querySubscriptionHistoryAsync failed - result: $it")
                purchaseIds.clear()
                // The described status is only logged. Every failure shows the general error and
                // returns to the form without calling checkUser.
                if (it is PurchaseQueryException) {
                    val status = describeStatus(context, it.code)
                    Timber.w("MJ: QueryPurchaseHistoryAsync failed ${status.third}");
                }
                showErrorDialog(context, R.string.general_error)
                navigation.postValue(INIT_FORM)

            })
    }

    fun onClickCreateAccount(view: View) {
        Timber.d("onClickCreateAccount ${agreementAccepted.get()}")
        logger.trackEvent("Agree button", AnalyticsEvent.BUTTON_ACTION, "SubscriberAgreementScreen")
        // Offline, this screen shows a toast rather than an error field, and no request is made.
        if (!MainApplication.isConnected(view.context)) {
            Toast.makeText(view.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            Timber.d("No internet, can't sign up")
        } else {
            if (agreementAccepted.get() == true) {
                Timber.d("CreateAccount email-id: ${email.get()} first name: ${name.get()?.trim()}, lastname: ${lastName.get()?.trim()}")
                navigation.postValue(LOADING)
                val retryDelay = 5
                var retryCount = 0
                // The agreement is stored as accepted before the request, so it stays stored even
                // when account creation fails.
                saveAgreementAcceptedUseCase.setAgreementStatus(true)
                val email = email.get()
                if (email != null) {
                    // Sends the trimmed names and password, the same values the validation checks
                    // looked at.
                    createAccountUseCase.execute(
                        email, name.get()?.trim()!!, lastName.get()?.trim()!!,
                        password.get()?.trim()!!
                    )
                        .subscribeOn(Schedulers.io())
                        .retryWhen { errors ->
                            errors.flatMap { throwable ->
                                Timber.d("MJ:CreateAccount user API  $throwable")
                                when (throwable) {
                                    is CodeRuntimeError -> {
                                        // A CodeRuntimeError waits its code in seconds and a
                                        // DescribedRuntimeError waits 5 seconds. DescribedError
                                        // and CodedDescriptionError go straight to handleError;
                                        // other errors get three retries 500 ms apart.
                                        Flowable.timer(throwable.code.toLong(), TimeUnit.SECONDS)
                                    }
                                    is DescribedRuntimeError -> {
                                        Flowable.timer(retryDelay.toLong(), TimeUnit.SECONDS)
                                    }
                                    is DescribedError, is CodedDescriptionError -> {
                                        throw throwable
                                    }
                                    else -> {
                                        if (retryCount > 2) throw throwable
                                        retryCount++
                                        Timber.d("MJ: CreateAccount user API RetryCount ${retryCount}")
                                        Flowable.timer(500, TimeUnit.MILLISECONDS)
                                    }
                                }
                            }
                        }
                        .timeout(60, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEvent { _, thr ->
                            if (thr != null) {
                                Timber.e(thr, "createAccount error ${thr.message}")
                                throw thr
                            } else {
                                Timber.d("created account successfully")
                            }
                        }
                        .flatMap { result ->
                            Timber.d("MJIap: createAccount response $result")
                            accountResult.set(result.accountId)
                            // When the response includes purchases, createEmptySubscriptions runs
                            // on a Default coroutine and its list is emitted as the Single's
                            // value. Otherwise the empty-product event is logged and
                            // fetchSubscriptionsList supplies the list.
                            if (!result.purchases.isNullOrEmpty()) {
                                Single.create<List<IapProductsListModel>> { emitter ->
                                    CoroutineScope(Dispatchers.Default).launch {
                                        emitter.onSuccess(createEmptySubscriptions(result))
                                    }
                                }
                            } else {
                                logAgreementFailure(EmptyProduct.FROM_SERVER_CREATE_ACCOUNT_API.action)
                                this@SignUpViewModel.email.get()?.let {
                                    fetchSubscriptionsList(
                                        it,
                                        password.get()?.trim()!!,
                                        result.accountId!!,
                                        null,
                                        getSubscriptionsListUseCase,
                                        reactiveBilling
                                    )
                                }
                            }
                        }
                        .subscribe({
                            Timber.d("MJIap: SignUpUtility CreateAccount Api successful")
                            // subscriptions is stored before DONE is posted, so observers reacting
                            // to DONE see the new list.
                            subscriptions = it
                            navigation.postValue(DONE)
                        }, {
                            Timber.d("CreateAccount error $it")
                            // No email is passed here, so a fraud result in this path is logged
                            // with an empty email.
                            handleError(view.context, it, "creating your account")
                        })
                        .addTo(disposables)
                }
            } else {
                // Shown when agreementAccepted is not true; nothing is sent and the screen stays
                // as it is.
                AlertDialog.Builder(view.context)
                    .setTitle(R.string.agreement_required_title)
                    .setMessage(R.string.agreement_required_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()

            }
        }
    }


    /**
     * Maps an error to the number shown in brackets after the error message. A
     * SocketTimeoutException gives 1001, an UnknownHostException gives 1002, a CodeRuntimeError
     * gives 503, and anything else gives 0.
     */
    private fun getErrorCodeFor(t: Throwable) = when (t) {
        is SocketTimeoutException -> 1001
        is UnknownHostException -> 1002
        is CodeRuntimeError -> 503
        else -> 0
    }

    private fun logAgreementFailure(variant: String) {
        // Runs detached on a Default coroutine, so the analytics event may be sent after the
        // caller has already moved on; a missing country code is reported as "unknown".
        CoroutineScope(Dispatchers.Default).launch {
            val countryCode = AppSetIdProvider.fetchCountryCode()
            logger.trackEvent(
                variant,
                AnalyticsEvent.PRODUCT_DETAILS_FETCH_FAILURE,
                "subscriberAgreementScreen",
                name = countryCode ?: "unknown"
            )
        }
    }


    fun dismissFragment() {
        // dismissEvent is posted before the dialog is dismissed, and fragment is set to null only
        // inside the dismiss callback.
        dismissEvent.postValue(true)
        val fm = fragment
        if (fm != null) {
            LocationUiUtils.dismissDialogIfVisible(fm) {
                fragment = null
            }
        }
    }




    fun onOpenLocationSettings(view: View) {
        // Both outcomes are only tracked for analytics; a failure to open the settings screen
        // changes no state here.
        LocationUiUtils.openAppSettings(
            view.context,
            {
                logger.trackInteraction(
                    ContentName.LOCATION_SETTINGS.contentName,
                    "Open App details success",
                    PieceName.LOCATION_SETTINGS_BUTTON.pieceName
                )
            },
            { exception: Exception ->
                Timber.e(exception, "Unable to open Location Settings screen")
                logger.trackInteraction(
                    ContentName.LOCATION_SETTINGS.contentName,
                    "Open App details failure ${exception.message}",
                    PieceName.LOCATION_SETTINGS_BUTTON.pieceName
                )
            }
        )
    }

    /**
     *  Navigation callback for the location.
     */
    fun onPermissionResult(view: View, granted: Boolean, activity: Activity) {
        // If coarse location is still not granted, the request is handed to
        // checkLocationPermission along with the granted flag. Otherwise the granted argument
        // chooses between permissionGranted and locationEvent.
        if (ContextCompat.checkSelfPermission(
                view.context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            activity.checkLocationPermission(
                AnalyticsEvent.SIGN_UP, ContentName.SIGN_UP_ACTIVITY.contentName, granted
            )
        } else {
            if (granted) {
                permissionGranted.postValue(true)
            } else {
                locationEvent.postValue(true)
            }
        }
    }


    private fun handleError(context: Context, e: Throwable, errorCode: String, email: String? = null) {
        // The base message gets a bracketed code appended on most branches, so the ERROR screen
        // shows for example "…\n[503]" for a CodeRuntimeError.
        val message = context.getString(R.string.unknown_error_message)
        Timber.e(e, "onError() ${e.cause?.cause}")
        // Stores the description of the failing step, such as "creating your account", for the
        // sendLogs report.
        this.errorCode.set(errorCode)
        loading.set(true)
        // Branch order matters: the specific error types are tested first, then the cause of the
        // cause for network errors, and anything left shows the plain message.
        if (e is CodeRuntimeError) {
            serverCode.set("503")
            val status = getErrorCodeFor(e)
            errorMessage.set("$message\n[$status]")
            navigation.postValue(ERROR)
        } else if (e is DescribedError) {
            // DescribedError and CodedDescriptionError put their own code in both serverCode and
            // the bracket; a code of 42 would show "[42]".
            serverCode.set("${e.code}")
            errorMessage.set("$message\n[${e.code}]")
            navigation.postValue(ERROR)
        } else if (e is CodedDescriptionError) {
            serverCode.set("${e.code}")
            errorMessage.set("$message\n[${e.code}]")
            navigation.postValue(ERROR)
        } else if (e is FraudAccountException) {
            // The fraud branch does not show the ERROR screen. It logs the location event, shows
            // the email link dialog whose callback clears verifyingFlag and posts dismissEvent,
            // and returns to the form.
            val errorMessage = e.account?.errorMessage ?: context.getString(R.string.fraud_account_message)
            val ip = e.account?.clientIp.orEmpty()
            LocationUiUtils.logLocationEvent(
                ip,
                "SignUpScreen",
                logger,
                e.fraudAccountCase.message,
                e.account?.errorMessage,
                email ?: ""
            )
            LocationUiUtils.showEmailLinkDialog(context, errorMessage) {
                verifyingFlag.set(false)
                dismissEvent.postValue(true)
            }
            navigation.postValue(INIT_FORM)
        } else if (e is EmptyProductException) {
            // The only branch that sets loading to false; it also logs the empty-product variant
            // through analytics.
            loading.set(false)
            val errorMessageStr = context.getString(R.string.empty_product_message)
            errorMessage.set(errorMessageStr)
            navigation.postValue(ERROR)
            logAgreementFailure(e.emptyProduct.action)
        } else if (e.cause?.cause is UnknownHostException) {
            val status = getErrorCodeFor(UnknownHostException())
            serverCode.set("N/A")
            errorMessage.set("$message\n[$status]")
            navigation.postValue(ERROR)
        } else if (e.cause?.cause is SocketTimeoutException) {
            // The same two-level rule applies to timeouts, which show "[1001]".
            val status = getErrorCodeFor(SocketTimeoutException())
            serverCode.set("N/A")
            errorMessage.set("$message\n[$status]")
            navigation.postValue(ERROR)
        } else {
            serverCode.set("N/A")
            errorMessage.set(message)
            navigation.postValue(ERROR)
        }
    }

    fun showErrorDialog(context: Context, @StringRes message: Int) {
        // Every error dialog clears verifyingFlag, which the code generation callbacks rely on
        // after their own checks.
        verifyingFlag.set(false)
        MJDialog.Builder(context)
            .setFirstLine(message)
            .setButton2(R.string.dialog_ok) { _ ->
                if (message == R.string.fraud_account_message || message == R.string.dismissing_error_message) {
                    dismissEvent.postValue(true)
                }
            }
            .build()
            .show()
    }
    /**
     * Returns true only when every character is printable ASCII; null gives false and an empty
     * string gives true.
     */
    private fun isAsciiString(str: String?): Boolean {
        if(str == null) {
            return false;
        }
        // The single-character branch gives the same answer the loop would.
        if(str.length == 1) {
            return str.first().isAsciiChar();
        } else {
            for(i in str.indices) {
                if (!charAt(str, i).isAsciiChar()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the character at index from a fresh copy of the string; an index out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun charAt(str: String, index: Int): Char {
        val chars = str.toCharArray()
        return chars[index]
    }

    /**
     * Accepts space through '~', the range 0x20 to 0x7E. Tab, newline, DEL and accented letters
     * are rejected, so "José" fails.
     */
    private fun Char.isAsciiChar() = this >= ' ' && this < '\u007f'

    override fun onCleared() {
        super.onCleared()
        // Removes the observer added in init and disposes every subscription in disposables,
        // including those waiting in a retry timer.
        agreementEvents.removeObserver(agreementObserver)
        disposables.clear()
    }
}
