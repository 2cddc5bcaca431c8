/*
 * Manages an existing subscription: it copies the account's current plan into bindable fields, and
 * runs re-purchase and upgrade by reading billing history and validating it with the server.
 * startPurchase connects billing, queries purchase history and encodes each record as a receipt.
 * processReceipts sends the receipts for validation, retrying on some failures. On approval,
 * purpose "st" raises numberSelectionEvent; any other purpose calls consumeSubscriptionList, which
 * loads the product list and carries out the given task. Progress goes to two holders,
 * purchaseState and state, while a companion enabledFlag shared by all instances is set back to
 * true on failure paths. Rx subscriptions are kept in one CompositeDisposable.
 */
package com.mj.callapp.ui.gui.iap

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import billing.PurchaseQueryException

import com.android.billingclient.api.BillingClient
import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.getSubscriptionDescription
import com.ralretra.android.paidappsignupscreens.openIapSelectSubscriptionActivity
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import com.mj.callapp.AnalyticsEvent as EventType
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences as AppSettings
import com.mj.callapp.ui.gui.describeStatus as formatBillingResult
import com.mj.callapp.ui.gui.logTransactionResult as logBillingResult
import com.mj.callapp.ui.gui.signin.getErrorCode as errorDetails
import com.mj.callapp.ui.gui.signin.convertSubscriptions as toSubscriptionDisplayInfos
import com.mj.callapp.ui.gui.signup.SubscriptionStore as SignUpSession
import com.mj.callapp.ui.gui.signup.fetchSubscriptionsList as getSubscriptionsList
import com.mj.callapp.ui.lifecycle.SubscriptionDataCleaner.clearSubscriptionData as clearActivities
import com.mj.callapp.ui.LocationUiUtils.reportError as logApiError
import com.mj.callapp.ui.LocationUiUtils.showErrorDialog
import com.mj.callapp.ui.utils.AnalyticsTracker as AppLogger
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.view.MJProgressDialog
import com.mj.callapp.ui.view.PostSubscriptionListFetchTask

import app.account.GetCredentialsUseCase

import app.errors.FraudAccountException as ApiErrorException
import app.errors.ProvisionUnavailableException as ReceiptInvalidException
import app.errors.ProvisionUnavailableException as SubscriptionConflictException
import app.errors.CodeRuntimeError as ValidationRejectedException

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.Pair
import kotlin.Result
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import app.model.AccountData
import app.model.Credentials as SipCredentials
import app.model.IapProductsListModel as SubscriptionItem
import app.model.SignUpParams as ValidateStoreRequest
import app.model.ValidateMjWithStoreResponse as ValidationResult

import org.reactivestreams.Publisher

import timber.log.Timber

import app.account.PurchaseListUseCase as GetSubscriptionsListUseCase
import app.account.FullLogoutUseCase as LogoutUseCase
import app.account.AccountDataObservableUseCase
import app.account.ReceiptSubmitUseCase as ValidateMJWithStoreUseCase

/**
 * purchaseHandler performs one store purchase for a chosen product and phone and reports progress
 * as a flow of string results; sortAndRePurchase passes it a null fourth argument and a
 * RE_PURCHASE type with no launcher.
 */
