/*
 * Backs the settings screen with data-binding observables and LiveData events built from account,
 * subscription and number streams. The init block starts the work. Account data fills most fields,
 * and the first account that qualifies for number selection has its credentials saved as the
 * signed-in user. Subscription and number lists are cached for later use by the subscription
 * chooser. Renewal counts current calls and, if there are none, opens subscription selection with
 * the cached lists and credentials. The purchase-history flow connects to Play Billing, encodes
 * each purchase as a receipt and submits the receipts with retries, ending in renewEvent or an
 * error dialog.
 */
package com.mj.callapp.ui.gui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import calls.CallListRepository as CallManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralretra.android.paidappsignupscreens.ActionType
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.User
import com.ralretra.android.paidappsignupscreens.openIapNumberSelectionScreen
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.iap.ManageSubscriptionActivity
import com.mj.callapp.ui.gui.iap.PurchaseReceipts
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionActivity
import com.mj.callapp.ui.gui.signin.getErrorCode
import com.mj.callapp.ui.gui.signup.SubscriptionStore
import com.mj.callapp.ui.lifecycle.SubscriptionDataCleaner
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.getRenewalPeriodLabel as formatBillingPeriod
import com.mj.callapp.ui.view.MJDialog
import app.account.GetCredentialsUseCase
import app.errors.CodeRuntimeError
import app.errors.FraudAccountException
import app.errors.ProvisionUnavailableException as ProvisionTimeoutException
import app.errors.ProvisionUnavailableException
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mapper.toSubscriptionDisplayInfo
import app.model.AccountData
import app.model.Credentials
import app.model.NumbersInfo
import app.model.SignUpParams
import app.model.SubscriptionChoice as SubscriptionItem
import app.model.SubscriptionsInfo
import app.model.ValidateMjWithStoreResponse
import app.phone.PhoneNumberFacade
import billing.PurchaseQueryException
import timber.log.Timber
import app.account.AccountDataObservableUseCase
import app.account.AccountSubscriptionsListUseCase
import app.account.AccountSubscriptionsStreamUseCase
import app.account.FullLogoutUseCase
import app.account.ReceiptSubmitUseCase
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Context is used only to resolve string resources while fields are built. The use cases supply Rx
 * streams, which this class subscribes to directly.
 */
