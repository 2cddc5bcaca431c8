package com.mj.callapp.ui.gui.selectsubscription

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.FullLogoutUseCase
import app.account.LoginUseCase
import app.errors.CodeRuntimeError
import app.errors.FraudAccountException
import app.errors.IndexedCodedError
import app.errors.ReceiptResponseException
import app.logs2.IssueLogFileProvider
import app.logs2.LogDataSubmitter
import app.model.LogData
import app.phone.describeException
import calls.CallsDeleteAllCommand
import app.analytics.events.AnalyticsEvent as ScreenName
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.data.User
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.data.authorization.AuthenticationException
import com.mj.callapp.data.authorization.service.pojo.ProvisionEncodedResponseApi
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.iap.PurchaseReceipts
import com.mj.callapp.ui.gui.signin.handleSubscriptionResponse
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.Flowable
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import calls.CallListRepository as CallManager
import timber.log.Timber

/**
 * ViewModel of the subscription selection screen.
 */
class SelectSubscriptionViewModel(
    app: Application,
    val logger: AnalyticsTracker,
    private val selectIdentityUseCase: LoginUseCase,
    private val getRecentCallsFromApiUseCase: CallsDeleteAllCommand,
    private val logoutUseCase: FullLogoutUseCase,
    private val getCurrentCallsUseCase: CallManager,
    private val reactiveBilling: ReactivePlayBilling,
    private val gson: Gson,
    private val gatherLogsUseCase: IssueLogFileProvider,
    private val sendLogsUseCase: LogDataSubmitter
) : AndroidViewModel(app) {

    var dialog: DialogFragment? = null

    var cachedIssue: String? = null
    var cachedDetail: String? = null
    var email = ""
    var userName = ""
    var pendingTitle: String = ""
    var isSignedIn = false
    var isStandAloneFlow = true

    var confirmAction: MutableLiveData<Boolean> = MutableLiveData(false)

    val completedIndexes = HashSet<Int>()
    val navigationEvents = MutableLiveData<SubscriptionSelectionState>()
    val navigationState: LiveData<SubscriptionSelectionState>
        get() = navigationEvents

    val loadingState = MutableLiveData<Boolean>()
    val dialogVisible = MutableLiveData<Boolean>()

    val selectedNumber = ObservableField<String>()
    val pendingCount = ObservableField<Int>()
    val selectedIndex = ObservableField<Int>()
    val formState = ObservableField<SubscriptionSelectionState>(SubscriptionSelectionState.INIT_FORM)
    var errorMessage = ObservableField<String>("")

    private val sourceTag = "su"

    var displayNames = arrayListOf<String>()
    var tokens = arrayListOf<String>()
    var subscriptionIds = arrayListOf<String>()
    var reservedItems = arrayListOf<String>()

    val isFormValid = ObservableBoolean(false)
    val canStartCalling = ObservableBoolean(false)
    val standAloneSelected = ObservableBoolean(false)
    val isButtonEnabled = ObservableBoolean(true)
    val numberEditable = ObservableBoolean(true)

    val disposables = CompositeDisposable()

    private fun postState(defaults: SubscriptionSelectionState) {
        formState.set(defaults)
    }

    init {
        Timber.d("WelcomeViewModel()")
        navigationEvents.observeForever { postState(it) }
        navigationEvents.postValue(SubscriptionSelectionState.INIT_FORM)
    }

    private fun showErrorDialog(finalMessage: String, context: Context) {

        MJDialog.Builder(context)
            .setFirstLine(finalMessage)
            .setButton2(AppResources.StringResources.errorDialogButton, View.OnClickListener { finishOnDialogButton(it) })
            .build().show()
    }

    private fun finishOnDialogButton(view: View) {
        navigationEvents.postValue(SubscriptionSelectionState.FINISH)
    }

    private fun handleSwitchResult(result: ProvisionEncodedResponseApi, pendingReceipt: String?, context: Context) {
        val message = result.message
        when (result.actionType) {
            1, 2 -> {
                //if the {action} field has a value of 1 or 2 then call SignInUtils.handleSubscriptionResponse() with the information in the returned object

                handleSubscriptionResponse(
                    result,
                    User(
                        email,
                        userName,
                        result.accountId.toString()
                    ), context, pendingReceipt ?: ""
                )
            }
            3 -> {
                var finalMessage = message
                if (finalMessage == null)
                    finalMessage = context.getString(AppResources.StringResources.switchAccountFailed)
                showErrorDialog(finalMessage, context)
                //if the {action} fiedld has a value of 3 return the {message} flieds information to the user as an error
            }
        }
    }

    private fun isRetryableCode(code: Int?) = (code == 1 || code == 2 || code == 3)

    private fun resetDialogReference() {
        dialog = null
    }

    private fun selectIdentity(context: Context, purchaseActivationCode: String?, quartile: String?) {
        var retryDelay = 0L
        var retryWhileTimeout = 120L

        var retryCount = 0

        val c = selectIdentityUseCase.execute(
            selectedNumber.get() ?: "",
            tokens[selectedIndex.get() ?: 0],
            subscriptionIds[selectedIndex.get() ?: 0],
            Triple(
                isSignedIn,
                purchaseActivationCode,
                Pair(
                    quartile,
                    ScreenName.SELECT_SUBSCRIPTION
                )
            ),
            Pair(email, userName)
        ).retryWhen { errors ->
            errors
                .switchMap {
                    Timber.d("MJ: SelectSubscriptionViewModel sendProvRequest API  $it")
                    if (it is CodeRuntimeError && retryCount < 3) {
                        retryCount++
                        return@switchMap Flowable.timer(it.code.toLong(), TimeUnit.SECONDS)
                    }
                    if (it is IndexedCodedError) {
                        retryDelay = it.severity.toLong()
                        retryWhileTimeout = it.category.toLong()
                        Timber.d("MJ: SelectSubscriptionViewModel sendProvRequest since it failed with code 550")
                        return@switchMap Flowable.timer(retryDelay, TimeUnit.SECONDS)
                    }
                    throw it
                }
        }.timeout(retryWhileTimeout, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())


        val dStates = c.subscribe(
            { fetchCallLogs() },
            { handleSignInError(context, quartile, it) }
        )
        dStates.addTo(disposables)
    }

    // Signs in with the selected subscription, logging out a signed-in user first
    @MainThread
    private fun onSelectedSubscription(context: Context, purchaseActivationCode: String?) {
        when {
            isSignedIn && countCurrentCalls() > 0 -> {
                Toast.makeText(context, context.getString(AppResources.StringResources.activeCallWarning), Toast.LENGTH_LONG).show()
                navigationEvents.value
                SubscriptionSelectionState.SELECTED
            }
            else -> {
                Timber.d("---- onSelected() Did:" + (selectedNumber.get()
                        ?: ""))
                navigationEvents.postValue(SubscriptionSelectionState.LOADING)


                if (isSignedIn) {
                    //IF we're already signed in, logout the previous user
                    val c_ = logoutUseCase.logout(isSignedIn)
                    val dStates = c_
                        .subscribe(
                            { switchAccountAfterLogout(context, purchaseActivationCode) },
                            { onLogoutFailed(context, purchaseActivationCode, it) }
                        )
                    dStates.addTo(disposables)
                } else {
                    //in case we're anonymous, query purchases and select the identity
                    connectAndQueryPurchases(context, purchaseActivationCode)
                }
            }
        }
    }

    private fun switchAccountAfterLogout(context: Context, purchaseActivationCode: String?) {
        Timber.d("Logout successful before switching account")
        connectAndQueryPurchases(context, purchaseActivationCode)
    }

    private fun onLogoutFailed(
        context: Context,
        purchaseActivationCode: String?,
        throwable: Throwable
    ) {
        Timber.e(throwable, "Logout failed before switching account")
        connectAndQueryPurchases(context, purchaseActivationCode)
    }

    private fun handleSignInError(
        context: Context,
        pendingReceipt: String?,
        throwable: Throwable
    ) {

        Timber.e(throwable, "error occured during sign in " + throwable.cause)
        when (throwable) {
            is AuthenticationException -> {
                val errorString = context.getString(AppResources.StringResources.signInFailed)

                Timber.d("error occured during sign in: " + errorString + "+ \"" + "[" + throwable.errorCode + "]")

                navigationEvents.postValue(SubscriptionSelectionState.INIT_FORM)
                Toast.makeText(context, "" + errorString + "[" + throwable.errorCode + "]", Toast.LENGTH_LONG)
                    .show()
            }
            is ReceiptResponseException -> {
                handleSwitchResult(throwable.response, throwable.receipt, context)
            }
            is FraudAccountException -> {
                val msg =
                    throwable.account?.errorMessage
                        ?: context.getString(AppResources.StringResources.fraudAccountError)
                val loggingMsg:kotlin.String? = throwable.account?.errorMessage
                LocationUiUtils.logBlockedEvent(
                    "SelectSubscriptionScreen",
                    "account-switching",
                    loggingMsg,
                    pendingReceipt ?: "",
                    AnalyticsEvent.PARTIAL_TOKEN_PROVISION,
                    logger
                )
                LocationUiUtils.showEmailLinkDialog(context, msg) {
                    navigateAfterSignIn()
                }
            }
            else -> {

                val rxError = throwable.cause?.cause


                when (rxError) {
                    is UnknownHostException -> {
                        errorMessage.set(context.getString(AppResources.StringResources.connectionError) + "\n[1002]")
                        navigationEvents.postValue(SubscriptionSelectionState.ERROR)
                    }
                    is SocketTimeoutException -> {
                        errorMessage.set(context.getString(AppResources.StringResources.connectionError) + "\n[1001]")
                        navigationEvents.postValue(SubscriptionSelectionState.ERROR)
                    }
                    is io.reactivex.exceptions.CompositeException -> {
                        errorMessage.set("An error happened.Please re-login to continue")
                        navigationEvents.postValue(SubscriptionSelectionState.ERROR)
                    }
                    else -> {
                        errorMessage.set(context.getString(AppResources.StringResources.connectionError))
                        navigationEvents.postValue(SubscriptionSelectionState.ERROR)
                    }
                }
                Timber.e(throwable)
            }
        }

    }

    private fun navigateAfterSignIn() {
        if (isSignedIn) {
            navigationEvents.postValue(SubscriptionSelectionState.NAVIGATE_TO_SIGNIN)
        } else {
            //should navigate to the initial screen
            completedIndexes.add(selectedIndex.get() ?: 0)
            navigationEvents.postValue(SubscriptionSelectionState.NAVIGATE_TO_INIT)
        }
    }

    @SuppressLint("CheckResult")
    private fun connectAndQueryPurchases(context: Context, purchaseActivationCode: String?) {

        var pendingTokenDemo: String? = null
        reactiveBilling
            .connect()
            .flatMapSingle {
                queryPurchasesOnConnect(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.w("MJ:  queryPurchases result: $it")
                    val purchases = PurchaseReceipts.processPurchases(it, gson)
                    if (purchases.isNotEmpty()) {
                        Timber.d("MJ: There are Pending transactions for subs")
                        pendingTokenDemo = purchases[0].receipt
                    } else {
                        Timber.d("MJ: There are no Pending transactions for subs")
                    }
                    selectIdentity(context, pendingTokenDemo, purchaseActivationCode)
                },
                {
                    if (it is QueryPurchasesException) {
                        Timber.e(
                            it,
                            "MJ: error in fetching purchases code: " + (it.code) + ", debugMsg: " + it.debugMsg
                        )
                    }
                    selectIdentity(context, pendingTokenDemo, purchaseActivationCode)

                }
            )
    }

    private fun queryPurchasesOnConnect(connResult: ConnectionResult): SingleSource<List<Purchase>> {
        Timber.d("MJ: query purchases")
        return reactiveBilling.queryPurchases("subs")
    }

    // Fetches the call logs from the server, then posts the DONE state
    private fun fetchCallLogs() {
        Timber.d("doOnSelected")
        val dStates = getRecentCallsFromApiUseCase.execute()
            .doOnEvent { logCallLogUpdate(it) }
            .onErrorComplete()
            .subscribe(
                { onFetchSuccess() },
                { logFetchError(it) }
            )
        dStates.addTo(disposables)
    }

    private fun logCallLogUpdate(it: Throwable) {
        when (it) {
            is Exception -> Timber.d("update call logs failed " + describeException(it))
            else -> Timber.d("update call logs success")
        }
    }

    // Call logs are fetched, post the DONE state
    private fun onFetchSuccess() {
        Timber.d("fetch call logs from server-success, moving to MainActivity")
        navigationEvents.postValue(SubscriptionSelectionState.DONE)
    }

    private fun logFetchError(it: Throwable) {
        Timber.e(it, "error in fetching call logs from server " + describeException(it))

    }

    private fun sendLogs(issue: String) {
        gatherLogsUseCase.execute(issue)
            .flatMapCompletable { logFile -> uploadLogFile(issue, logFile) }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLogsSent() },
                { e -> onSendLogsError(e) }
            )
            .addTo(disposables)

    }

    private fun uploadLogFile(issue: String, file: File): io.reactivex.CompletableSource {
        Timber.d("Sending logs (issue: $issue, file size: ${file.length()} bytes)")
        return sendLogsUseCase.execute(LogData(file, "empty", issue))
    }


    private fun countCurrentCalls(): Int {
        return getCurrentCallsUseCase.fetchCalls().blockingGet().size
    }

    private fun onLogsSent() {
        dialog?.let {
            LocationUiUtils.dismissDialogIfVisible(it) {
                resetDialogReference()
            }
        }
        logger.trackEvent("send_logs", AnalyticsEvent.FEEDBACK, "sidebar")
        Timber.d("Logs sent")
        navigationEvents.postValue(SubscriptionSelectionState.INIT_FORM)
    }

    private fun formatTimestamp(date: Date): String {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    private fun onSendLogsError(e: Throwable) {
        Timber.e(e, "Couldn't send logs")
        navigationEvents.postValue(SubscriptionSelectionState.INIT_FORM)
    }

    fun reportSignUpIssue() {
        val issue =
            "ISSUE: SignUp\n" +
                    "Email: $email\n" +
                    "Time Stamp: ${formatTimestamp(Date())}\n"

        sendLogs(issue)
    }

    fun onStartCallingClicked(view: View) {
        logger.trackEvent("welcome", AnalyticsEvent.AUTH, "start_calling")
        Timber.d("onClickStartCalling selectedNumber: ${selectedNumber.get()}, isStandAloneSubscription: ${standAloneSelected.get()}")
        isStandAloneFlow = standAloneSelected.get()
        confirmAction.postValue(true)
    }

    fun onDismissLogsDialog(v: View) {
        dialog?.let {
            LocationUiUtils.dismissDialogIfVisible(it) {
                resetDialogReference()
            }
        }
        navigationEvents.postValue(SubscriptionSelectionState.INIT_FORM)
    }

    fun proceedStartCalling(
        context: Context,
        purchaseActivationCode: String? = null
    ) {

        Timber.d("proceedStartCalling countryCode: $purchaseActivationCode")
        when {

            canStartCalling.get() && standAloneSelected.get() -> {
                onSelectedSubscription(context, purchaseActivationCode)
            }
            navigationEvents.value == SubscriptionSelectionState.INIT_FORM ||
                    navigationEvents.value == SubscriptionSelectionState.NAVIGATE_TO_INIT
            -> {
                //Will only proceed if a number is selected
                if (selectedNumber.get() == null || selectedNumber.get()?.isEmpty() == true) {
                    navigationEvents.postValue(SubscriptionSelectionState.INIT_FORM)
                } else {
                    navigationEvents.postValue(SubscriptionSelectionState.SELECTED)
                }
            }
            navigationEvents.value == SubscriptionSelectionState.SELECTED -> {
                onSelectedSubscription(context, purchaseActivationCode)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }


}
