/*
 * Holds the state of the sign-in screen and drives its network and billing work. Observable fields
 * feed data binding, and screen states go through the state LiveData, which init mirrors into
 * stateObservable. Interactive sign-in runs through validate, performSignIn and proceedSignIn, and
 * ends in SelectSubscriptionActivity or onLogin. Pending Play purchases run through
 * handlePendingTransactions, retrieveSubscriptionDetails and submitPurchase, ending with
 * provRequestData stored and signInSuccess posted. The purchase path checks subscription history,
 * validates receipts and loads plans. Failures meet in handleError, whose mode argument names the
 * failed step, and most Rx subscriptions are collected in disposables.
 */
package com.mj.callapp.ui.gui.signin

import app.account.DeleteSignUpDataUseCase
import app.account.PurchaseListUseCase
import app.account.ReceiptSubmitUseCase
import app.account.RegisterAccountUseCase
import app.account.SignUpPurchaseUseCase
import app.analytics.events.AnalyticsEvent as AnalyticsEventValue
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.UserApi
import billing.PurchaseQueryException
import calls.CallsDeleteAllCommand as GetRecentCallsFromApiUseCase
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.data.User
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.passThrough
import com.mj.callapp.replaceCountryPlaceholder
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.authorization.service.pojo.AuthorizationService
import com.mj.callapp.data.authorization.service.pojo.ProvisionEncodedResponseApi
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationUiUtils as UiUtils
import com.mj.callapp.ui.gui.describeStatus
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountActivity
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountCause
import com.mj.callapp.ui.gui.forgot.ForgotPasswordActivity
import com.mj.callapp.ui.gui.iap.IapOutOfBandHandler
import com.mj.callapp.ui.gui.iap.PurchaseReceipts
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingActivity
import com.mj.callapp.ui.gui.signin.getErrorCode as getServerErrorCode
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionActivity
import com.mj.callapp.ui.gui.signup.fetchSubscriptionsList
import com.mj.callapp.ui.gui.signup.SignUpActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import app.phone.describeException
import app.errors.AccessDeniedException
import app.errors.AccountDisabledException
import app.errors.CodeRuntimeError
import app.errors.CodeRuntimeException
import app.errors.CodedDescriptionError
import app.errors.CodedThrowable
import app.errors.DescribedError
import app.errors.FraudAccountException
import app.errors.IndexedCodedError
import app.errors.LocationFetchFailure as LocationSubIssue
import app.errors.NetworkException
import app.errors.OrderProcessingException
import app.errors.ReceiptResponseException
import app.errors.DetailedCodedThrowable as RegistrationDiscontinuedException
import app.errors.CodeRuntimeException as RetryLaterException
import app.errors.IndexedCodedError as SignUpProvException
import app.errors.UnauthorizedException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logs2.IssueLogFileProvider
import app.logs2.LogDataSubmitter
import app.model.IapProductsListModel
import app.model.LogData
import app.model.PaymentStatus
import app.model.PendingPurchase
import app.model.SignInResult
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.model.ValidateMjWithStoreResponse
import app.signup.SignUpDataModel
import timber.log.Timber
import app.voicemail.usecases.RefreshVoicemailsUseCase
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Sign-in screen state holder.
 */