class SettingsViewModel(

    private val trackAccountDataUseCase: AccountDataObservableUseCase,
    private val getSubscriptionsInfoUseCase: AccountSubscriptionsStreamUseCase,
    private val getNumbersInfoUseCase: AccountSubscriptionsListUseCase,
    private val logoutUseCasemjapp: FullLogoutUseCase,
    private val getCurrentCallsUseCase: CallManager,
    private val reactivePlayBilling: ReactivePlayBilling,
    private val getCredentialsUseCase: GetCredentialsUseCase,
    private val gson: Gson,
    private val validateMJWithStoreUseCase: ReceiptSubmitUseCase,
    private val context: Context,
    private val logger: AnalyticsTracker


    ) : ViewModel() {
    /**
     * Assigned on every account emission by onAccountDataChanged. openNumberSelection reads it, so
     * that dialog path needs at least one account emission first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountData: AccountData
    val isFreeTrial = ObservableBoolean(false)
    /**
     * Written from two places: the numbers stream in init sets it true when there are at least two
     * numbers, and updateUpgradeFlag overwrites it with the upgrade decision. Both chains run
     * independently, so the last one to deliver decides the value.
     */
    val hasMultipleNumbers = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    /**
     * Despite the name, this holds the dialable form of the account number; buildDialogText
     * inserts it into the replacement-number message.
     */
    val subscriptionDate = ObservableField("")
    /**
     * Starts as "" and is only replaced by the osMachineName of the subscription whose token
     * prefix matches the account token; onNumberSelectionResult reads it with !!.
     */
    val userId = ObservableField("")
    val statusMessage = ObservableField("")
    val expiryDate = ObservableField<String>()

    /**
     * Each emission replaces these caches rather than appending to them; onNumberSelectionResult
     * reads them when renewal proceeds.
     */
    private var subscriptionsInfoList = ArrayList<SubscriptionsInfo>()
    private var numbersInfoList = ArrayList<NumbersInfo>()
    private val phoneNumberFormatter =
        PhoneNumberUtil.getInstance().getAsYouTypeFormatter("US")

    private val compositeDisposable = CompositeDisposable()

    val isAutoRenew = ObservableBoolean(false)
    val accountSummary = ObservableField("")
    val canRenew = ObservableBoolean(false)
    val billingInfo = ObservableField<String>()
    /**
     * Set to true only when receipt validation reports allowed == true.
     */
    val renewEvent = MutableLiveData<Boolean>()

    /**
     * Token from the latest account data. Only the part before the first "." is saved or compared,
     * and the whole pair is passed to receipt validation.
     */
    private val currentToken = ObservableField("")
    private val accountBalance = ObservableField("")
    private val userIdText = ObservableField("")
    val isNotCancelled = ObservableBoolean(false)
    private val lastUpdated = ObservableField("")
    /**
     * Rewritten on each account emission that reaches the filter in subscribeAccountData, so a
     * non-qualifying account sets it back to false.
     */
    val isNumberSelectionEnabled = ObservableBoolean(false)
    val isCancelable = ObservableBoolean(false)
    val userVisibleMessage = ObservableField("")
    val upgradeEvent = MutableLiveData(false)
    val logoutEvent = MutableLiveData<Boolean>()
    val isCallsInProgress = ObservableBoolean(false)
    var refreshEvent = MutableLiveData<Boolean>()

    init {
        // Account tracking starts first so that accountData and currentToken get filled by the
        // same stream the other screens rely on.
        subscribeAccountData()

        // Each subscriptions result is cached and then passed to checkSubscriptions. That function
        // fetches the numbers again, caches them and pairs them with the subscriptions, so
        // updateUpgradeFlag always judges both lists from the same pass.
        getSubscriptionsInfoUseCase
            .execute()
            .doOnSuccess { updateSubscriptionsList(it) }
            .flatMap(::checkSubscriptions)
            .subscribe(
                {
                    updateUpgradeFlag(it)
                },
                { logAccountSwitchError(it) }
            )
            .addTo(compositeDisposable)

        getNumbersInfoUseCase
            .execute()
            .subscribe(
                {
                    // This branch can only set the flag to true; it never clears it. For example,
                    // three numbers set it true, while one number leaves whatever value it already
                    // had.
                    if (it.size >= 2) {
                        hasMultipleNumbers.set(true)
                    }
                    updateNumbersList(it)
                },
                {
                    logNumbersError(it)
                }
            )
            .addTo(compositeDisposable)
    }


    /**
     * Opens the subscription management activity from the clicked view's context.
     */
    fun openManageSubscription(view: View) {
        ManageSubscriptionActivity.start(view.context)
    }
    /**
     * Only shows a confirmation dialog. The number selection screen opens only if the user chooses
     * proceed.
     */
    fun onNumberSelectionClicked(view: View) {
        Timber.d("onClickNumberSelection()")
        showNumberSelectionDialog(view.context)
    }

    /**
     * Signals an upgrade subscription request via live data event
     */
    fun onUpgradeSubscriptionClicked() {
        Timber.d("onClickUpgradeSubscription()")
        // upgradeEvent starts as false, so observers can tell a real click from the initial value.
        upgradeEvent.value = true
    }

    /**
     * trigger query purchase history
     */

    fun onQueryHistoryClicked(view: View) {

        // The literal "st" becomes the purpose argument, which reaches receipt validation as its
        // isVoucher parameter.
        queryPurchaseHistory(view, "st")

    }

    /**
     * Does nothing when the number selection prompt is cancelled
     * @param view
     */
    private fun onDismissClicked(view: View) {
        // NOOP
    }

    /**
     * Open number selection
     * @param view
     */
    private fun openNumberSelection(context: Context,view: View) {

        // Reads the lateinit accountData to build the display info. The NumberSelectionInfo asks
        // the selection screen to assign the number through the API action rather than a purchase.
        openIapNumberSelectionScreen(
            context,
            toSubscriptionDisplayInfo(accountData, context),
            NumberSelectionInfo(false, ActionType.CALL_ASSIGN_NUMBER_API)
        )

    }

    private fun subscribeAccountData() {
        // Every emission updates the fields through doOnNext before the filter. take(1) then ends
        // the chain at the first qualifying account, which cancels upstream, so later account
        // changes no longer reach onAccountDataChanged. Errors anywhere, including exceptions from
        // formatDate inside doOnNext, end the chain in logTrackingError.
        trackAccountDataUseCase
            .execute()
            .doOnNext(::onAccountDataChanged)
            .filter { isNumberSelectionEnabled(it) }
            .take(1)
            .flatMapSingle { subscribeForCredentials(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onTrackDataReceived) {
                logTrackingError(it)
            }
            .addTo(compositeDisposable)
    }

    /**
     * Fetches credentials once per call and pairs them with the account, credentials first, to
     * match onTrackDataReceived.
     */
    private fun subscribeForCredentials(account: AccountData) =
        getCredentialsUseCase
            .execute()
            .map { it to account }



    private fun isNumberSelectionEnabled(it: AccountData): Boolean {
        // An account qualifies only when its upType equals the NUMBER_SELECTION value, it is
        // standalone and in-app purchase is disabled. Any one failing condition makes it false.
        // The observable is also set as a side effect, because this function serves as the filter
        // predicate.
        val isFirstTimeLogin = it.upType == NumberSelectionMode.NUMBER_SELECTION.value &&
            it.isStandalone && it.iapPurchaseEnabled.not()
        isNumberSelectionEnabled.set(isFirstTimeLogin)
        return isFirstTimeLogin
    }


    private fun onTrackDataReceived(pair: Pair<Credentials, AccountData>) {

        val credentials = pair.first
        val accountData = pair.second
        // accountID is turned into a string for the saved User.
        val accountNumber = accountData.accountID

        val token = currentToken.get()
        // Keeps the text before the first ".": "abc.def" gives "abc", a token with no dot is kept
        // whole, and a null token gives "".
        val tempToken = token?.split(".")?.get(0) ?: ""


        // Saves the login and password with the account number and the shortened token, marking
        // the user as signed in; the last argument is passed as an empty string.
        AppPreferences.saveSignedInUser(
            User(credentials.login, credentials.password, "$accountNumber"),
            tempToken,
            true,
            ""
        )


        isNumberSelectionEnabled.set(true)
        // Turns the account's number-selection types into the text that buildDialogText later
        // checks for the Canadian wording.
        userVisibleMessage.set(getNumberTypeText(accountData.nsType))
    }

    private fun onAccountDataChanged(it: AccountData) {
        // Assigned before anything else because subscribeSubsByAccountData and later steps in this
        // method read the field.
        accountData = it
        currentToken.set(it.token)

        canRenew.set(accountData.iapPurchaseEnabled)
        billingInfo.set(accountData.subscriptionProductCode)

        // Starts a fresh subscriptions fetch for every account emission; each of these
        // subscriptions is added to compositeDisposable.
        subscribeSubsByAccountData(accountData)

        isFreeTrial.set(accountData.displaySubsInfo)
        subscriptionDate.set(PhoneNumberFacade.toDialable(accountData.number))

        expiryDate.set(accountData.subValidityPeriod)

        // formatDate throws IllegalArgumentException when subValidityPeriod has no second "-" part
        // in yyyyMMdd form, so either branch can end the account stream. The two branches differ
        // only in which status string they use.
        if(accountData.iapPurchaseEnabled) {
            statusMessage.set(
                context.getString(
                    R.string.sub_status_from_google,
                    formatDate(accountData.subValidityPeriod)
                )
            )
        }else{
            statusMessage.set(
                context.getString(
                    R.string.sub_status_from_backend,
                    formatDate(accountData.subValidityPeriod)
                )
            )
        }

        if (accountData.isStandalone) {
            isAutoRenew.set(true)
        } else {
            isAutoRenew.set(false)
        }

        // isNotCancelled is always the opposite of isAutoRenewSubscription.
        if (accountData.isAutoRenewSubscription) {

            isNotCancelled.set(false)

        } else {
            isNotCancelled.set(true)
        }

        // The account summary string takes the display name and the price text that
        // queryPriceFromSkuDetails builds for the current product code.
        accountSummary.set(
            context.getString(
                R.string.account_summary,
                accountData.subscriptionDisplayName,
                queryPriceFromSkuDetails(listOf(accountData.subscriptionProductCode))


            )
        )


        accountBalance.set(accountData.did)
        userIdText.set(accountData.accountID.toString())

        lastUpdated.set(accountData.termOfServiceLink)

        // True only when the stored preference upType is "S" and the account is standalone; every
        // other combination gives false.
        isCancelable.set(
            if (AppPreferences.upType == "S" && accountData.isStandalone) {
                true
            } else {
                false
            }
        )

    }

    /**
     * Canadian is checked first, so a list that holds both CANADIAN and VANITY gives the Canadian
     * text. A null list, or one with none of the three values, gives "".
     */
    private fun getNumberTypeText(byNsType: List<String>?): String = when {
        byNsType?.contains(NumberSelectionType.CANADIAN.value) == true -> context.getString(R.string.canadian_number_des)
        byNsType?.contains(NumberSelectionType.CUSTOM.value) == true ||  byNsType?.contains(
            NumberSelectionType.VANITY.value
        ) == true -> context.getString(R.string.premium_number_des)

        else -> ""
    }



    private fun logTrackingError(throwable: Throwable) {
        // Logs the user-visible form of the error rather than the stack trace, and only at debug
        // level.
        Timber.d("Error tracking account data: ${throwable.getUserVisibleMessage()}")
    }

    private fun logAccountSwitchError(throwable: Throwable) {
        Timber.e(throwable, "Error setting up account switching")
    }

    private fun logNumbersError(throwable: Throwable) {
        Timber.e(throwable, "Problem in fetching numbersInfo from DB")
    }

    /**
     * Update subscriptions list when loaded
     * @param subscriptionsInfo
     */
    private fun updateSubscriptionsList(subscriptionsInfo: List<SubscriptionsInfo>) {
        // The emitted list is stored through a cast to ArrayList, so the field holds that same
        // instance rather than a copy.
        subscriptionsInfoList = subscriptionsInfo as ArrayList<SubscriptionsInfo>
    }

    /**
     * When subscriptions are updated, query account numbers again
     * @param subscriptionsInfo
     */
    private fun checkSubscriptions(subscriptionsInfo: List<SubscriptionsInfo>) =
        getNumbersInfoUseCase
            .execute()
            .doOnSuccess { updateNumbersList(it) }
            .map { subscriptionsInfo to it }


    /**
     * Find the subscription matching the account token
     * and show its machine name
     * @param data
     */
    private fun subscribeSubsByAccountData(data: AccountData) {
        // Each entry's token is compared by the part before the first ".", so "a1.x" matches an
        // account token "a1.y". If several entries match, the last one wins. Errors are dropped,
        // which leaves userId unchanged.
        getSubscriptionsInfoUseCase
            .execute()
            .subscribe(
                {
                    it.forEach { subscriptionsInfo ->

                        Timber.d("AccountData token checked")
                        if (subscriptionsInfo.token.split(".")[0] == data.token.split(".")[0]) {
                            userId.set(subscriptionsInfo.osMachineName)
                        }
                    }
                },
                {
                    // errors are ignored here
                }
            )
            .addTo(compositeDisposable)
    }


    /**
     * Fraud errors are reported with the client IP and the account's error message, and the dialog
     * action logs out through restartSubscription. The message falls back to error_unknown when
     * the account or its message is null. Any other error shows a two-line dialog whose code comes
     * from getErrorCode, wrapped so that code 42 appears as "[ 42 ]".
     */
    private fun handleUpgradeError(view: View, throwable: Throwable) {
        isLoading.set(false)

        if (throwable is FraudAccountException) {
            val clientIp = throwable.account?.clientIp ?: ""
            LocationUiUtils.reportError(
                clientIp,
                "onClick Upgrade",
                logger,
                throwable.message,
                throwable.account?.errorMessage
            )
            val message = throwable.account?.errorMessage
                ?: view.context.getString(R.string.error_unknown)
            LocationUiUtils.showErrorDialog(view.context, message) { restartSubscription() }
        } else {
            val firstLine = view.context.getString(R.string.upgrade_failed) + "\n" +
                view.context.getString(R.string.a_new_number_desc)
            val errorCode = "[ " + getErrorCode(throwable) + " ]"
            Timber.d(" validateStoreReceiptWithApi errorCode: $errorCode error: $throwable ")
            MJDialog.Builder(view.context)
                .setFirstLine(firstLine)
                .setSecondLine(errorCode)
                .setButton2(R.string.ok) { dismissUpgradeDialog(it) }
                .build()
                .show()
        }
    }

    /**
     * Validate receipts on API side
     * @param isVoucher
     * @param receipts
     */
    private fun queryReceipts(
        receipts: ArrayList<String>,
        view: View,
        isVoucher: String,
    ) {


        // IntRef gives the retryWhen lambda a counter it can change. It starts at 0 for each
        // queryReceipts call.
        val retryCount = Ref.IntRef()
        val retryTime = 500L // In milliseconds


        Timber.d("MJ: after querySubscriptionHistory receipt retrieved size:${receipts.size} receipts:$receipts ")

        // Credentials are trimmed of every character up to ' ', which covers spaces and control
        // characters, before being sent. The current token is paired with null as the token
        // argument.
        getCredentialsUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { credentials ->

                validateMJWithStoreUseCase.execute(
                    SignUpParams(
                        emailId = credentials.login.trim { it <= ' ' },
                        password = credentials.password.trim { it <= ' ' }
                    ),
                    isVoucher,
                    currentToken.get() to null,
                    receipts,

                    ).retryWhen { errors ->
                    errors.flatMap { throwable ->
                        Timber.d("MJSUB: validateStoreReceiptwithApi  $throwable")
                        // Error types in this first group stop the chain at once.
                        // ProvisionTimeoutException is an import alias of
                        // ProvisionUnavailableException, so two of those cases name the same
                        // class. Any other error is retried: the counter reads 0, 1 and 2 on the
                        // first three failures, then 3 fails the "> 2" check. That gives one first
                        // attempt plus three retries.
                        when (throwable) {
                            is CodeRuntimeError,
                            is ProvisionUnavailableException,
                            is ProvisionTimeoutException,
                            is FraudAccountException -> throw throwable

                            else -> {
                                // give up after three retries
                                if (retryCount.element > 2) {
                                    throw throwable
                                }
                                retryCount.element++
                                Timber.d("MJ: validateStoreReceiptwithApi RetryCount ${retryCount.element}")

                                // The timer's single emission makes retryWhen resubscribe to the
                                // validation after 500 ms.
                                Flowable.timer(
                                    retryTime,
                                    TimeUnit.MILLISECONDS
                                )
                            }
                        }
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribe(
                {
                    // Both outcomes come back on the main thread because of the observeOn inside
                    // the flatMap.
                    onRenewResult(view, it)

                },
                {
                    handleUpgradeError(view, it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Process error and update state on result from API
     * @param view
     * @param validateMjWithStoreResponse
     */
    private fun onRenewResult(
        view: View,
        validateMjWithStoreResponse: ValidateMjWithStoreResponse
    ) {
        Timber.d("onClick Renew Subscription validateStoreReceiptwithApi query result $validateMjWithStoreResponse")
        // Loading is cleared for every result before the branch runs.
        isLoading.set(false)

        // allowed is nullable here: true fires renewEvent, false shows the store-unavailable
        // dialog, and null falls to else, which shows the try-later dialog with a no-op action.
        when (validateMjWithStoreResponse.allowed) {

            true -> {
                renewEvent.value = true

            }
            false -> {
                LocationManager.showLocationDialog(
                    view.context,
                    R.string.currently_unavailable_upgrade_store_msg,
                    dialog = { clearLoading() }
                )
                isLoading.set(false)

            }
            else -> {
                LocationManager.showLocationDialog(
                    view.context,
                    R.string.subs_error_try_later_text,
                    dialog = { noop() }
                )
            }
        }
    }

    /**
     * Passed as the dialog callback when the dialog needs no follow-up action.
     */
    private fun noop() {


    }

    private fun clearLoading() {
        isLoading.set(false)
    }

    /**
     * Set value for "Change account" highlight
     */
    private fun updateUpgradeFlag(pair: Pair<List<SubscriptionsInfo>, List<NumbersInfo>>) {
        // Worked cases: two subscriptions give true. One non-standalone subscription with two
        // numbers gives true. One standalone subscription with five numbers gives false. Zero
        // subscriptions give false, and subs[0] is never read then, because the size == 1 check
        // comes first.
        val (subs, numbers) = pair

        val hasMultipleSubs = subs.size > 1
        val hasMultipleNumbers = numbers.size > 1
        val hasChangingNumberByPrimarySub = subs.size == 1 && !subs[0].isStandAlone

        var showUpgrade = hasMultipleSubs

        if (!showUpgrade) {
            showUpgrade = hasChangingNumberByPrimarySub && hasMultipleNumbers
        }

        this.hasMultipleNumbers.set(showUpgrade)
    }


    /**
     * Only logs the failure at error level; it changes no state.
     */
    fun trackError(code: String, error: String?, message: String?) {
        Timber.e("Settings request failed: code $code, $error, $message")
    }

    fun reportIssue(clientIP: String, reason: String, numbers: String?) {
        // Uses "Settings screen" as the source label for the report.
        LocationUiUtils.reportError(clientIP, "Settings screen", logger, reason, numbers)
    }

    /**
     * Log out current user
     */
    private fun restartSubscription() {
        // Clears loading before the logout call. The logout runs on io, and its result is handled
        // on the main thread.
        isLoading.set(false)

        logoutUseCasemjapp
            .logout(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    refreshSubscriptionState()
                }
            ) {
                logLogoutError(it)
            }
            .addTo(compositeDisposable)
    }

    /**
     * Clean subscription data and signal the logout
     */
    private fun refreshSubscriptionState() {
        // Subscription data is cleared before logoutEvent is posted.
        SubscriptionDataCleaner.clearSubscriptionData()

        logoutEvent.value = true
    }

    /**
     * Uses whatever the subscription and number caches hold at the moment, so an earlier fetch
     * must have finished for the list to be complete.
     */
    private fun onNumberSelectionResult(
        view: View,
        credentials: Credentials
    ) {

        Timber.d("numbersList SettingsViewModel $numbersInfoList")

        // Turns the cached subscriptions and numbers into the items shown by the subscription
        // selection screen.
        val subscriptionList = modelToDomain(subscriptionsInfoList, numbersInfoList)

        Timber.d("SettingsViewModel $subscriptionList")
        Timber.d("subscriptionList SettingsViewModel $subscriptionsInfoList")


        // The boolean argument is passed as true. The login and password are trimmed the same way
        // as in queryReceipts.
        SelectSubscriptionActivity.open(
            view.context,
            subscriptionList,
            true,
            userId.get()!!,
            credentials.login.trim { it <= ' ' },
            credentials.password.trim { it <= ' ' },

        )
    }

    private fun logLogoutError(error: Throwable?) {
        Timber.e(error, "Failed to logout.")
    }

    /**
     * Store the loaded numbers list
     * @param numbers
     */
    private fun updateNumbersList(numbers: List<NumbersInfo>) {
        // Same rule as updateSubscriptionsList: the emitted list instance is stored through a
        // cast.
        numbersInfoList = numbers as ArrayList<NumbersInfo>


    }

    /**
     * Build the subscription items shown on the Select subscription screen
     */
    private fun modelToDomain(
        subscriptions: List<SubscriptionsInfo>,
        numbers: List<NumbersInfo>
    ): List<SubscriptionItem> {
        // Ordering example: unexpired "444", unexpired "0123" and expired "555" give "444",
        // "0123", "555". filter keeps the input order within each group. The four number lists are
        // filled in step, so one index describes one number. Every item receives these same list
        // instances. A formatDate failure on any number or subscription aborts the whole build
        // with IllegalArgumentException.
        Timber.d("modelToDomain()")
        val items = ArrayList<SubscriptionItem>()
        val numberList = ArrayList<String>()
        val numberTypes = ArrayList<String>()
        val numberFlags = ArrayList<String>()
        val numberDates = ArrayList<String>()

        // Primary numbers come first; within each group numbers starting with "0" come last
        val primaryNumbers = numbers.filter { !it.expired && !it.identity.startsWith("0") }
        val primaryZeroNumbers = numbers.filter { !it.expired && it.identity.startsWith("0") }
        val secondaryNumbers = numbers.filter { it.expired && !it.identity.startsWith("0") }
        val secondaryZeroNumbers = numbers.filter { it.expired && it.identity.startsWith("0") }

        for (info in primaryNumbers + primaryZeroNumbers + secondaryNumbers + secondaryZeroNumbers) {
            val date = formatDate(info.expiry)
            numberList.add(info.identity)
            numberTypes.add(info.premium.toString())
            numberFlags.add(info.expired.toString())
            numberDates.add(date ?: "")
        }

        // Active subscriptions come before inactive ones
        val (active, inactive) = subscriptions.partition { !it.isExpired }
        // partition keeps the input order, so active subscriptions keep their relative order ahead
        // of the inactive ones.
        for (info in active + inactive) {
            val date = formatDate(info.validity)
            items.add(
                SubscriptionItem(
                    info.identity,
                    info.osMachineName,
                    info.token,
                    numberList,
                    info.isExpired.toString(),
                    info.ippBalance.toString(),
                    date ?: throw IllegalArgumentException(),
                    info.isStandAlone.toString(),
                    numberDates,
                    numberTypes,
                    numberFlags,
                    info.isSAAReactivatedAtStore.toString()
                )
            )
        }
        return items
    }

    /**
     * Convert the "yyyyMMdd" part after the first "-" to "dd/MM/yyyy"
     */
    private fun formatDate(date: String?): String? {
        // The text is split on "-", and the second part is trimmed and parsed as yyyyMMdd, then
        // printed as dd/MM/yyyy; for example "x-yyyyMMdd" becomes "dd/MM/yyyy". A null input, a
        // missing second part or unparsable digits all end as IllegalArgumentException. A
        // successful call returns a non-null string.
        val parts = date?.split("-")
        val inputFormat: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val outputFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        try {
            val parsed = parts?.get(1)?.trim()?.let { inputFormat.parse(it) }
            return outputFormat.format(parsed as Date)
        } catch (e: Exception) {
            e.printStackTrace()
            throw IllegalArgumentException()
        }
    }


    /**
     * Fetches product details on the IO dispatcher and keeps only the requested product IDs. For
     * each match it writes "(" + formattedPrice + period + ")" from the first pricing phase of the
     * first offer. If several products match, the last one wins. Any exception, including one
     * raised by the !! on offer details, is caught and logged.
     */
    private fun queryPriceFromSkuDetails(productIDs: List<String>): String {
        var price = ""

        Timber.d("MJSUB: queryPriceFromSkuDetails() with productIDs $productIDs")

        CoroutineScope(Dispatchers.IO).launch {
            try {

                Timber.d("MJSUB: queryPriceFromSkuDetails() with productIDs $productIDs")

                val skuList: List<ProductDetails> = SubscriptionStore.fetchSubscriptionDetails(
                    productIDs,
                    reactivePlayBilling
                )
                Timber.d("queryPriceFromSkuDetails skuList $skuList")


                skuList.filter {
                    productIDs.contains(it.productId)
                }.forEach { skuDetails ->
                    val period = formatBillingPeriod(skuDetails.subscriptionOfferDetails!!.get(0).pricingPhases.pricingPhaseList.get(0).billingPeriod)
                    Timber.d("queryPriceFromSkuDetails period $period")
                    price =
                        "(" + skuDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice!! + period + ")"
                    Timber.d("queryPriceFromSkuDetails price $price")
                }

            }catch (e:Exception){

                Timber.d("Error Occurred "+e.message)

            }
        }

        return price
    }

    private fun queryHistoryAfterConnect(
        it: ConnectionResult
    ): io.reactivex.ObservableSource<QuerySubscriptionsResponse> {
        Timber.d("MJSUB:  querySubscriptionHistory")
        // The connection result is ignored; the history query runs once connect emits.
        return reactivePlayBilling.querySubscriptionHistory()
    }



    /**
     * Every purchase record is encoded with gson into one receipt string. An empty purchase list
     * still goes on to queryReceipts with an empty receipt list.
     */
    private fun handleHistorySuccess(view: View, isVoucher: String, result: QuerySubscriptionsResponse) {

        Timber.d("MJSUB: querySubscriptionHistorysuccess - result: ${result.result} size: ${result.purchases?.size}")


        val receiptList: ArrayList<String> = ArrayList()
        receiptList.clear()


        if (result.purchases!!.isNotEmpty()) {

            result.purchases?.forEach {

                Timber.d("MJ:  querySubscriptionHistory $it")

                val receipt = PurchaseReceipts.encodePurchaseHistoryRecord(it, gson)

                receiptList.add(receipt)
            }

        } else {

            receiptList.clear()
        }

        // Receipt validation reuses the purpose string as its isVoucher argument.
        queryReceipts(receiptList, view, isVoucher)
    }

    private fun dismissHistoryError(

        view: View

    ) {

        // Only clears the loading flag when the dialog's OK button is pressed.
        isLoading.set(false)
    }

    private fun handleHistoryError(view: View, error: Throwable?) {
        // Also receives the PurchaseQueryException thrown by checkQueryResponse for non-OK billing
        // codes.
        Timber.d("MJ: querySubscriptionHistoryAsync failed - result: $error")

        MJDialog.Builder(view.context)
            .setFirstLine(R.string.subs_error_try_later_text)
            .setButton2(R.string.ok) {
                dismissHistoryError(
                    it
                )
            }
            .build()
            .show()

        // Loading is cleared right away as well as on OK, so the spinner never waits for the
        // dialog.
        isLoading.set(false)

    }


    /**
     * Sets loading first. Connecting and querying run on io, and results arrive on the main
     * thread. The returned Disposable is not kept, and the lint annotation silences the warning
     * about it.
     */
    @SuppressLint("CheckResult")
    fun queryPurchaseHistory(view: View, purpose: String) {

        isLoading.set(true)

        reactivePlayBilling.connect()
            .flatMap {
                queryHistoryAfterConnect(it)
            }
            .doOnNext(::checkQueryResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    handleHistorySuccess(
                        view,
                        purpose,
                        it
                    )
                },
                {
                    handleHistoryError(
                        view,
                        it
                    )

                }
            )
    }

    private fun checkQueryResponse(result: QuerySubscriptionsResponse) {
        // A null or non-OK code throws inside doOnNext, which sends the stream to
        // handleHistoryError. A null code is reported as BillingResponseCode.ERROR.
        if (result.result == null || result.result != BillingClient.BillingResponseCode.OK) {
            Timber.d("MJSUB: QueryPurchaseHistory failed Blling result:${result.result}")
            throw PurchaseQueryException(result.result ?: BillingClient.BillingResponseCode.ERROR)
        }
    }

    fun onRenewClicked(view: View) {


        // Without a network connection, only a toast is shown and nothing else starts.
        if (!MainApplication.isConnected(view.context)) {

            //Display Toast that no network is active currently

            Toast.makeText(
                view.context,
                view.context.getString(R.string.currently_unavailable_network_msg),
                Toast.LENGTH_LONG
            ).show()

            return
        }

        // The count is of current calls. One or more calls, say 1, maps to true, shows the warning
        // toast and is filtered out, so the Maybe completes empty. Zero maps to false and
        // continues to credentials and onNumberSelectionResult.
        getNumbersCount()
            .map { it > 0 }
            .doOnSuccess {
                showToastIfTrue(view, it)
            }.filter {
                !it
            }
            .flatMap { getCredentialsUseCase.execute().toMaybe() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onNumberSelectionResult(view, it)
            }, { logCredentialsError(it) })
            .addTo(compositeDisposable)



    }

    /**
     * Shows the warning only when the flag is true.
     */
    private fun showToastIfTrue(view: View,it: Boolean) {
        if (it) {
            Toast.makeText(
                view.context,
                view.context.getString(R.string.max_number_warning_msg),
                Toast.LENGTH_LONG
            ).show()
        }
    }


    @SuppressLint("CheckResult")
    fun triggerRefresh() {
        // Only posts refreshEvent; observers decide what refreshing means.
        refreshEvent.value = true
    }

    /**
     * Show dialog offering to select another number
     * @param context
     */
    private fun showNumberSelectionDialog(context: Context) {

        // Cancel does nothing, and proceed opens number selection with the dialog's context.
        val (titleResId, messageResId) = buildDialogText()

        MJDialog.Builder(context)
            .setFirstLine(titleResId)
            .setSecondLine(messageResId, R.color.dialog_text)
            .setButton1(android.R.string.cancel) { onDismissClicked(it) }
            .setButton3(context.getString(R.string.proceed)) { openNumberSelection(context,it) }
            .build()
            .show()
    }


    /**
     * The Canadian branch is chosen when userVisibleMessage contains the Canadian description,
     * which getNumberTypeText puts there for accounts with the Canadian type. The second line
     * inserts the number stored in subscriptionDate.
     */
    private fun buildDialogText(): Pair<String, String> {
        val message = userVisibleMessage.get().toString()
        val infoText = if (message.contains(context.getString(R.string.canadian_number_des)))
            context.getString(R.string.available_another_location)
        else context.getString(R.string.eligible_for_other_number)
        val templateText = context.getString(
            R.string.previous_number_replacing,
            subscriptionDate.get()
        )
        return infoText to templateText
    }


    /**
     * Show dialog with new number information
     * @param view
     */
    private fun showLogoutDialog(view: View) {
        // setCancelable(false) means only OK closes the dialog, and OK clears loading.
        MJDialog.Builder(view.context)
            .setFirstLine(view.context.getString(R.string.a_new_number))
            .setSecondLine(view.context.getString(R.string.a_new_number_desc))
            .setButton2(R.string.ok) { dismissLogoutDialog(it) }
            .build()
            .apply {
                setCancelable(false)

                show()
            }
    }

    /**
     * hide LogoutDialog
     * @param
     */
    private fun dismissLogoutDialog(view: View) {
        // The view argument is not used; the method only clears loading.
        isLoading.set(false)

    }


    /**
     * Clear loading state when the upgrade error dialog is closed
     * @param
     */
    private fun dismissUpgradeDialog(view: View) {
        // Paired with the non-fraud upgrade error dialog in handleUpgradeError.
        isLoading.set(false)

    }

    fun onContactSupport(view: View) {

       // Delegates to LocationUiUtils.openAppNotificationSettings with the clicked view.
       LocationUiUtils.openAppNotificationSettings(view)

    }



    private fun logCredentialsError(error: Throwable) {
        // Credential errors from the renewal flow are only logged, so the user sees nothing.
        Timber.d("getCredentialsUseCase error $error")

    }

    /**
     * Counts the entries that getCurrentCallsUseCase.fetchCalls emits; onRenewClicked blocks
     * renewal when the count is above zero.
     */
    private fun getNumbersCount() =
        getCurrentCallsUseCase
            .fetchCalls()
            .map { it.size }

}