class SubscriptionViewModel(
    private val context: Context,
    private val reactiveBilling: ReactivePlayBilling,
    private val getSubscriptionsListUseCase: GetSubscriptionsListUseCase,
    private val gson: Gson,
    private val logger: AppLogger,
    private val logoutUseCasemjapp: LogoutUseCase,
    private val trackAccountDataUseCase: AccountDataObservableUseCase,
    private val getCredentialsUseCase: GetCredentialsUseCase,
    private val validateMJWithStoreUseCase: ValidateMJWithStoreUseCase,
    private val purchaseHandler: (SubscriptionDisplayInfo, Phone, Activity, Any?, Pair<PurchaseType, ActivityResultLauncher<IntentSenderRequest>?>) -> Flow<Result<String>>
) : ViewModel() {

    /**
     * Set to LOADING when startPurchase or consumeSubscriptionList begins. It returns to INIT only
     * from the OK button of the validation-failed dialog, apart from its initial value, so it is
     * separate from state below.
     */
    private val purchaseState: MutableLiveData<IapPurchaseState> = MutableLiveData()
    private val disposables = CompositeDisposable()
    /**
     * Set back to INIT after each validation result and on list or history failures; only
     * finishAfterLogout sets FINISH.
     */
    private val state = ObservableField<IapPurchaseState>(IapPurchaseState.INIT)
    private var currentPurpose: String = ""
    /**
     * Starts false and is posted true when the product list cannot be loaded.
     */
    private val errorEvent: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Each account emission fills these display fields in onAccountData. productId is also set
     * from the account used to load the store list, and its current value is sent with receipt
     * validation.
     */
    val renewalText = ObservableField<String>("")
    val productName = ObservableField<String>("")
    val description = ObservableField<String>("")
    val price = ObservableField<String>("")
    val duration = ObservableField<Int>()
    val productId = ObservableField<String>("")
    var errorMessage: String = ""

    /**
     * Posted true when the server approves receipts for purpose "st", so the screen can move on to
     * number selection.
     */
    private val numberSelectionEvent: MutableLiveData<Boolean> = MutableLiveData()
    fun getNumberSelectionEvent() = numberSelectionEvent

    private val upgradeFlag = ObservableBoolean(false)

    init {
        // LiveData.setValue must run on the main thread, so this view model has to be constructed
        // there; postValue on the next line has no such need.
        purchaseState.setValue(IapPurchaseState.INIT)
        errorEvent.postValue(false)

        Timber.d("MSVM upType " + AppSettings.upType)
        // True only when the stored upgrade type is exactly "S". It is read once, at construction.
        upgradeFlag.set(AppSettings.upType == "S")


        // Every account emission refreshes the display fields for as long as this subscription
        // stays in disposables.
        val d = trackAccountDataUseCase.execute()
            .subscribe { onAccountData(it) }

        d.addTo(disposables)
    }

    private fun onAccountData(account: AccountData) {
        productName.set(account.subscriptionDisplayName)
        description.set(context.getString(R.string.subscription_description, getSubscriptionDescription(account.subscriptionType, account.subscriptionDisplayName)))
        price.set(account.subscriptionPrice)
        duration.set(account.subscriptionType)
        productId.set(account.productId)
        // Auto-renewing plans show a renewal date and other plans show an expiry date; both are
        // formatted from the same validity string.
        if (account.isAutoRenewSubscription) {
            renewalText.set(context.getString(R.string.subscription_renews_on, formatDate(account.subValidityPeriod)))
        } else {
            renewalText.set(context.getString(R.string.subscription_expires_on, formatDate(account.subValidityPeriod)))
        }
    }

    companion object {
        /**
         * Because it lives in the companion, every instance shares one flag. History errors, list
         * errors, validation errors and a rejected validation all set it back to true.
         */
        private val enabledFlag = ObservableBoolean(true)
        fun getEnabledFlag() = enabledFlag
    }

    /**
     * Loads the store's product list for the current account. A RePurchase task buys the product
     * priced like the current plan, and an Upgrade task opens the chooser. With no task, only
     * SignUpSession.subscriptionType changes.
     */
    fun consumeSubscriptionList(task: PostSubscriptionListFetchTask? = null, dialog: MJProgressDialog?) {
        Timber.d("MJSUB: getSubscriptionsListFromServer() called")
        purchaseState.setValue(IapPurchaseState.LOADING)
        val sipCredentials =
            getCredentialsUseCase.execute().toObservable()
        val prof =
            trackAccountDataUseCase.execute().firstOrError().toObservable()
        // combineLatest waits until both sources have emitted. Each source is single-valued, so at
        // most one credentials/account pair reaches loadStoreSubscriptions.
        val disposable = Observable.combineLatest(
            sipCredentials,
            prof
        ) { sip: SipCredentials, account: AccountData -> Pair(sip, account) }
            .flatMap { loadStoreSubscriptions(it) }
            .subscribe(
                { onSubscriptionsFetched(task, this, dialog, it) },
                { onSubscriptionListError(dialog, this, it) })
        disposable.addTo(disposables)
    }

    private fun loadStoreSubscriptions(pair: Pair<SipCredentials, AccountData>): ObservableSource<Pair<AccountData, List<SubscriptionItem>>> {
        val sipCredentials = pair.first
        val profile = pair.second
        // Records the product of the account the list is being loaded for.
        productId.set(profile.productId)

        // Pairing the account with the list lets onSubscriptionsFetched read its price and number
        // later.
        return getSubscriptionsList(
            sipCredentials.login,
            sipCredentials.password,
            profile.accountID.toString(),
            profile.productId,
            getSubscriptionsListUseCase,
            reactiveBilling
        )
            .map { Pair(profile, it) }
            .toObservable()

    }

    private fun onSubscriptionsFetched(
        task: PostSubscriptionListFetchTask?,
        viewModel: SubscriptionViewModel,
        dialog: MJProgressDialog?,
        pair: Pair<AccountData, List<SubscriptionItem>>
    ) {
        val profile = pair.first
        val subscriptions = pair.second
        val list = ArrayList<String>()
        // Reset first, then set from the first product. Once it is non-empty, later products leave
        // it unchanged.
        SignUpSession.subscriptionType = ""
        subscriptions.forEach {
            list.add(it.price.toString())
            Timber.d("MSVM getSubscriptionsListFromServer ${it.subscriptionType}")
            if (SignUpSession.subscriptionType.isEmpty()) SignUpSession.subscriptionType = it.subscriptionType.toString()
        }

        if (task != null) {
            when (task) {
                is PostSubscriptionListFetchTask.RePurchase -> {
                    // The match is by price against the account's current subscriptionPrice, not
                    // by product id.
                    sortAndRePurchase(
                        subscriptions,
                        profile.subscriptionPrice,
                        profile.number,
                        task.activity,
                        dialog
                    )
                }
                is PostSubscriptionListFetchTask.Upgrade -> {
                    openUpgradeScreen(subscriptions, task.purchaseType, dialog)
                }
            }
        }
    }


    private fun onSubscriptionListError(
        dialog: MJProgressDialog?,
        viewModel: SubscriptionViewModel,
        e: Throwable
    ) {
        Timber.e(e, "MJSUB: getSubscriptionsListFromServer() Error $e")
        dialog?.dismiss()
        enabledFlag.set(true)
        // Uses the receiver's own state here, so a list failure leaves purchaseState at LOADING
        // while state goes back to INIT.
        viewModel.state.set(IapPurchaseState.INIT)
        viewModel.errorEvent.postValue(true)
    }


    private fun openUpgradeScreen(
        list: List<SubscriptionItem>,
        type: PurchaseType,
        dialog: MJProgressDialog?
    ) {
        // Only products flagged allowTransition are offered in the chooser.
        val availableSubscriptions =
            toSubscriptionDisplayInfos(
                list.filter { it.allowTransition }
            )
        Timber.d("availableSubscriptions $availableSubscriptions")
        openIapSelectSubscriptionActivity(
            context,
            availableSubscriptions,
            purchaseType = type
        )
        // The progress dialog is dismissed after the chooser activity has been requested.
        dialog?.dismiss()
    }

    private fun sortAndRePurchase(
        list: List<SubscriptionItem>,
        price: String,
        phoneNumber: String,
        activity: Activity?,
        dialog: MJProgressDialog?
    ) {
        // Keeps products whose price text equals the account price exactly; the purchase below
        // uses the first match at index 0.
        val availableSubscriptions = toSubscriptionDisplayInfos(list.filter { it.price.toString() == price })
        viewModelScope.launch {
            if (activity == null) return@launch
            // stateIn turns the flow into a StateFlow that lives in this coroutine's scope.
            // Collecting a StateFlow never completes, so collection lasts until viewModelScope is
            // cancelled.
            purchaseHandler(
                availableSubscriptions[0],
                Phone(phoneNumber),
                activity,
                null,
                Pair(PurchaseType.RE_PURCHASE, null)
            )
                .stateIn(this)
                .collect { result ->
                    dialog?.dismiss()
                    // The dialog is dismissed on each emission, successful or not. "Complete" and
                    // "Done" are both logged as success, and any other value is ignored.
                    if (result.isSuccess) {
                        if (result.getOrThrow() == "Complete") {
                            Timber.d("Re-purchase success")
                        } else if (result.getOrThrow() == "Done") {
                            Timber.d("Re-purchase success")
                        }
                    }
                }
        }
    }


    /**
     * The s argument travels as the second item of the validation pair and into error logging for
     * account errors. Purpose decides what happens after approval.
     */
    @SuppressLint("CheckResult")
    fun startPurchase(
        context: Context,
        purpose: String,
        task: PostSubscriptionListFetchTask? = null,
        dialog: MJProgressDialog? = null,
        s: String? = null
    ) {
        purchaseState.setValue(IapPurchaseState.LOADING)
        reactiveBilling.connect()
            .flatMap { querySubscriptionHistoryAfterConnect(it) }
            .doOnNext { checkHistoryResponse(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onHistoryLoaded(this, context, purpose, task, dialog, s, it) },
                { onHistoryLoadError(dialog, this, context, it) }
            )
    }

    private fun querySubscriptionHistoryAfterConnect(result: ConnectionResult): ObservableSource<QuerySubscriptionsResponse> {
        Timber.d("MJSUB:  querySubscriptionHistory")
        return reactiveBilling.querySubscriptionHistory()
    }

    private fun checkHistoryResponse(response: QuerySubscriptionsResponse) {
        if (response.result == BillingClient.BillingResponseCode.OK)
            return
        Timber.d("MJSUB: QueryPurchaseHistory failed Billing result:" + response.result)
        // Code 12 becomes an IOException, so the user sees the no-internet dialog. Any other
        // failure keeps its code, and a null code is replaced by ERROR.
        if (response.result == 12)
            throw IOException()
        else
            throw PurchaseQueryException(response.result ?: BillingClient.BillingResponseCode.ERROR)
    }

    private fun onHistoryLoaded(
        viewModel: SubscriptionViewModel,
        context: Context,
        purpose: String,
        task: PostSubscriptionListFetchTask?,
        dialog: MJProgressDialog?,
        s: String?,
        response: QuerySubscriptionsResponse
    ) {
        Timber.d("MJSUB: querySubscriptionHistorysuccess - result: ${response.result} size: ${response.purchases?.size}")
        val receipts = ArrayList<String>()

        receipts.clear()
        // Each purchase record is encoded to a receipt string using the injected Gson. An empty
        // history sends an empty receipt list on to validation.
        if (response.purchases?.isNotEmpty()!!) {
            response.purchases?.forEach {
                Timber.d("MJ:  querySubscriptionHistory $it")
                receipts.add(PurchaseReceipts.encodePurchaseHistoryRecord(it, viewModel.gson))
            }
        } else {
            receipts.clear()
        }
        viewModel.processReceipts(context, receipts, purpose, task, dialog, s)
    }

    private fun onHistoryLoadError(
        dialog: MJProgressDialog?,
        viewModel: SubscriptionViewModel,
        context: Context,
        e: Throwable
    ) {
        Timber.d("MJSUB: querySubscriptionHistoryAsync failed - result: $e")
        dialog?.dismiss()
        // Re-enables the shared flag and resets state before reporting, so the user can start the
        // flow again.
        enabledFlag.set(true)
        viewModel.state.set(IapPurchaseState.INIT)
        viewModel.showPurchaseHistoryError(context, e)
    }


    /**
     * An IOException shows the no-internet dialog, and any other unexpected error shows the
     * generic dialog. A PurchaseQueryException is only recorded as an analytics event and traced,
     * with no dialog.
     */
    private fun showPurchaseHistoryError(context: Context, e: Throwable) {
        when (e) {
            is IOException -> {
                MJDialog.Builder(context)
                    .setFirstLine(R.string.no_internet_connection)
                    .setButton2(R.string.ok) { doNothing() }
                    .build().show()
            }
            is PurchaseQueryException -> {
                logBillingResult(e.code, logger, EventType.SUBS_TRANSITION, "ManageSubscriptionScreen")
                val errorMessage = formatBillingResult(context, e.code)
                Timber.d("MJSUB: QueryPurchaseHistoryAsync failed ${errorMessage.third}")
            }
            else -> {
                MJDialog.Builder(context)
                    .setFirstLine(R.string.something_went_wrong)
                    .setButton2(R.string.ok) { doNothing() }
                    .build().show()
            }
        }
    }

    fun processReceipts(
        context: Context,
        receipts: ArrayList<String>,
        purpose: String,
        task: PostSubscriptionListFetchTask? = null,
        dialog: MJProgressDialog?,
        s: String?
    ) {
        // One counter is shared by every retry of this validation. Each call creates a new one, so
        // retries never carry over between calls.
        val retryCount = Ref.IntRef()
        Timber.d("MJSUB: after querySubscriptionHistory receipt retrieved size:${receipts.size} receipts:$receipts ")
        // Credentials are fetched first because the validation request is built from the login and
        // password.
        val disposable = getCredentialsUseCase.execute().subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { validateStoreReceipt(purpose, s, receipts, retryCount, it) }
            .subscribe(
                { onNumberSelectionResult(purpose, this, task, dialog, context, it) },
                { onValidationError(this, s, context, dialog, it) })
        disposable.addTo(disposables)
    }

    private fun validateStoreReceipt(purpose: String, s: String?, receipts: ArrayList<String>, retryCount: Ref.IntRef, sipCredentials: SipCredentials): SingleSource<ValidationResult> {

        val reqbdy = ValidateStoreRequest(
            emailId = sipCredentials.login.trim(),
            password = sipCredentials.password.trim()
        )

        // retryWhen hands each failure to shouldRetryValidation. A timer it returns re-subscribes
        // the validation, and an exception it throws ends the chain with that error.
        return validateMJWithStoreUseCase.execute(reqbdy, purpose, Pair(productId.get(), s), receipts)
            .retryWhen { errors ->
                errors
                    .switchMap { throwable -> shouldRetryValidation(retryCount, throwable) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Server-side rejections fail at once; other errors are retried up to three times after a short delay
    private fun shouldRetryValidation(retryCount: Ref.IntRef, throwable: Throwable): Publisher<Long> {
        Timber.d("MJSUB: validateStoreReceiptwithApi  $throwable")
        if (throwable is ValidationRejectedException || throwable is ReceiptInvalidException ||
            throwable is SubscriptionConflictException ||
            throwable is ApiErrorException
        )
            throw throwable
        // Over the first three failures the counter goes 0, 1, 2, 3, and each is followed by a 500
        // ms wait. The fourth failure finds 3 and is rethrown, so the request runs at most four
        // times.
        if (retryCount.element > 2)
            throw throwable
        retryCount.element++

        Timber.d("MJSUB: validateStoreReceiptwithApi RetryCount ${retryCount.element}")

        return Flowable.timer(500L, TimeUnit.MILLISECONDS)
    }



    private fun onNumberSelectionResult(
        purpose: String,
        viewModel: SubscriptionViewModel,
        task: PostSubscriptionListFetchTask?,
        dialog: MJProgressDialog?,
        context: Context,
        result: ValidationResult
    ) {
        Timber.d("open number selection screen $result")
        when (result.allowed) {
            true -> {
                // "st" is the purpose onSubscribeClick passes. Any other approved purpose reloads
                // the product list and then carries out the task.
                if (purpose == "st") {
                    viewModel.numberSelectionEvent.postValue(true)
                } else {
                    viewModel.consumeSubscriptionList(task, dialog)
                }
            }
            false -> {
                MJDialog.Builder(context).setFirstLine(R.string.store_validation_failed).setButton2(R.string.ok) {
                    // This is the only place after init that puts purchaseState back to INIT.
                    viewModel.purchaseState.postValue(IapPurchaseState.INIT)
                }.build().show()
                enabledFlag.set(true)
                dialog?.dismiss()
            }
            null -> {
                MJDialog.Builder(context).setFirstLine(R.string.something_went_wrong).setButton2(R.string.ok) {}.build().show()
            }
        }
        // Runs after every branch of the when.
        viewModel.state.set(IapPurchaseState.INIT)
    }


    private fun onValidationError(
        viewModel: SubscriptionViewModel,
        s: String?,
        context: Context,
        dialog: MJProgressDialog?,
        e: Throwable
    ) {
        Timber.d(" validateStoreReceiptWithApi error: $e ")
        // Account-level errors are logged with the client IP carried by the error, or an empty
        // string if it is absent. They are shown with the server's message, and confirming that
        // dialog logs the user out.
        if (e is ApiErrorException) {
            val errorId = e.account?.clientIp ?: ""
            logApiError(
                errorId,
                "onClick Upgrade",
                viewModel.logger,
                e.message,
                e.account?.errorMessage,
                s ?: ""
            )
            showErrorDialog(
                context,
                e.account?.errorMessage ?: context.getString(R.string.default_error_message)
            ) {
                logoutAndRetry(viewModel)
            }
        } else {

            // All other errors get a two-line dialog, with errorDetails(e) in brackets on the
            // second line.
            val firstLine = context.getString(R.string.purchase_validation_error) + "\n" + context.getString(R.string.please_try_again)
            val secondLine = "[ ${errorDetails(e)} ]"

            MJDialog.Builder(context)
                .setFirstLine(firstLine)
                .setSecondLine(secondLine)
                .setButton2(R.string.ok) { }
                .build().show()

        }

        dialog?.dismiss()
        enabledFlag.set(true)
        viewModel.state.set(IapPurchaseState.INIT)

    }

    /**
     * Logs out with false as the use case's argument. On success it clears subscription data and
     * moves state to FINISH; a failure is only logged.
     */
    private fun logoutAndRetry(viewModel: SubscriptionViewModel) {

        val disposable = viewModel.logoutUseCasemjapp.execute(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { finishAfterLogout(viewModel) },
                ::onLogoutError
            )
        disposable.addTo(viewModel.disposables)
    }

    private fun finishAfterLogout(viewModel: SubscriptionViewModel) {
        clearActivities()
        viewModel.state.set(IapPurchaseState.FINISH)
    }

    /**
     * Takes the piece after the first hyphen of the validity string, parses it as yyyyMMdd and
     * returns it as MM-dd-yyyy. A null input, a missing piece or unparsable text all end in
     * IllegalArgumentException. A fixed US locale keeps both patterns independent of the device
     * language.
     */
    private fun formatDate(s: String?): String {
        val regex = "-"
        val res = s?.split(regex)

        val fmt = SimpleDateFormat("yyyyMMdd", Locale.US)
        val fmtOut = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        var date : Date?
        try {
            date = fmt.parse(res?.get(1)?.trim())
                return fmtOut.format(date!!)
        } catch (e: Exception) {
            e.printStackTrace()
           throw IllegalArgumentException()
        }
    }

    private fun onLogoutError(e: Throwable) = Timber.e(e, "Failed to logout.")

    private fun doNothing() = Unit

    fun getErrorEvent(): MutableLiveData<Boolean> {
        return errorEvent
    }

    /**
     * Starts the flow with purpose "st", so an approved validation raises numberSelectionEvent
     * rather than reloading products.
     */
    fun onSubscribeClick(view: View) {
        startPurchase(view.context, "st")
    }



    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity

    fun getPurchaseState(): MutableLiveData<IapPurchaseState> {
        return purchaseState
    }

    fun getState(): ObservableField<IapPurchaseState> {
        return state
    }

    /**
     * Holds whatever setCurrentPurpose last stored, or an empty string if it was never called.
     */
    fun getCurrentPurpose(): String {
        return currentPurpose
    }

    fun setCurrentPurpose(currentPurpose: String) {
        this.currentPurpose = currentPurpose
    }



    fun getUpgradeFlag(): ObservableBoolean {
        return upgradeFlag
    }
}
