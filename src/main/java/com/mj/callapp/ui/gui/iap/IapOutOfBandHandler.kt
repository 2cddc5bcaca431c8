/*
 * Reconciles Google Play purchases that the backend was never told about, found by querying the
 * billing client instead of through a live purchase screen. `initIap2` connects and queries
 * one-time ("inapp") purchases, then reports any pending ones through the out-of-band notification
 * use case. After that it runs the subscription pass, which picks the first unacknowledged
 * purchased subscription. That purchase goes to one of two flows, chosen by the stored sign-up
 * data for its account: a Canadian SMS validation, or a session refresh plus a subscription
 * transition or payment-status update. Both flows log to Timber and the analytics tracker, and
 * `connectBilling` runs last to show Play in-app messages.
 */
package com.mj.callapp.ui.gui.iap

import billing.IapOutOfBandNotificationUseCase
import app.iap.GetIapProductsListFromApiUseCase
import app.iap.SubscriptionTransitionUseCase
import app.account.GetCredentialsUseCase
import app.purchase.IapProduct
import app.account.AccountDataObservableUseCase
import app.account.DeleteSignUpDataUseCase
import app.account.PurchaseListUseCase
import app.account.RefreshTokenUseCase
import app.account.FetchSignUpDataUseCase
import app.account.SignUpPurchaseUseCase
import com.mj.callapp.AnalyticsEvent
import app.errors.FraudAccountException
import app.model.AccountData
import app.model.Credentials
import app.model.IapProductsListModel
import app.model.PaymentStatus
import app.model.PurchaseDetails
import app.model.PurchaseResult
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.model.ValueHolder
import app.analytics.events.AnalyticsEvent as SessionRefreshReason
import app.signup.SignUpDataModel
import message.usecase.PurchaseResultSmsUseCase
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.mj.callapp.addTo
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.describeStatus
import com.mj.callapp.ui.gui.chats.CASmsPurchaseFragment
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import android.app.Activity
import android.content.Context
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Each collaborator is injected; `context` is used only to turn billing response codes into
 * readable text through `describeStatus`.
 */