class SignInViewModel(
    app: Application,
    val logger: AnalyticsTracker,
    private val loginUseCase: RegisterAccountUseCase,
    private val updateVoicemailsUseCase: RefreshVoicemailsUseCase,
    private val getRecentCallsFromApiUseCase: GetRecentCallsFromApiUseCase,
    private val gatherLogsUseCase: IssueLogFileProvider,
    private val sendLogsUseCase: LogDataSubmitter,
    private val gson: Gson,
    private val getSubscriptionsListUseCase: PurchaseListUseCase,
    private val updatePaymentStatusUseCase: SignUpPurchaseUseCase,
    private val deleteSignUpDataUseCase: DeleteSignUpDataUseCase,
    private val validateMJWithStoreUseCase: ReceiptSubmitUseCase,
    private val reactiveBilling: ReactivePlayBilling,
    private val accountRepo: UserApi,
    private val iapUtility: IapOutOfBandHandler,
    private val paidAppSignupService: AuthorizationService
) : AndroidViewModel(app) {

    /**
     * Binding mirror of state; in this class it is only written by the observer set up in init, so
     * change state rather than this field.
     */
    val stateObservable: ObservableField<SignInState> = ObservableField(SignInState.INIT_FORM)
    /**
     * Holds the Rx subscriptions registered with addTo; onCleared clears it so pending network and
     * billing work stops delivering results.
     */
    private val disposables = CompositeDisposable()
    var email: ObservableField<String> = ObservableField("")
    /**
     * These four fields hold string resource ids. validate and handleError set them, and validate
     * writes c6 for a field that passes.
     */
    var loginError: ObservableInt = ObservableInt(R.string.c6)
    var emailError: ObservableInt = ObservableInt(R.string.c6)
    var passwordError: ObservableInt = ObservableInt(R.string.c6)
    var generalError: ObservableInt = ObservableInt(R.string.c6)
    var errorMessage: ObservableField<String> = ObservableField("")
    var password: ObservableField<String> = ObservableField("")
    /**
     * Dialog that onTryAgain and a successful log upload dismiss; both set it back to null once it
     * is dismissed.
     */
    var fragment: DialogFragment? = null
    /**
     * Set from a RegistrationDiscontinuedException detail in handleError, then used in the saved
     * credentials and in the plan list fetch.
     */
    var accountId: String = ""
    var tosUrl: String = ""
    /**
     * Posted true when the email or password is null or holds a character outside printable ASCII.
     */
    val validationFailure: MutableLiveData<Boolean> = MutableLiveData()
    val state: MutableLiveData<SignInState> = MutableLiveData()
    var sessionId: String = ""
    var errorOperationName: ObservableField<String> = ObservableField("")
    /**
     * Counts the CodeRuntimeError and RegistrationDiscontinuedException retries of one
     * sendProvRequest call. It is reset at the start of each call, and provRetryDelay caps it at
     * 3.
     */
    private var provisionRetryCount = 0
    /**
     * Counts server-error retries of the plan list fetch in retrieveSubscriptionDetails.
     */
    private var retryCount = 0
    var countryCode: String = ""
    /**
     * Pending subscription receipt written by the coroutine in performSignIn and sent as the last
     * element of the final triple in proceedSignIn.
     */
    private var purchaseToken: String? = null
    var availableSubscriptions: List<IapProductsListModel> = emptyList()
    var purchaseOrigin: MutableLiveData<AnalyticsEventValue> = MutableLiveData()
    val fetchLocation: MutableLiveData<Boolean> = MutableLiveData(false)
    var provLoading: ObservableBoolean = ObservableBoolean(false)
    var netLoading: ObservableBoolean = ObservableBoolean(false)
    val loading: ObservableBoolean = ObservableBoolean(false)
    /**
     * Location text from the store validation response. A non-empty value triggers the location
     * warning, but only while geoLocationWarned is false.
     */
    var geofenceText: String? = null
    var geoLocationWarned = false
    var loading_live: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Set by onSignInClick once validation passes.
     */
    var punchOutEvent = false
    /**
     * Saved by onPaymentStatusUpdated. It holds the sign-up params, the product id, the poll
     * limits from the payment status and the auto sign-in flag, which are the same values
     * sendProvRequest takes.
     */
    var provRequestData: ProvRequestData? = null
    /**
     * Posted true after the server accepts the payment status and provRequestData has been stored.
     */
    val signInSuccess: MutableLiveData<Boolean> = MutableLiveData(false)

    val stateLiveData: LiveData<SignInState>
        get() = state

    init {
        Timber.d("SignInViewModel()")
        // observeForever needs no lifecycle owner, so every value delivered to state is copied
        // into stateObservable for data binding.
        state.observeForever { stateObservable.set(it) }
        state.postValue(SignInState.INIT_FORM)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        /**
         * Companion fields are shared by all instances. handleError writes serverCode, and
         * sendSupportEmail reads both fields into the support text.
         */
        var serverCode: ObservableField<String> = ObservableField("")
        var subIssue: ObservableField<LocationSubIssue> = ObservableField()
    }

    /**
     * Carries the billing response code and a description built from the third element of
     * describeStatus; handlePurchaseQueryError logs both.
     */
    class BillingConnectionException(ctx: Context, val code: Int?) : Throwable() {
        val description: String =
            "Could not connect to Play Store Billing. " + code?.let { describeStatus(ctx, it) }?.third
    }

    /**
     * Gives the code shown in brackets at the end of handleError's messages: 1001 for a socket
     * timeout, 1002 for an unknown host, fixed codes for some types and the error's own code for
     * others. This differs from the file-level getErrorCode stored in serverCode. Here
     * CodeRuntimeError gives 503 and CodeRuntimeException 417; there it is the reverse.
     */
    private fun getErrorCode(exception: Throwable): String {
        val code: String = when (exception) {
            is SocketTimeoutException -> "1001"
            is UnknownHostException -> "1002"
            is CodeRuntimeError -> "503"
            is DescribedError -> exception.code.toString()
            is CodedDescriptionError -> exception.code.toString()
            is UnauthorizedException -> "421"
            is CodedThrowable -> exception.code.toString()
            is AccessDeniedException -> "420"
            is SignUpProvException -> exception.code.toString()
            is CodeRuntimeException -> "417"
            is IndexedCodedError -> exception.code.toString()
            is RegistrationDiscontinuedException -> exception.code.toString()
            else -> "N/A"
        }
        return code
    }

    /**
     * Modes 1, 2 and 3 count as retryable. Mode 2 never reaches these checks because handleError
     * returns earlier for it.
     */
    private fun isRetryableError(errorCode: Int?): Boolean {
        return errorCode == 1 || errorCode == 2 || errorCode == 3
    }

    /**
     * These are the three types that retrieveSubscriptionDetails retries; any other error ends its
     * list fetch at once.
     */
    private fun isServerError(throwable: Throwable): Boolean {
        return throwable is CodeRuntimeError || throwable is DescribedError || throwable is CodedThrowable
    }

    /**
     * Formats in UTC with US symbols, so the time in the support text does not depend on the
     * device's zone or locale.
     */
    private fun formatDate(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date)
    }

    /**
     * Runs once the server accepts the payment status. Deleting the stored sign-up data is started
     * as a separate subscription, so its failure is only logged and does not fail the returned
     * Completable. The response's poll limits go into provRequestData before signInSuccess is
     * posted, so observers see the saved data.
     */
    private fun onPaymentStatusUpdated(
        signupParams: SignUpParams,
        purchaseResult: SubscriptionPurchaseResult,
        autoSigninEnabled: Boolean,
        response: PaymentStatus
    ): Completable {
        AppPreferences.setEmailId(signupParams.emailId)
        deleteSignUpDataUseCase.execute(signupParams.accountId)
            .subscribe(
                { Timber.d("MJ: delete signup data success") },
                { error -> Timber.e(error, "MJ: error in deleting signup data ${error.message}") })
            .addTo(disposables)
        provRequestData = ProvRequestData(
            signupParams,
            purchaseResult.productID,
            response.maxPollTime,
            response.pollInterval,
            autoSigninEnabled
        )
        signInSuccess.postValue(true)
        return Completable.complete()
    }

    /**
     * Serves as the purchase button action in the 561 and 562 dialogs. It saves the trimmed
     * credentials with the accountId taken from the error, then starts showSignInFlow with
     * PURCHASE_BUTTON as the origin. Both fields must be non-null or the !! throws.
     */
    private fun onPurchaseClick(view: View) {
        logger.trackInteraction(
            "Purchase(" + LocationManager.retryCount + ")",
            AnalyticsEvent.BUTTON_ACTION,
            "SignInScreen"
        )
        // Trimming with it <= ' ' removes control characters at both ends as well as spaces.
        val loginId = email.get()?.trim { it <= ' ' }!!
        val password: String = password.get()?.trim { it <= ' ' }!!
        AppPreferences.saveUserCredentials(User(loginId, password, accountId))
        showSignInFlow(view.context, AnalyticsEventValue.PURCHASE_BUTTON)
    }

    /**
     * Loads the server's plan list for the account found in the pending purchase and picks the
     * plan whose productId equals the purchase's product id. It then copies that plan's deal,
     * offer and product code into the sign-up params and submits the purchase. Only errors of the
     * list fetch reach handleError with mode 3 (GET_SUBS_LIST), because that doOnError sits before
     * flatMapCompletable; later errors are handled in submitPurchase.
     */
    private fun retrieveSubscriptionDetails(
        context: Context,
        signInModel: SignUpDataModel,
        purchaseResult: SubscriptionPurchaseResult,
        autoSigninEnabled: Boolean
    ): Completable {
        Timber.d("MJ: retrieveAndProcessSubscriptionDetails SignUpDataModel: $signInModel")
        state.postValue(SignInState.LOADING)
        val signupParams = SignUpParams()
        signupParams.emailId = signInModel.emailId
        signupParams.userName = signInModel.userName
        signupParams.accountId = signInModel.accountId
        signupParams.phoneNumber = signInModel.phoneNumber
        signupParams.status = "SUCCESS"
        return getSubscriptionsListUseCase.execute(
            signInModel.emailId,
            signInModel.userName,
            signInModel.accountId,
            null
        )
            .retryWhen { errors ->
                errors.flatMap { throwable ->
                    if (!isServerError(throwable)) throw throwable
                    // The counter is incremented before the check, so two retries 500 ms apart are
                    // allowed. Starting from 0, the third server error gives 3 > 2 and is passed
                    // on.
                    if (++retryCount > 2) throw throwable
                    Flowable.timer(500L, TimeUnit.MILLISECONDS)
                }
            }
            .doOnError { handleError(context, it, 3) }
            .flatMapCompletable { subsList ->
                val iapProductsListModel =
                    subsList.firstOrNull { it.productId == purchaseResult.productID }
                        ?: throw IllegalStateException("Subscription not found")
                // A list without the purchased product ends the chain with IllegalStateException,
                // which only the final doOnError logs.
                signupParams.dealId = iapProductsListModel.dealId
                signupParams.offerId = iapProductsListModel.offerId
                signupParams.productCodeId = iapProductsListModel.productCodeId
                submitPurchase(context, signupParams, purchaseResult, autoSigninEnabled)
            }
            .doOnError { Timber.e(it, "Error in retrieveAndProcessSubscriptionDetails ${it.message}") }
    }

    /**
     * Sends the payment status. The retry has no count limit, so the 90-second timeout, which
     * covers all retries, is what ends repeated CodeRuntimeError or RetryLaterException failures.
     * Example: CodeRuntimeError codes 30 and then 40 wait 70 seconds, leaving at most 20 before
     * the timeout. observeOn comes before doOnError, so handleSubmitError runs on the main thread.
     */
    private fun submitPurchase(
        context: Context,
        signupParams: SignUpParams,
        purchaseResult: SubscriptionPurchaseResult,
        autoSigninEnabled: Boolean
    ): Completable {
        return updatePaymentStatusUseCase.execute(signupParams, purchaseResult)
            .retryWhen { errors ->
                errors.flatMap { throwable ->
                    when (throwable) {
                        // The server tells how long to wait before the next try
                        is CodeRuntimeError -> Flowable.timer(throwable.code.toLong(), TimeUnit.SECONDS)
                        is RetryLaterException -> Flowable.timer(15L, TimeUnit.SECONDS)
                        else -> throw throwable
                    }
                }
            }
            .timeout(90L, TimeUnit.SECONDS)
            .flatMapCompletable {
                onPaymentStatusUpdated(signupParams, purchaseResult, autoSigninEnabled, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> handleSubmitError(context, error) }
    }

    /**
     * A fraud error resets the form and shows a location dialog with U6. Every other error goes to
     * handleError with mode 1 (UPDATE_PAYMENT_STATUS).
     */
    private fun handleSubmitError(context: Context, error: Throwable) {
        if (error is FraudAccountException) {
            LocationManager.showLocationDialog(
                context, R.string.U6,
                dialog = { state.postValue(SignInState.INIT_FORM) })
            state.postValue(SignInState.INIT_FORM)
        } else {
            handleError(context, error, 1)
        }
    }

    /**
     * Handles every failed step. retryCountMode names the step: 1 is payment status, 2
     * provisioning, 3 plan list, 4 store validation, and any other value interactive sign-in.
     * ticketId is used only when logging a fraud account. The method stores the file-level code in
     * serverCode, builds the message for the step, appends a bracketed code, then picks the UI by
     * error type, where the first matching branch wins. Branches that use setValue require the
     * call to run on the main thread.
     */
    private fun handleError(context: Context, error: Throwable, retryCountMode: Int? = 0, ticketId: String? = null) {
        Timber.e(error, "onError() ${error.cause?.cause}")
        serverCode.set(getServerErrorCode(error))
        // Provisioning failures skip message building and type handling, and netLoading keeps its
        // current value.
        if (retryCountMode == 2) {
            errorOperationName.set("PROVISION")
            state.postValue(SignInState.PROVISION_ERROR)
            return
        }
        var errorMessage: String
        when (retryCountMode) {
            1 -> {
                errorMessage =
                    context.getString(R.string.bd) + "\n" + context.getString(R.string.q3)
                errorOperationName.set("UPDATE_PAYMENT_STATUS")
            }
            3 -> {
                errorMessage =
                    context.getString(R.string.bd) + "\n" + context.getString(R.string.q3)
                errorOperationName.set("GET_SUBS_LIST")
            }
            4 -> {
                errorMessage =
                    context.getString(R.string.bd) + "\n" + context.getString(R.string.q3)
                errorOperationName.set("VALIDATE_MJ_WITH_STORE")
            }
            else -> {
                errorMessage =
                    context.getString(R.string.ia) + context.getString(R.string.S3)
                errorMessage += ". " + context.getString(R.string.Q2)
                errorOperationName.set("INTERACTIVE_PROVISION")
            }
        }
        // The bracket uses the cause's cause when that is a network failure. Example: an error
        // wrapping a wrapper of UnknownHostException ends with "\n[1002]", while a bare
        // UnauthorizedException ends with "\n[421]".
        errorMessage += when (error.cause?.cause) {
            is UnknownHostException -> "\n[${getErrorCode(UnknownHostException())}]"
            is SocketTimeoutException -> "\n[${getErrorCode(SocketTimeoutException())}]"
            else -> "\n[${getErrorCode(error)}]"
        }
        // With mode 1 or 3, the UnauthorizedException, AccessDeniedException and NetworkException
        // branches do nothing, so only netLoading is cleared and the built message is not shown.
        when (error) {
            is UnauthorizedException -> {
                if (!isRetryableError(retryCountMode)) {
                    LocationManager.showLocationDialog(
                        context, R.string.D9,
                        dialog = { state.setValue(SignInState.INIT_FORM) })
                    state.setValue(SignInState.INIT_FORM)
                    return
                }
            }
            is AccountDisabledException -> {
                // Outside modes 1 to 3 the disabled-account screen opens; with those modes the
                // built message is shown instead.
                if (!isRetryableError(retryCountMode)) {
                    state.setValue(SignInState.ACCOUNT_DISABLED)
                    DisabledAccountActivity.open(context, DisabledAccountCause.AUTH_LOCKED)
                    return
                }
                showError(errorMessage)
            }
            is AccessDeniedException -> {
                if (!isRetryableError(retryCountMode)) {
                    loginError.set(R.string.c6)
                    emailError.set(R.string.b6)
                    passwordError.set(R.string.rd)
                    generalError.set(R.string.c6)
                    state.setValue(SignInState.INIT_FORM)
                    return
                }
            }
            is SignUpProvException -> {
                // Shows a dialog with a support-mail button and resets the form. sendSupportEmail
                // reads the errorOperationName set above.
                MJDialog.Builder(context)
                    .setFirstLine(R.string.h)
                    .setButton1(R.string.ja) { state.setValue(SignInState.INIT_FORM) }
                    .setButton3(R.string.Wc) { sendSupportEmail() }
                    .build().show()
                state.setValue(SignInState.INIT_FORM)
                return
            }
            is IndexedCodedError -> {
                MJDialog.Builder(context)
                    .setFirstLine(R.string.h)
                    .setButton1(R.string.ja) { state.setValue(SignInState.INIT_FORM) }
                    .setButton3(R.string.Wc) { sendSupportEmail() }
                    .build().show()
                state.setValue(SignInState.INIT_FORM)
                return
            }
            is RegistrationDiscontinuedException -> {
                // secondaryDetail is stored as tosUrl and primaryDetail as accountId, and the code
                // goes into LocationManager.retryCount, which onPurchaseClick puts into its
                // analytics label. Codes 561 and 562 show a dialog whose purchase button calls
                // onPurchaseClick. Any other code with a non-null primaryDetail returns without
                // UI, and a null primaryDetail shows the built message.
                Timber.d(
                    "RegistrationDiscontinuedException retrieved accountId: ${error.primaryDetail}, tosUrl: ${error.secondaryDetail}"
                )
                tosUrl = error.secondaryDetail.toString()
                LocationManager.retryCount = error.code
                if (error.primaryDetail != null) {
                    accountId = error.primaryDetail!!
                    if (error.code == 561) {
                        MJDialog.Builder(context).setFirstLine(R.string.k3)
                            .setSecondLine(R.string.y9)
                            .setButton1(R.string.S9) { state.setValue(SignInState.INIT_FORM) }
                            .setButton3(R.string.ib) { view -> onPurchaseClick(view) }
                            .build().show()
                        state.setValue(SignInState.INIT_FORM)
                    }
                    if (error.code == 562) {
                        MJDialog.Builder(context).setFirstLine(R.string.A9)
                            .setSecondLine(R.string.z9)
                            .setButton1(R.string.S9) { state.setValue(SignInState.INIT_FORM) }
                            .setButton3(R.string.ib) { view -> onPurchaseClick(view) }
                            .build().show()
                        state.setValue(SignInState.INIT_FORM)
                    }
                    return
                }
                showError(errorMessage)
            }
            is CodeRuntimeError -> {
                showError(errorMessage)
            }
            is DescribedError -> {
                showError(errorMessage)
            }
            is CodedThrowable -> {
                showError(errorMessage)
            }
            is CodedDescriptionError -> {
                showError(errorMessage)
            }
            is NetworkException -> {
                if (!isRetryableError(retryCountMode)) {
                    loginError.set(R.string.D8)
                    generalError.set(R.string.D8)
                    emailError.set(R.string.D8)
                    state.setValue(SignInState.INIT_FORM)
                    return
                }
            }
            is OrderProcessingException -> {
                OrderProcessingActivity.open(context)
            }
            is ReceiptResponseException -> {
                // Hands the server response and the receipt carried by the exception to
                // handlePurchaseTokenResponse, which acts on the response's action type.
                handlePurchaseTokenResponse(error.response, error.receipt, context)
            }
            is FraudAccountException -> {
                // Uses the server's text when the account carries one, otherwise U6. Closing the
                // dialog clears both credential fields and resets the form, and the case is logged
                // with the client IP (or an empty string) and ticketId.
                val message = error.account?.errorMessage ?: context.getString(R.string.U6)
                UiUtils.showErrorDialog(context, message) {
                    email.set("")
                    password.set("")
                    state.postValue(SignInState.INIT_FORM)
                }
                val clientId = error.account?.clientIp ?: ""
                UiUtils.logFraudAccount(
                    clientId,
                    "SignInActivity",
                    logger,
                    error.fraudAccountCase.message,
                    error.account?.errorMessage,
                    ticketId ?: ""
                )
            }
            else -> showError(getErrorMessage(error, context, errorMessage))
        }
        // Reached by every branch that does not return early, including the else branch. There
        // getErrorMessage keeps the built message unless the error is one of its restricted or
        // branded types.
        netLoading.set(false)
    }

    /**
     * Action types 1 and 2 save the user and open number selection through
     * handleSubscriptionResponse. Type 3 shows the server message, or ve when there is none, and
     * any other value does nothing. Email and password must be non-null for types 1 and 2.
     */
    private fun handlePurchaseTokenResponse(response: ProvisionEncodedResponseApi, receiptData: String, context: Context) {
        val actionType = response.actionType
        var message = response.message
        if (actionType == 1 || actionType == 2) {
            val loginId = email.get()?.trim()!!
            val password = password.get()!!
            val user = User(loginId, password, response.accountId.toString())
            handleSubscriptionResponse(response, user, context, receiptData)
            state.postValue(SignInState.INIT_FORM)
        } else if (actionType == 3) {
            if (message == null) {
                message = context.getString(R.string.ve)
            }
            showErrorDialog(message, context)
        }
    }

    /**
     * INIT_FORM is posted right away and again when the button is pressed.
     */
    private fun showErrorDialog(message: String, context: Context) {
        MJDialog.Builder(context)
            .setFirstLine(message)
            .setButton2(R.string.ja) { state.postValue(SignInState.INIT_FORM) }
            .build().show()
        state.postValue(SignInState.INIT_FORM)
    }

    @MainThread
    fun showError(errorMessage: String) {
        // postValue delivers ERROR on a later main-thread pass, while the message field is set at
        // once, so the text is already in place when ERROR arrives.
        state.postValue(SignInState.ERROR)
        this.errorMessage.set(errorMessage)
    }

    /**
     * With goToMainTab nothing is shown. Otherwise a dialog with a support-mail button appears and
     * the form is reset. It always completes, so the caller's chain ends normally.
     */
    private fun onPurchaseIdEmpty(context: Context, goToMainTab: Boolean): Completable {
        Timber.d("MJ: PurchaseId empty")
        if (!goToMainTab) {
            MJDialog.Builder(context)
                .setFirstLine(context.getString(R.string.Xd))
                .setSecondLine(context.getString(R.string.La))
                .setButton1(android.R.string.ok) { state.setValue(SignInState.INIT_FORM) }
                .setButton3(R.string.Wc) { sendSupportEmail() }
                .build().show()
            state.setValue(SignInState.INIT_FORM)
        }
        return Completable.complete()
    }

    /**
     * With goToMainTab every failure is only logged. Otherwise billing query and connection
     * failures post QUERY_PURCHASE_ERROR, and other errors are only logged.
     */
    private fun handlePurchaseQueryError(ctx: Context, error: Throwable, goToMainTab: Boolean) {
        when (error) {
            is QueryPurchasesException -> {
                val message = describeStatus(ctx, error.code).third
                Timber.e(
                    error,
                    "MJ: Problem with querying purchase, code: ${error.code}, msg: $message debugMsg: ${error.debugMsg}"
                )
                if (!goToMainTab) {
                    state.postValue(SignInState.QUERY_PURCHASE_ERROR)
                }
            }
            is BillingConnectionException -> {
                Timber.e(error, "MJ: ${error.description}, code: ${error.code}")
                if (!goToMainTab) {
                    state.postValue(SignInState.QUERY_PURCHASE_ERROR)
                }
            }
            else -> Timber.e(error, "MJ: Error observing purchase history!!")
        }
    }

    /**
     * With auto sign-in, returned subscriptions open SelectSubscriptionActivity with the sign-up
     * credentials and finish this screen; an empty or missing list leads to onLogin. Without auto
     * sign-in, a dialog names the registered email, and the state changes only when OK is pressed.
     */
    private fun onProvisionSuccess(
        autoSigninEnabled: Boolean,
        context: Context,
        signUp: SignUpParams,
        signInResult: SignInResult
    ) {
        Timber.d("MJ:sendProvRequest successful")
        if (autoSigninEnabled) {
            val subs = signInResult.subscriptions
            if (subs != null && subs.isNotEmpty()) {
                SelectSubscriptionActivity.open(
                    context,
                    subs,
                    emailId = signUp.emailId,
                    password = signUp.password
                )
                state.postValue(SignInState.FINISH)
            } else {
                onLogin(context)
            }
        } else {
            MJDialog.Builder(context)
                .setFirstLine(R.string.O)
                .setSecondLine("Please sign in with ${signUp.emailId} to use the service.")
                .setButton2(android.R.string.ok) { state.setValue(SignInState.INIT_FORM) }
                .build().show()
        }
    }

    /**
     * Fraud errors are also tracked as re-provision failures under PENDING_TRANS_SUBS. All errors
     * then go to handleError with mode 2, which only posts PROVISION_ERROR.
     */
    private fun onProvisionError(context: Context, throwable: Throwable) {
        if (throwable is FraudAccountException) {
            val eventValue = AnalyticsEventValue.PENDING_TRANS_SUBS.value
            UiUtils.trackReProvisionError(
                "SignInScreen", eventValue, throwable.account?.errorMessage, "",
                AnalyticsEvent.RE_PROVISION, logger
            )
        }
        handleError(context, throwable, 2)
    }

    /**
     * Refreshes recent calls and voicemails together. mergeArrayDelayError waits for both even if
     * one fails, doOnEvent logs the outcome, and onErrorComplete turns a failure into completion,
     * so DONE is posted either way.
     */
    @MainThread
    private fun onLogin(context: Context) {
        Timber.d("---- onLogin()")
        Completable.mergeArrayDelayError(getRecentCallsFromApiUseCase.execute(), updateVoicemailsUseCase.execute())
            .doOnEvent { throwable ->
                if (throwable !is Exception) {
                    Timber.d("update all callLogs success")
                } else {
                    Timber.d("update all callLogs failed " + describeException(throwable))
                }
            }
            .onErrorComplete()
            .subscribe(
                {
                    Timber.d("update initial data on login")
                    state.postValue(SignInState.DONE)
                },
                { throwable -> Timber.e(throwable, "update initial data failed " + describeException(throwable)) }
            )
            .addTo(disposables)
    }

    /**
     * Sends the encoded history receipts, the trimmed credentials and the location for server
     * validation. Fraud and the three server error types end the call at once. Other errors get up
     * to three retries 500 ms apart, counted in a local variable so each call starts from zero.
     * Example: four network failures in a row reach handleStoreMismatch on the fourth.
     */
    private fun validateStoreReceipts(
        input: ArrayList<String>,
        context: Context,
        location: String?,
        geofence: String?
    ) {
        var retryCount = 0
        Timber.d("MJ: after querySubscriptionHistory receipt retrieved size: ${input.size}  location $location receipts:$input")
        val loginId = email.get()?.trim { it <= ' ' }!!
        val password = password.get()?.trim { it <= ' ' }!!
        validateMJWithStoreUseCase.execute(
            SignUpParams(emailId = loginId, password = password),
            "su",
            Pair<String?, String?>(null, location),
            input
        )
            .retryWhen { errors ->
                errors.flatMap { throwable ->
                    Timber.d("MJ:validateStoreReceiptWithApi  $throwable")
                    when (throwable) {
                        is CodeRuntimeError, is DescribedError, is CodedThrowable, is FraudAccountException -> throw throwable
                        else -> {
                            if (retryCount > 2) throw throwable
                            retryCount++
                            Timber.d("MJ: validateStoreReceiptWithApi RetryCount $retryCount")
                            Flowable.timer(500L, TimeUnit.MILLISECONDS)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onStoreValidated(geofence, context, it) },
                { handleStoreMismatch(context, it) }
            )
            .addTo(disposables)
    }

    /**
     * allowed is nullable. True continues to the plan list, possibly after the location warning;
     * false resets the form and shows a dialog with ne; null shows a dialog with Vd and resets the
     * form only when the dialog calls back.
     */
    private fun onStoreValidated(geofence: String?, context: Context, response: ValidateMjWithStoreResponse) {
        Timber.d("open number selection screen $response")
        geofenceText = replaceCountryPlaceholder(response.message, geofence ?: "")
        when (response.allowed) {
            true -> {
                // The warning is posted only when passThrough(geofenced) holds, the replaced text
                // is non-empty and geoLocationWarned is false; otherwise the plans load directly.
                if (passThrough(response.geofenced)) {
                    val text = geofenceText
                    if (text != null && text.isNotEmpty() && !geoLocationWarned) {
                        state.postValue(SignInState.OPEN_LOCATION_WARNING)
                    } else {
                        loadAvailableSubscriptions(context)
                    }
                } else {
                    loadAvailableSubscriptions(context)
                }
            }
            false -> {
                LocationManager.showLocationDialog(
                    context, R.string.ne,
                    dialog = { state.postValue(SignInState.INIT_FORM) })
                state.postValue(SignInState.INIT_FORM)
            }
            else -> {
                LocationManager.showLocationDialog(
                    context, R.string.Vd,
                    dialog = { state.postValue(SignInState.INIT_FORM) })
            }
        }
    }

    /**
     * Records the server code in analytics, then reports through handleError with mode 4
     * (VALIDATE_MJ_WITH_STORE).
     */
    private fun handleStoreMismatch(context: Context, throwable: Throwable) {
        Timber.d("open number selection screen error $throwable ")
        logger.trackInteraction(
            "Store Mismatch(" + getServerErrorCode(throwable) + ")",
            AnalyticsEvent.SUBS_PURCHASE,
            "SignInScreen"
        )
        handleError(context, throwable, 4)
    }

    /**
     * Signs in with the entered credentials, the location and any pending purchase token. Here the
     * password is sent untrimmed, unlike in onPurchaseClick and validateStoreReceipts. A
     * SignUpProvException repeats the request after its severity value in seconds, with no count
     * limit until the timeout. Other errors go to handleSignInFailure with the location as the
     * ticket reference.
     */
    private fun proceedSignIn(context: Context, geoLocation: String) {
        var maxPollTime = 120L
        val loginId = email.get()?.trim() ?: ""
        val password = password.get() ?: ""
        loginUseCase.execute(
            Triple(loginId, password, null),
            Pair(false, AnalyticsEventValue.INTERACTIVE_SIGN_IN),
            Pair("", geoLocation),
            Triple<Boolean, String?, String?>(false, null, purchaseToken)
        )
            .retryWhen { errors ->
                errors.flatMap { throwable ->
                    if (throwable !is SignUpProvException) throw throwable
                    val pollingInterval = throwable.severity.toLong()
                    maxPollTime = throwable.category.toLong()
                    Timber.d(
                        "SignInViewModel proceedSignIn SignUpProvException responseCode ${throwable.code} pollingInterval $pollingInterval maxPollTime $maxPollTime"
                    )
                    Flowable.timer(pollingInterval, TimeUnit.SECONDS)
                }
            }
            .timeout(maxPollTime, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("Back from login")
                    val subscriptions = it.subscriptions
                    // Returned subscriptions hand the user to SelectSubscriptionActivity and
                    // finish this screen; otherwise initial data is refreshed and DONE follows.
                    if (subscriptions != null && subscriptions.isNotEmpty()) {
                        SelectSubscriptionActivity.open(
                            context,
                            subscriptions,
                            emailId = email.get()?.trim(),
                            password = this.password.get()
                        )
                        state.postValue(SignInState.FINISH)
                    } else {
                        onLogin(context)
                    }
                },
                { handleSignInFailure(geoLocation, context, it) }
            )
            .addTo(disposables)
    }

    /**
     * Fraud is tracked as an interactive provisioning error, and other failures as an auth
     * interaction carrying the server code. handleError then runs with the default mode, so the
     * interactive sign-in message is built.
     */
    private fun handleSignInFailure(reference: String, context: Context, throwable: Throwable) {
        if (throwable is FraudAccountException) {
            UiUtils.trackReProvisionError(
                "SignInScreen", "", throwable.account?.errorMessage, reference,
                AnalyticsEvent.INTERACTIVE_PROVISION, logger
            )
        } else {
            logger.trackInteraction(
                "SignInResponse(" + getServerErrorCode(throwable) + ")",
                AnalyticsEvent.AUTH,
                "SignInScreen"
            )
        }
        handleError(context, throwable, ticketId = reference)
    }

    /**
     * Collects a log file for the issue text and uploads it on a single background thread. On
     * success the stored dialog is dismissed and forgotten; on failure the error is only logged
     * and the dialog stays.
     */
    private fun uploadLogs(issue: String) {
        gatherLogsUseCase.execute(issue)
            .flatMapCompletable { logsFile ->
                Timber.d("Sending logs (issue: $issue, file size: ${logsFile.length()} bytes)")
                sendLogsUseCase.execute(LogData(logsFile, "empty", issue))
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    fragment?.let {
                        UiUtils.dismissDialogIfVisible(it) {
                            fragment = null
                        }
                    }
                    logger.trackInteraction("send_logs", AnalyticsEvent.FEEDBACK, "sidebar")
                    Timber.d("Logs sent")
                },
                { exception -> Timber.e(exception, "Couldn't send logs") }
            )
            .addTo(disposables)
    }

    private fun validate(): Boolean {
        Timber.d("validate()")
        val loginId = email.get()?.trim { it <= ' ' }
        if (isAsciiString(loginId)) {
            val password = password.get()?.trim { it <= ' ' }
            if (isAsciiString(password)) {
                val emailOK = if (loginId != null) Patterns.EMAIL_ADDRESS.matcher(loginId).matches() else false
                val passwordEmpty = this.password.get()?.isEmpty() == true
                val passwordOK = !passwordEmpty
                Timber.d("validate() inside if $emailOK , $passwordOK")
                emailError.set(if (emailOK) R.string.c6 else R.string.sd)
                passwordError.set(if (!passwordEmpty) R.string.c6 else R.string.td)
                if (emailOK && !passwordEmpty) {
                    loginError.set(R.string.c6)
                } else {
                    loginError.set(R.string.rd)
                    Timber.d("incorrect login or password: LOGIN: <$loginId>")
                }
                generalError.set(R.string.c6)
                return emailOK && !passwordEmpty
            }
        }
        Timber.d("validate() failed since email-id violated ascii characters")
        validationFailure.postValue(true)
        return false
    }

    /**
     * Only validates and raises punchOutEvent and loading_live; no network call starts here.
     */
    fun onSignInClick(view: View) {
        logger.trackInteraction("SignIn Button", AnalyticsEvent.BUTTON_ACTION, "SignInScreen")
        if (validate()) {
            punchOutEvent = true
            loading_live.postValue(true)
        }
    }

    fun onCreateAccountClick() {
        logger.trackInteraction("Create Account button", AnalyticsEvent.BUTTON_ACTION, "SignInScreen")
        state.postValue(SignInState.CREATE_ACCOUNT)
    }

    fun onForgotPasswordClick(view: View) {
        ForgotPasswordActivity.open(view.context)
    }

    /**
     * Dismisses the stored dialog if it is shown, then returns the form to its start state.
     */
    fun onTryAgain() {
        fragment?.let {
            UiUtils.dismissDialogIfVisible(it) {
                fragment = null
            }
        }
        state.postValue(SignInState.INIT_FORM)
        logger.trackInteraction("try_again", AnalyticsEvent.AUTH, "login")
    }

    /**
     * Opens the eg address with ACTION_VIEW. If no app can handle it, a toast with C9 appears; any
     * other failure is only logged.
     */
    fun onHelpClick(view: View) {
        Timber.d("onClickOhNoHelp")
        try {
            val myIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(view.context.getString(R.string.eg))
            )
            view.context.startActivity(myIntent)
            logger.trackInteraction("help", AnalyticsEvent.HELP, "login_error")
        } catch (n: ActivityNotFoundException) {
            Toast.makeText(view.context, view.context.getString(R.string.C9), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Timber.d("onClickOhNoHelp() failed with exception " + e.message)
        }
    }

    /**
     * Without coarse location permission, the request goes through LocationManager. With it, the
     * loading state is posted and fetchLocation is posted true.
     */
    fun checkLocationPermission(view: View, activity: Activity) {
        if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            with(LocationManager) {
                activity.checkLocationPermission(
                    AnalyticsEvent.SUBS_TRANSITION,
                    LocationManager.ContentName.SIGN_IN_ACTIVITY.contentName
                )
            }
        } else {
            state.postValue(SignInState.LOADING)
            fetchLocation.postValue(true)
        }
    }

    /**
     * Builds the support text, adding the sub-issue only when the operation is "Location Failure",
     * and passes it to uploadLogs as the issue. No mail is composed here.
     */
    fun sendSupportEmail() {
        Timber.d("email : " + AppPreferences.getEmailId() + "errorOperationName: " + errorOperationName.get())
        val builder = StringBuilder()
        builder.append("ISSUE: SignIn\n")
        if (errorOperationName.get() == "Location Failure") {
            builder.append("SubIssue: " + subIssue.get().toString() + "\n")
        }
        val message = builder.append(
            """
            Email: ${AppPreferences.getEmailId()}
            Time Stamp: ${formatDate(Date())}
            Error with: ${errorOperationName.get()}
            Server Code: ${serverCode.get()}
        """.trimIndent()
        ).toString()
        uploadLogs(message)
    }

    /**
     * Fetches the plan list with the entered credentials and accountId. On success the list is
     * stored in availableSubscriptions before NUM_SELECTION is posted, so anything reacting to
     * that state can read it. Errors go to handleError with the default mode, and email and
     * password must be non-null.
     */
    fun loadAvailableSubscriptions(context: Context) {
        val loginId = email.get()!!
        val password = password.get()!!
        fetchSubscriptionsList(
            loginId,
            password,
            accountId,
            null,
            getSubscriptionsListUseCase,
            reactiveBilling
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list ->
                    availableSubscriptions = list
                    state.postValue(SignInState.NUM_SELECTION)
                },
                { error ->
                    Timber.e(error, "MJ: getSubscriptionsListFromServer() Error")
                    handleError(context, error)
                }
            )
            .addTo(disposables)
    }

    /**
     * Uses setValue, so it must run on the main thread, and observers see the change at once.
     */
    fun resetForm() {
        state.setValue(SignInState.INIT_FORM)
    }

    /**
     * Offline, only emailError is set, and ACTION is posted on Android 10 (Q) and later. Online,
     * the loading state is posted, a coroutine reads any pending subscription receipt into
     * purchaseToken, and proceedSignIn starts with countryCode as the location. Errors of the
     * receipt read are only logged by the exception handler.
     */
    fun performSignIn(ctx: Context, countryCode: String) {
        Timber.d("preform sign in")
        if (!MainApplication.isConnected(ctx)) {
            emailError.set(R.string.D8)
            Timber.d("No internet, can't sign in")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                state.postValue(SignInState.ACTION)
            }
        } else {
            try {
                // Connectivity details are only logged, and a failure here is caught so sign-in
                // still proceeds.
                Timber.d("NetworkInfo connectedType: " + MainApplication.checkConnectivity(ctx).second.toString())
            } catch (e: Exception) {
                Timber.e(e, "Error while fetching network info")
            }
            state.postValue(SignInState.LOADING)
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.e(throwable, "Error while fetching purchase token")
            }
            viewModelScope.launch(exceptionHandler) {
                purchaseToken = PurchaseReceipts.fetchPendingSubscriptionReceipt(reactiveBilling)
            }
            proceedSignIn(ctx, countryCode)
        }
    }

    /**
     * Provisions the account for a purchased product, polling until the server finishes or the
     * timeout passes. The retry counter is reset per call, and provRetryDelay chooses the delays.
     * The total time, retries included, is limited to maxPollTime seconds, or 180 when it is null.
     * The first element of the last triple is the inverse of autoSigninEnabled.
     */
    fun sendProvRequest(
        context: Context,
        signUpParams: SignUpParams,
        productId: String,
        maxPollTime: Int?,
        pollInterval: Int?,
        autoSigninEnabled: Boolean,
        countryCode: String
    ) {
        Timber.d("MJ:sendProvRequest")
        provisionRetryCount = 0
        loginUseCase.execute(
            Triple(signUpParams.emailId, signUpParams.password, null),
            Pair(true, AnalyticsEventValue.PENDING_TRANS_SUBS),
            Pair(productId, countryCode),
            Triple<Boolean, String?, String?>(!autoSigninEnabled, null, null)
        )
            .retryWhen { errors ->
                errors.flatMap { throwable -> provRetryDelay(throwable, pollInterval) }
            }
            .timeout(maxPollTime?.toLong() ?: 180L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onProvisionSuccess(autoSigninEnabled, context, signUpParams, it) },
                { onProvisionError(context, it) }
            )
            .addTo(disposables)
    }

    /**
     * CodeRuntimeError waits its code in seconds and RegistrationDiscontinuedException waits 15
     * seconds, together at most three times per call. SignUpProvException waits pollInterval, or
     * 30 seconds, with no count limit, and anything else ends the retry. Example: pollInterval 10
     * with maxPollTime 60 allows about six polls before the timeout.
     */
    private fun provRetryDelay(throwable: Throwable, pollInterval: Int?): Flowable<Long> {
        Timber.d("MJ: sendProvRequest API  $throwable")
        if (throwable is CodeRuntimeError && provisionRetryCount < 3) {
            provisionRetryCount++
            return Flowable.timer(throwable.code.toLong(), TimeUnit.SECONDS)
        }
        if (throwable is RegistrationDiscontinuedException && provisionRetryCount < 3) {
            Timber.d("MJIap:sendProvRequest since it failed with code ${throwable.code}")
            provisionRetryCount++
            return Flowable.timer(15L, TimeUnit.SECONDS)
        }
        if (throwable !is SignUpProvException) throw throwable
        Timber.d("MJ: sendProvRequest since it failed with code 550")
        return Flowable.timer(pollInterval?.toLong() ?: 30L, TimeUnit.SECONDS)
    }

    /**
     * Connects billing, takes the first connection result and queries subscription purchases, then
     * processes any pending one. With goToMainTab, an empty result only resets the form and
     * failures are only logged.
     */
    fun handlePendingTransactions(reactivePlayBilling: ReactivePlayBilling, ctx: Context, goToMainTab: Boolean) {
        Timber.d("handlePendingTransactions goToMainTab :$goToMainTab")
        reactivePlayBilling.connect().firstOrError()
            .flatMap { iapUtility.queryPurchasesForProduct(it, "subs") }
            .flatMapCompletable { fetchedPurchases ->
                Timber.i("MJ:  queryPurchases result: $fetchedPurchases")
                processPendingPurchases(ctx, goToMainTab, fetchedPurchases)
            }
            .subscribe(
                { Timber.d("MJ:  SUBS Purchases refreshed") },
                { handlePurchaseQueryError(ctx, it, goToMainTab) }
            )
            .addTo(disposables)
    }

    private fun processPendingPurchases(
        context: Context,
        goToMainTab: Boolean,
        purchases: List<Purchase>
    ): Completable {
        val pendingPurchases = PurchaseReceipts.toPendingPurchases(purchases, gson)
        if (pendingPurchases.isEmpty()) {
            Timber.i("MJ: No Pending transactions")
            if (goToMainTab) {
                state.postValue(SignInState.INIT_FORM)
            } else {
                showSignInFlow(context, AnalyticsEventValue.PENDING_TRANS_SUBS)
            }
            return Completable.complete()
        }
        Timber.d("MJ: There are Pending transactions for subs")
        val purchaseResult = toPurchaseResult(pendingPurchases[0])
        val reference = pendingPurchases[0].obfuscatedAccountId
        if (reference != null && reference.isNotEmpty()) {
            // The account id is the part before the first dot
            val purchaseAccountId = reference.split(".")[0].trim()
            Timber.d("MJ: retrieved account id $purchaseAccountId")
            return iapUtility.getSignUpDataFromDb(purchaseAccountId)
                .flatMapCompletable { signUpDataModel ->
                    if (signUpDataModel.emailId.isEmpty()) {
                        Timber.i("No data found for account id $purchaseAccountId")
                        Completable.complete()
                    } else {
                        retrieveSubscriptionDetails(context, signUpDataModel, purchaseResult, goToMainTab)
                    }
                }
        }
        return onPurchaseIdEmpty(context, goToMainTab)
    }

    private fun toPurchaseResult(pendingPurchase: PendingPurchase): SubscriptionPurchaseResult {
        val purchaseResult = SubscriptionPurchaseResult()
        purchaseResult.purchaseToken = pendingPurchase.purchaseToken
        purchaseResult.productID = pendingPurchase.productId
        purchaseResult.orderID = pendingPurchase.orderId ?: ""
        purchaseResult.purchaseID = pendingPurchase.obfuscatedAccountId
        return purchaseResult
    }

    /**
     * Runs in a new IO-dispatched scope rather than viewModelScope. A pending-transaction origin
     * opens sign-up, passing whether gpsLocation is 1. For other origins, gpsLocation 1 raises
     * provLoading and posts the origin, and any other value checks subscription history directly.
     * Any exception, including a null status result, is reported on the main thread through
     * handleError.
     */
    private fun showSignInFlow(context: Context, origin: AnalyticsEventValue) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                state.postValue(SignInState.LOADING)
                val signupRequiredModel =
                    paidAppSignupService.fetchStatus(email.get()?.trim() ?: "", "su")!!
                state.postValue(SignInState.DO_NOTHING)
                Timber.d("getSignupRequirements api success $signupRequiredModel from $origin")
                if (origin == AnalyticsEventValue.PENDING_TRANS_SUBS) {
                    SignUpActivity.open(context, signupRequiredModel.gpsLocation == 1)
                } else if (signupRequiredModel.gpsLocation == 1) {
                    provLoading.set(true)
                    purchaseOrigin.postValue(origin)
                } else {
                    checkSubscriptionHistory(context)
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    handleError(context, exception)
                }
                Timber.e(exception, "Error while getting details from /getSignupRequirements api")
            }
        }
    }

    /**
     * Connects to billing, queries the subscription purchase history, and fails the stream through
     * checkQueryResult when the billing result is bad. Results and errors arrive on the main
     * thread, and the optional location and geofence are passed on to store validation.
     */
    @SuppressLint("CheckResult")
    fun checkSubscriptionHistory(context: Context, location: String? = null, geofence: String? = null) {
        state.postValue(SignInState.LOADING)
        reactiveBilling
            .connect()
            .flatMap {
                Timber.d("MJ:  querySubscriptionHistory")
                reactiveBilling.querySubscriptionHistory()
            }
            .doOnNext { checkQueryResult(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSubscriptionHistory(context, location, geofence, it) },
                { onHistoryError(context, it) }
            )
    }

    /**
     * Any result other than 0 throws, including null, which is reported with code 6.
     */
    private fun checkQueryResult(response: QuerySubscriptionsResponse) {
        if (response.result != 0) {
            Timber.d("MJ: QueryPurchaseHistory failed Billing result:${response.result}")
            throw PurchaseQueryException(response.result ?: 6)
        }
    }

    /**
     * response.purchases must not be null, since hasPurchases!! throws otherwise. An empty list
     * still goes to validation, with no receipts.
     */
    private fun onSubscriptionHistory(
        context: Context,
        location: String?,
        geofence: String?,
        response: QuerySubscriptionsResponse
    ) {
        Timber.d("MJ:  querySubscriptionHistorySuccess - result: ${response.result} size: ${response.purchases?.size}")
        val receiptList = ArrayList<String>()
        receiptList.clear()
        val hasPurchases: Boolean? = response.purchases?.isNotEmpty()
        if (hasPurchases!!) {
            response.purchases?.forEach { purchase ->
                Timber.d("MJ:  querySubscriptionHistory $purchase")
                receiptList.add(PurchaseReceipts.encodePurchaseHistoryRecord(purchase, gson))
            }
        } else {
            receiptList.clear()
        }
        validateStoreReceipts(receiptList, context, location, geofence)
    }

    /**
     * Any history failure, including a bad billing result, shows the Vd dialog and resets the
     * form.
     */
    private fun onHistoryError(context: Context, error: Throwable) {
        Timber.d("MJ:  querySubscriptionHistoryAsync failed - result: $error")
        if (error is PurchaseQueryException) {
            Timber.d("MJ: QueryPurchaseHistoryAsync failed " + describeStatus(context, error.code).third)
        }
        LocationManager.showLocationDialog(
            context, R.string.Vd,
            dialog = { state.postValue(SignInState.INIT_FORM) })
        state.postValue(SignInState.INIT_FORM)
    }

    /**
     * Null is rejected, and an empty string passes because the loop has nothing to check. Every
     * character must lie between space and tilde, so tabs, newlines and accented letters fail.
     */
    private fun isAsciiString(str: String?): Boolean {
        if (str == null) {
            return false
        }
        if (str.length == 1) {
            return isPrintableAscii(str.first())
        }
        for (i in 0 until str.length) {
            if (!isPrintableAscii(charAt(str, i))) {
                return false
            }
        }
        return true
    }

    private fun isPrintableAscii(c: Char): Boolean = ' ' <= c && c < '\u007f'

    private fun charAt(str: String, index: Int): Char {
        return str.toCharArray()[index]
    }

    // Coroutine body that reports the given error through the view model
    private class ShowErrorSuspendLambda(
        private val viewModel: SignInViewModel,
        private val context: Context,
        private val exception: Exception
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            // Calls handleError with the default mode, so the message is the interactive sign-in
            // text.
            viewModel.handleError(context, exception)
        }
    }

    // Logs failures of the purchase query coroutines
    class PurchaseErrorHandler(key: CoroutineExceptionHandler.Key)
        : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * Only logs. As a coroutine context element, it keeps an uncaught coroutine failure from
         * reaching the thread's default handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "Error encountered while querying purchases")
        }
    }
}