class IapOutOfBandHandler(private val reactiveBilling: ReactivePlayBilling,
                          private val iapOutOfBandNotificationUseCase: IapOutOfBandNotificationUseCase,
                          private val gson: Gson,
                          private val getCredentialsUseCase: GetCredentialsUseCase,
                          private val trackAccountDataUseCase: AccountDataObservableUseCase,
                          private val subscriptionTransitionNotificationUseCase: SubscriptionTransitionUseCase,
                          private val getSubscriptionsListUseCase: PurchaseListUseCase,
                          private val refreshSessionUseCase: RefreshTokenUseCase,
                          private val updatePaymentStatusUseCase: SignUpPurchaseUseCase,
                          private val deleteSignUpDataUseCase: DeleteSignUpDataUseCase,
                          private val fetchSignUpDataUseCase: FetchSignUpDataUseCase,
                          private val getIapProductsListFromApiUseCase: GetIapProductsListFromApiUseCase,
                          private val updateCanadianSmsPaymentStatus: PurchaseResultSmsUseCase,
                          private val logger: AnalyticsTracker,
                          private val context: Context) {

    /**
     * `IAP_TYPE` and `SUBS_TYPE` are the product-type strings passed to `queryPurchases` and
     * compared against in the error logging; the two result codes are the values
     * `reportMatchingPurchases` filters on.
     */
    companion object {
        private const val IAP_TYPE = "inapp"
        private const val SUBS_TYPE = "subs"
        private const val IAP_SUCCESS_CODE = "100000"
        private const val PENDING_IAP_TRANSACTION_CODE = "100301"
    }

    /**
     * Holds only the subscription made in `connectBilling`, so that connection can be disposed
     * together with the owner.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subscription pass: it takes only the first `ConnectionResult`, queries "subs" purchases on
     * it, and hands the list to `handleUnacknowledgedPurchases`. Errors are logged and then still
     * propagated, so callers decide whether to swallow them.
     */
    private fun initIapForSubs2(): Completable {
        Timber.d("MJ: out-of-band: initIapForSubs()")

        // `firstOrError` turns the connection stream into a `Single`, so later reconnections do
        // not start the pass again.
        return reactiveBilling.connect()
            .firstOrError()
            .flatMap(::handleSubsConnection)
            .flatMapCompletable { purchases ->
                Timber.w("MJ: queryPurchases SUBS result: $purchases")
                handleUnacknowledgedPurchases(purchases)
            }
            .doOnError(::logSubsRefreshError)
            .doOnComplete { logSubsRefreshSuccess() }
    }

    /**
     * Adapter so the subscription pass can reuse `queryPurchasesForProduct` with the "subs" type
     * fixed.
     */
    private fun handleSubsConnection(connectionResult: ConnectionResult): Single<List<Purchase>> {
        Timber.d("MJ:  Billing ConnectionResult ${connectionResult.result}")
        return queryPurchasesForProduct(connectionResult, SUBS_TYPE)
    }

    private fun logSubsRefreshError(throwable: Throwable) {
        Timber.e(throwable, "MJ: out-of-band: SUBS purchase refresh error")
    }

    private fun logSubsRefreshSuccess() {
        Timber.d("MJ: out-of-band: SUBS purchase refresh success")
    }

    /**
     * Only the first purchase that is both unacknowledged and in the PURCHASED state is processed
     * per run; any others wait for a later run. An empty list, or a list with only pending or
     * acknowledged purchases, completes at once.
     */
    private fun handleUnacknowledgedPurchases(unAcknowledgedList: List<Purchase>): Completable {
        Timber.d("MJ: handleUnacknowledgedPurchase")
        // PENDING purchases are skipped here because the state check requires PURCHASED, not just
        // a false acknowledgement flag.
        val unAcknowledgedPurchase = unAcknowledgedList.firstOrNull {
            !it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        if (unAcknowledgedPurchase != null) {
            return processUnacknowledgedPurchase(unAcknowledgedPurchase)
                .doOnError(::logUnacknowledgedPurchaseError)
        }

        Timber.i("MJ: There are no pending (unacknowledged) subscription purchases")
        return Completable.complete()
    }

    /**
     * Sends the failure text to analytics as "FAILED - <message>", for example "FAILED -
     * Subscription not found", with "Unknown error" used when the throwable has no message.
     */
    private fun logUnacknowledgedPurchaseError(error: Throwable) {
        Timber.e(error, "MJ: out-of-band: Error in processing unacknowledged purchase")
        val message = error.message
        val msg = "FAILED - ${message ?: "Unknown error"}"
        logger.trackEvent(msg,
            AnalyticsEvent.SUBSCRIPTION_OOB_PURCHASE,
            "IapUtility")
    }

    /**
     * Builds a `SubscriptionPurchaseResult` from the Play purchase, then loads the stored sign-up
     * data for the purchase's account id to choose between the SMS flow and the subscription flow.
     * This method runs synchronously up to the `when`, including a blocking database read.
     */
    private fun processUnacknowledgedPurchase(unAcknowledgedPurchase: Purchase): Completable {
        Timber.i("MJ: processUnAcknowledgedPurchase unAcknowledgedPurchase: $unAcknowledgedPurchase")
        val purchaseResult = SubscriptionPurchaseResult()
        // The receipt is produced by `PurchaseReceipts.encodePurchase` with the shared Gson
        // instance and is later sent to the backend.
        purchaseResult.receipt = (PurchaseReceipts.encodePurchase(unAcknowledgedPurchase, gson))
        purchaseResult.orderID = (unAcknowledgedPurchase.orderId!!)
        purchaseResult.error = 0
        purchaseResult.productID = (unAcknowledgedPurchase.products[0])
        purchaseResult.purchaseID = ("")
        purchaseResult.purchaseToken = (unAcknowledgedPurchase.purchaseToken)

        val obfuscatedAccountId = unAcknowledgedPurchase.accountIdentifiers?.obfuscatedAccountId
        var signUpDataModel = SignUpDataModel()
        var accountId = ""
        // Example: an identifier of "12345.abc" gives `accountId` "12345" and `purchaseID`
        // "12345.abc". With no identifier, `accountId` stays empty and the default
        // `SignUpDataModel` is used.
        if (!obfuscatedAccountId.isNullOrEmpty()) {
            // The account id is the part before the first dot
            accountId = obfuscatedAccountId.split(".")[0].trim()
            purchaseResult.purchaseID = (obfuscatedAccountId)
            // `blockingGet` waits on the calling thread. `getSignUpDataFromDb` turns fetch errors
            // into an empty `SignUpDataModel`, so this call does not throw for a failed read.
            signUpDataModel = getSignUpDataFromDb(accountId).blockingGet()
        }
        Timber.d("MJ: accountId: $accountId, purchaseResult $purchaseResult")
        Timber.d("MJ: signUpDataModel: $signUpDataModel")
        Timber.d("MJ: isCanadianSmsPurchase : ${signUpDataModel.canadianSmsPurchase}")
        // The flag is a non-null Boolean, so these two branches cover every case.
        return when (signUpDataModel.canadianSmsPurchase) {
            true -> handleCanadianSmsPurchase(accountId, purchaseResult)
            false -> handleSubscriptionPurchase(accountId, purchaseResult, signUpDataModel,
                unAcknowledgedPurchase)
        }
    }

    /**
     * Sends the purchase details for SMS validation. On success it deletes the stored sign-up data
     * for the account, then refreshes the session with the receipt, in that order. A failed delete
     * stops the refresh, and a failed refresh fails the whole Completable after its error is
     * logged.
     */
    private fun handleCanadianSmsPurchase(accountId: String,
                                          purchaseResult: SubscriptionPurchaseResult): Completable {
        Timber.d("MJ: SMS: handleCSPurchase accountId:$accountId")
        val purchaseDetails = PurchaseDetails().apply {
            this.purchaseId = purchaseResult.purchaseID
            this.orderId = purchaseResult.orderID
            this.purchaseToken = purchaseResult.purchaseToken
            this.productId = purchaseResult.productID
            this.receipt = purchaseResult.receipt
        }

        return updateCanadianSmsPaymentStatus.execute(purchaseDetails)
            .flatMapCompletable { t: ValueHolder ->
                logger.trackEvent("Validation Successful",
                    AnalyticsEvent.CANADIAN_SMS_PURCHASE,
                    "CanadianSMSPurchaseScreen")
                // Both the delete and the refresh are only assembled here; they run when the
                // returned chain is subscribed, one after the other.
                val deleteSignUpDataCompletable = deleteSignUpDataUseCase.execute(accountId)
                val refreshSessionSingle = refreshSessionUseCase
                    .refreshToken(purchaseDetails.receipt, null,
                        SessionRefreshReason.CS_PURCHASE)
                    .subscribeOn(Schedulers.io())
                val refreshCompletable = refreshSessionSingle
                    .doOnSuccess(::logCanadianSmsRefreshSuccess)
                    .doOnError(::handleCanadianSmsRefreshError)
                    .ignoreElement()

                // Sequencing matters: the session refresh starts only after the sign-up data
                // delete completes.
                deleteSignUpDataCompletable.andThen(refreshCompletable)
            }
            .doOnError(::logCanadianSmsPurchaseError)
            .doOnComplete { logCanadianSmsSuccess() }
    }

    private fun logCanadianSmsPurchaseError(error: Throwable) {
        Timber.e(error, "MJ: SMS: handleCanadianSmsPurchase Canadian SMS purchase failed")
    }

    private fun logCanadianSmsSuccess() {
        Timber.d("MJ: SMS: handleCanadianSmsPurchase successful")
    }

    private fun logCanadianSmsRefreshSuccess(response: String) {
        Timber.d("MJ: SMS: out-of-band: Refresh session success")
        // `postValue` is safe to call off the main thread, which matters because the refresh is
        // subscribed on the io scheduler. It signals `CASmsPurchaseFragment` that the purchase is
        // done.
        CASmsPurchaseFragment.purchaseTrigger.postValue(true)
    }

    /**
     * Only a `FraudAccountException` is reported as a blocked event, with the SMS screen name and
     * the `CS_PURCHASE` reason. Other errors are only logged here and still propagate.
     */
    private fun handleCanadianSmsRefreshError(error: Throwable) {
        Timber.e(error, "MJ: SMS: out-of-band Refresh session failed")
        if (error is FraudAccountException) {
            val errorInfo = error.account
            LocationUiUtils.logBlockedEvent("CanadianSMSPurchaseScreen",
                SessionRefreshReason.CS_PURCHASE.value,
                errorInfo?.errorMessage, "",
                AnalyticsEvent.RE_PROVISION,
                logger)
        }
    }

    /**
     * Subscription flow: it asks the UI for a location, waits for the first country code,
     * refreshes the session with the receipt and that code, then hands off to
     * `processSignUpWithSip`. Any error in this chain is checked for the fraud case in
     * `handleProcessingError`.
     */
    private fun handleSubscriptionPurchase(accountId: String, purchaseResult: SubscriptionPurchaseResult, signUpDataModel: SignUpDataModel, subscriptionPending: Purchase): Completable {
        // The receipt is rebuilt through `processPurchases` on a single-item list, and index 0
        // takes its only result. This receipt is what the session refresh sends, while
        // `purchaseResult.receipt` carries the `encodePurchase` form.
        val sipReceipt = PurchaseReceipts.processPurchases(listOf(subscriptionPending),
            gson)[0].receipt
        // This request is emitted as soon as the method is called, not when the returned
        // Completable is subscribed.
        MainActivity.locationSubject.onNext("ask_location")
        // Only the first location event is used, and nothing continues until `MainActivity`
        // publishes one.
        return MainActivity.locationEvents
            .firstOrError()
            .flatMapCompletable { countryCode: String ->
                refreshSessionUseCase
                    .refreshToken(sipReceipt, countryCode,
                        SessionRefreshReason.PENDING_TRANS_IN_APP)
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable {
                        processSignUpWithSip(subscriptionPending, purchaseResult, accountId,
                            signUpDataModel, it)
                    }
            }
            .doOnComplete(::logPurchaseCompleted)
            .doOnError(::handleProcessingError)
    }

    private fun logPurchaseCompleted() {
        Timber.d("MJ: out-of-band: Completed successfully")
    }

    /**
     * Loads the credentials and the current account data, then passes both on to
     * `processSubscriptionPurchase`. The refresh response passed in is not read on this path.
     */
    private fun processSignUpWithSip(subscriptionPending: Purchase, purchaseResult: SubscriptionPurchaseResult, accountId: String, signUpDataModel: SignUpDataModel, refreshResponse: String): Completable {
        return getCredentialsUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { fetchAccountForSip(it) }
            .flatMapCompletable { processSipPair(subscriptionPending, purchaseResult, accountId, signUpDataModel, it) }
    }

    /**
     * Takes the first account-data emission, reading on the main thread and continuing on io, and
     * pairs it with the credentials so both reach `processSipPair` together.
     */
    private fun fetchAccountForSip(sipCredentials: Credentials): Single<Pair<Credentials, AccountData>> {
        return trackAccountDataUseCase.execute()
            .firstOrError()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map { pairSipWithAccount(sipCredentials, it) }
    }

    private fun processSipPair(subscriptionPending: Purchase, purchaseResult: SubscriptionPurchaseResult, accountId: String, signUpDataModel: SignUpDataModel, pair: Pair<Credentials, AccountData>): Completable {
        val sipCredentials = pair.first
        val accountData = pair.second
        return processSubscriptionPurchase(sipCredentials,
            accountData,
            subscriptionPending,
            purchaseResult,
            accountId,
            signUpDataModel)
    }

    private fun pairSipWithAccount(sipCredentials: Credentials, accountData: AccountData): Pair<Credentials, AccountData> {
        return Pair(sipCredentials, accountData)
    }

    /**
     * Fetches the product list for this account and matches the purchase's first product id
     * against it. With a match, it builds sign-up params and either runs a subscription transition
     * (when sign-up data is missing or this is a re-purchase) or updates the payment status. An id
     * that is not in the list fails with "Subscription not found".
     */
    private fun processSubscriptionPurchase(sipCredentials: Credentials, accountData: AccountData, subscriptionPending: Purchase, purchaseResult: SubscriptionPurchaseResult, accountId: String, signUpDataModel: SignUpDataModel): Completable {
        return getSubscriptionsListUseCase
            .execute(sipCredentials.login,
                sipCredentials.password,
                accountData.accountID.toString(),
                accountData.token)
            .flatMapCompletable { subscriptionList: List<IapProductsListModel> ->
                val productToPurchase = subscriptionList.firstOrNull { model ->
                    model.productId == subscriptionPending.products[0]
                }
                if (productToPurchase != null) {
                    val needsSignUp = needsSignUpData(signUpDataModel)
                    val signUpParams = buildSignUpParams(needsSignUp, productToPurchase,
                        accountId,
                        accountData,
                        sipCredentials,
                        signUpDataModel)
                    Timber.d("MJ: out-of-band: signUpParams sent to API: $signUpParams")
                    if (needsSignUp) {
                        processSubscriptionTransition(signUpParams, purchaseResult)
                    } else {
                        updatePaymentStatus(signUpParams, purchaseResult)
                    }
                } else {
                    // The error goes through `logSubscriptionPurchaseError` here, then up to
                    // `handleProcessingError` in `handleSubscriptionPurchase`.
                    Completable.error(Exception("Subscription not found"))
                }
            }
            .doOnError(::logSubscriptionPurchaseError)
            .doOnComplete(::logProcessPurchaseSuccess)

    }

    private fun logSubscriptionPurchaseError(error: Throwable) {
        Timber.e(error, "MJ: out-of-band: Error in processing subscription purchase")
    }

    /**
     * True when any of the four stored fields is empty or `rePurchase` is set. A default
     * `SignUpDataModel` from a failed read therefore leads to the transition path, as long as its
     * fields start out empty.
     */
    private fun needsSignUpData(signUpDataModel: SignUpDataModel): Boolean {
        return signUpDataModel.emailId.isEmpty() ||
            signUpDataModel.userName.isEmpty() ||
            signUpDataModel.accountId.isEmpty() ||
            signUpDataModel.phoneNumber.isEmpty() ||
            signUpDataModel.rePurchase
    }

    /**
     * When `needsSignUp` is true, every field comes from the live credentials and account data.
     * Otherwise the stored sign-up data and the parsed `accountId` are used, and `countryCode` is
     * left empty. Deal, product-code and offer ids always come from the matched product.
     */
    private fun buildSignUpParams(needsSignUp: Boolean, productToPurchase: IapProductsListModel, accountId: String, accountData: AccountData, sipCredentials: Credentials, signUpDataModel: SignUpDataModel): SignUpParams {
        val login = if (needsSignUp) sipCredentials.login else signUpDataModel.emailId
        val password = if (needsSignUp) sipCredentials.password else signUpDataModel.userName
        val accountIdString = if (needsSignUp) accountData.accountID.toString() else accountId
        val dealId = productToPurchase.dealId
        val productCodeId = productToPurchase.productCodeId
        val phoneNumber = if (needsSignUp) accountData.phoneNumberCountry else signUpDataModel.phoneNumber
        val offerId = productToPurchase.offerId
        // Takes the token text before its first dot. For example, "abc.def" gives "abc", and a
        // token with no dot is used whole.
        val countryCode = if (needsSignUp) accountData.token.split(
            ".")[0] else ""

        // The status argument is fixed to "SUCCESS", and the null positions are left unset for
        // this out-of-band path.
        return SignUpParams(login, null, null, password, accountIdString, "SUCCESS", null,
            dealId, productCodeId, phoneNumber, null, offerId, countryCode)
    }

    /**
     * Sends the transition and logs analytics success, then refreshes the session with no receipt
     * and no country. The refresh only starts after the transition completes, and a failure in
     * either step fails the returned Completable.
     */
    private fun processSubscriptionTransition(signUpParams: SignUpParams, purchaseResult: SubscriptionPurchaseResult): Completable {
        return subscriptionTransitionNotificationUseCase
            .execute(signUpParams, purchaseResult)
            .doOnComplete(::logSubscriptionOobSuccess)
            .doOnError(::logSubscriptionTransitionError)
            .andThen(refreshSessionUseCase
                .refreshToken(null, null, SessionRefreshReason.SUBSCRIPTION_TRANSITION)
                .doOnSuccess(::logRefreshSessionSuccess)
                .doOnError(::handleRefreshSessionError)
                .ignoreElement())
    }

    /**
     * After the payment status update succeeds, it tracks "Update Success" and deletes the stored
     * sign-up data for `signUpParams.accountId`. The `PaymentStatus` value itself is not
     * inspected.
     */
    private fun updatePaymentStatus(signUpParams: SignUpParams, purchaseResult: SubscriptionPurchaseResult): Completable {
        return updatePaymentStatusUseCase
            .execute(signUpParams, purchaseResult)
            .flatMapCompletable { paymentStatus: PaymentStatus -> handleUpdateSuccess(signUpParams, paymentStatus) }
            .doOnError(::logUpdatePaymentFailure)
    }

    private fun logProcessPurchaseSuccess() {
        Timber.d("MJ: out-of-band: processPurchase Completed successfully")
    }

    private fun logSubscriptionOobSuccess() {
        logger.trackEvent("SUCCESS",
            AnalyticsEvent.SUBSCRIPTION_OOB_PURCHASE,
            "IapUtility")
    }

    private fun handleUpdateSuccess(signUpParams: SignUpParams, paymentStatus: PaymentStatus): CompletableSource {
        logger.trackEvent("Update Success",
            AnalyticsEvent.SUBSCRIPTION_OOB_PURCHASE,
            "IapUtility")
        return deleteSignUpDataUseCase.execute(signUpParams.accountId)
    }

    private fun logUpdatePaymentFailure(error: Throwable) {
        Timber.d("MJ: out-of-band: updatePaymentStatus FAILED $error")
    }

    private fun logSubscriptionTransitionError(error: Throwable) {
        Timber.e(error, "MJ: out-of-band: Error in subscription transition")
    }

    private fun logRefreshSessionSuccess(response: String) {
        Timber.d("MJ: out-of-band: Refresh session success")
    }

    /**
     * Same blocked-event reporting as the SMS path, but with the "IapUtility" screen and the
     * `SUBSCRIPTION_TRANSITION` reason. Non-fraud errors are only logged.
     */
    private fun handleRefreshSessionError(error: Throwable) {
        Timber.e(error, "MJ: out-of-band: Error in refresh session")
        if (error is FraudAccountException) {
            val errorInfo = error.account
            LocationUiUtils.logBlockedEvent("IapUtility",
                SessionRefreshReason.SUBSCRIPTION_TRANSITION.value,
                errorInfo?.errorMessage, "",
                AnalyticsEvent.RE_PROVISION,
                logger)
        }
    }

    /**
     * Reports fraud failures from anywhere in the subscription flow, using the
     * `MAIN_ACTIVITY_SMS_STATE_ONE` reason value.
     */
    private fun handleProcessingError(error: Throwable) {
        Timber.e(error, "MJ: out-of-band: Error during processing")
        if (error is FraudAccountException) {
            val errorInfo = error.account
            LocationUiUtils.logBlockedEvent("IapUtility",
                SessionRefreshReason.MAIN_ACTIVITY_SMS_STATE_ONE.value,
                errorInfo?.errorMessage, "",
                AnalyticsEvent.RE_PROVISION,
                logger)
        }
    }

    /**
     * Never errors: a failed fetch or mapping is logged and replaced with a fresh
     * `SignUpDataModel`, which callers read as "no stored data".
     */
    fun getSignUpDataFromDb(accountID: String): Single<SignUpDataModel> {
        Timber.d("MJ: getSignUpDataFromDb with accountId $accountID")
        return fetchSignUpDataUseCase
            .execute(accountID)
            .map(::toSignUpDataModel)
            .doOnError(::logFetchSignUpDataError)
            .onErrorReturnItem(SignUpDataModel())
    }

    /**
     * Wraps the error reporting in a Completable so it can be fired from a `doOnError` callback.
     * The reporting runs only when it is subscribed.
     */
    private fun reportQueryFailure(e: Throwable, productType: String): Completable {
        return Completable.fromAction {
            handleQueryPurchasesError(productType, e)
        }
    }

    /**
     * On a successful connection it queries purchases of the given type; a query error is reported
     * to analytics and then still propagates. On a failed connection it logs an analytics event
     * chosen by product type and returns an error Single without querying.
     */
    fun queryPurchasesForProduct(connectionResult: ConnectionResult, productType: String): Single<List<Purchase>> {
        Timber.d("MJ: handleBillingConnectionAndQueryProducts productType: $productType, ConnectionResult:${connectionResult.result}")
        return when (connectionResult) {
            is ConnectionResult.ConnectionSuccess -> reactiveBilling
                .queryPurchases(productType)
                .doOnError { e -> reportQueryFailure(e, productType).subscribe() }

            is ConnectionResult.ConnectionFailure -> {
                // Any type other than "inapp", including "subs", is logged under the subscription
                // connect-failure event.
                val eventType = if (productType == IAP_TYPE) AnalyticsEvent.IAP_OOB_BILLING_CONNECT_FAILURE else AnalyticsEvent.SUBSCRIPTION_OOB_BILLING_CONNECT_FAILURE
                logBillingConnectionFailure(connectionResult, eventType)
                // A plain `Throwable` carries the product type in its message, such as "Billing
                // connection failed - subs".
                Single.error(Throwable("Billing connection failed - $productType"))
            }
        }
    }

    /**
     * The analytics category follows the product type as in `queryPurchasesForProduct`. Only a
     * `QueryPurchasesException` reaches analytics, as "<code> + <message>" built from the first
     * two parts of `describeStatus`; other errors are only logged to Timber.
     */
    private fun handleQueryPurchasesError(productType: String, error: Throwable) {
        val logCategory = if (productType == IAP_TYPE) {
            AnalyticsEvent.IAP_OOB_QUERY_PURCHASES_FAILURE
        } else {
            AnalyticsEvent.SUBSCRIPTION_OOB_QUERY_PURCHASES
        }
        val (code, message) = if (error is QueryPurchasesException) {
            Timber.e(error,
                "MJ: handleErrorInConnectionAndQueryingProducts QueryPurchasesException, code: ${error.code}, debugMsg: ${error.debugMsg}")
            describeStatus(context, error.code).let { it.first to it.second }
        } else {
            Timber.e(error,
                "MJ: handlePurchaseRefreshError Error observing purchase history - ${error.message}")
            Pair("", error.message)
        }
        if (error is QueryPurchasesException) {
            logBillingError("$code + $message", logCategory)
        }
    }

    private fun logBillingConnectionFailure(failure: ConnectionResult.ConnectionFailure, logCategory: AnalyticsEvent) {
        Timber.d("MJ: logBillingConnectionFailure ConnectionResult: ${failure.result}, logCategory:${logCategory.name}")
        val message = describeBillingError(failure.result)
        logBillingError(message, logCategory)
    }

    /**
     * A null code gives "Billing Client Disconnected". Otherwise the second and third parts of
     * `describeStatus` are joined with " + ", unlike the first-and-second pair used for query
     * errors.
     */
    private fun describeBillingError(code: Int?): String {
        return code?.let { describeStatus(context, it) }?.let { "${it.second} + ${it.third}" }
            ?: "Billing Client Disconnected"
    }

    /**
     * A null reason is tracked as "Unknown error".
     */
    private fun logBillingError(errorReason: String?, logCategory: AnalyticsEvent) {
        logger.trackEvent(errorReason ?: "Unknown error", logCategory, "IAPUtility")

    }

    private fun logFetchSignUpDataError(error: Throwable) {
        Timber.e(error, "MJ: Realm fetch failed ")
    }

    /**
     * Copies only the fields used by this handler; `canadianSmsPurchase` drives the branch in
     * `processUnacknowledgedPurchase`.
     */
    private fun toSignUpDataModel(signUpData: SignUpParams): SignUpDataModel {
        val signUpDataModel = SignUpDataModel()
        signUpDataModel.accountId = signUpData.accountId
        signUpDataModel.emailId = signUpData.emailId
        signUpDataModel.userName = signUpData.userName
        signUpDataModel.phoneNumber = signUpData.phoneNumber
        signUpDataModel.legacySubUpgrade = signUpData.legacySubUpgrade
        signUpDataModel.rePurchase = signUpData.rePurchase
        signUpDataModel.canadianSmsPurchase = signUpData.isCanadianSmsPurchase
        return signUpDataModel
    }

    /**
     * An empty purchase list completes without calling the use case. Otherwise the use case's
     * result value is discarded, so success means only that the call did not error.
     */
    private fun notifyPurchasesOfIpp(purchaseList: List<PurchaseDetails>, productsList: List<IapProduct>): Completable {
        Timber.d("MJ: notifyPurchasesOfIpp, purchaseList:$purchaseList productsList:$productsList, ")
        if (purchaseList.isEmpty()) {
            return Completable.complete()
        }
        return iapOutOfBandNotificationUseCase
            .execute(purchaseList)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnError(::logNotifyPurchasesError)
    }

    private fun logNotifyPurchasesError(error: Throwable) {
        Timber.e(error, "MJ: notifyPurchasesOfIpp failed ")
    }

    /**
     * Wraps `reportMatchingPurchases` so it runs lazily, when the returned Completable is
     * subscribed.
     */
    private fun validateAndReportIpp(products: List<IapProduct>, purchaseResponses: List<PurchaseResult>): Completable {
        Timber.d("MJ: validateAndReportIPP purchaseResponseList : $purchaseResponses , productsList : $products")
        return Completable.fromAction {
            reportMatchingPurchases(purchaseResponses, products)
        }
    }

    /**
     * Keeps the responses whose result equals either code constant; a null list does nothing.
     */
    private fun reportMatchingPurchases(purchaseResponses: List<PurchaseResult>?, products: List<IapProduct>) {
        purchaseResponses?.filter { re -> listOf(IAP_SUCCESS_CODE, PENDING_IAP_TRANSACTION_CODE).contains(re.result) }
            ?.forEach { response ->
                products.filter { it.productId == response.productId }
                    .forEach { }
            }
    }

    /**
     * Loads the IAP product list from the API before notifying the backend of the pending one-time
     * purchases. If that load fails, the subscription pass in `handleIapProducts` does not run.
     */
    private fun handlePendingTransactions(list: List<PurchaseDetails>): Completable {
        Timber.w("MJ: handlePendingTransactionsOfIPP - there are pending transactions for ipp products")
        return getIapProductsListFromApiUseCase.execute()
            .flatMapCompletable { handleIapProducts(list, it) }
    }

    /**
     * Notification errors are tracked to analytics and then swallowed by `onErrorComplete`, so the
     * subscription pass always follows. Errors from `initIapForSubs2` are logged and are not
     * swallowed.
     */
    private fun handleIapProducts(list: List<PurchaseDetails>, productsList: List<IapProduct>): CompletableSource {
        Timber.d("MJ: getIapProductsListFromApiUseCase $productsList")
        return Completable.mergeArray(notifyPurchasesOfIpp(list, productsList))
            .doOnError(::handlePendingError).doOnComplete(::logPendingSuccess).onErrorComplete()
            .andThen(initIapForSubs2().doOnError(::logInitIapError).doOnComplete(::logInitIapDone))
    }

    private fun handlePendingError(error: Throwable) {
        Timber.e(error, "MJ: Error in handlePendingTransactionsOfIPP")
        val message = error.message
        val msg = "FAILED - ${message ?: "Unknown error"}"
        logger.trackEvent(msg,
            AnalyticsEvent.IAP_OOB_PURCHASE, "IapUtility")
    }

    private fun logInitIapError(error: Throwable) {
        Timber.e(error, "MJ: initIapForSubs Error")
    }

    private fun logPendingSuccess() {
        Timber.d("MJ: handlePendingTransactionsOfIPP success.")
        logger.trackEvent("SUCCESS", AnalyticsEvent.IAP_OOB_PURCHASE,
            "IapUtility")
    }

    private fun logInitIapDone() {
        Timber.d("MJ: initIapForSubs done.")
    }

    /**
     * Entry point: each emission from `connect` triggers a one-time purchase query, and the result
     * decides between handling pending transactions and going straight to the subscription pass.
     * Errors are logged and then propagated to the subscriber.
     */
    fun initIap2(activity: Activity): Completable {
        Timber.d("MJ: initIap()")
        return reactiveBilling.connect()
            .flatMapSingle(::handleInAppConnection)
            .flatMapCompletable { queryInAppPurchases(activity, it) }
            .doOnError(::logPurchasesRefreshError)
            .doOnComplete { logPurchasesRefreshed() }
    }

    private fun handleInAppConnection(connectionResult: ConnectionResult): Single<List<Purchase>> {
        Timber.d("MJ: Billing ConnectionResult ${connectionResult.result}")
        return queryPurchasesForProduct(connectionResult, IAP_TYPE)
    }

    private fun logPurchasesRefreshError(throwable: Throwable) {
        Timber.e(throwable, "MJ: Purchases refresh error")
    }

    /**
     * `processPurchases` converts the fetched Play purchases to `PurchaseDetails`. An empty result
     * means there is nothing pending and only the subscription pass runs. `doFinally` runs
     * `finishInitIap` on completion, on error or on dispose.
     */
    private fun queryInAppPurchases(activity: Activity, fetchedPurchases: List<Purchase>): CompletableSource {
        Timber.w("MJ: queryPurchases IPP result: $fetchedPurchases")
        val list = PurchaseReceipts.processPurchases(fetchedPurchases, gson)
        return when {
            list.isEmpty() -> {
                Timber.i("MJ: queryPurchases IPP - no pending transactions")
                initIapForSubs2()
            }

            else -> handlePendingTransactions(list)
        }.doFinally { finishInitIap(activity) }
    }

    /**
     * Sends "do_not_ask_location" after the reconciliation ends, whatever the outcome, and starts
     * the billing connection used for in-app messages.
     */
    private fun finishInitIap(activity: Activity) {
        connectBilling(activity)
        MainActivity.locationSubject.onNext("do_not_ask_location")
    }

    private fun logPurchasesRefreshed() {
        Timber.d("MJ: Purchases refreshed")
    }

    /**
     * This opens a separate connection subscription from the reconciliation one. On every
     * successful connection result it shows Play's in-app messages for the activity, while
     * connection errors are only logged.
     */
    fun connectBilling(activity: Activity) {
        reactiveBilling.connect()
            .subscribe({ connectionResult ->
                if (connectionResult is ConnectionResult.ConnectionSuccess) {
                    reactiveBilling.showInAppMessage(activity)
                }
            }, { error -> Timber.e(error, "Problem in connecting reactive billing") })
            .addTo(disposables)
    }
}
