/*
 * Runs an in-app subscription purchase against Play Billing and reports every failure to
 * analytics. startSubscriptionFlow first gets a BillingRepository model from a use case, retrying
 * and timing out, then, while authenticating, saves sign-up parameters before starting the
 * purchase. purchaseSubscription connects to billing, launches the purchase, waits for the first
 * purchase update, validates it and maps it to a PurchaseState. Errors raised anywhere in that
 * chain are classified by handleConnectionError, which relies on the exception types thrown by
 * handlePurchaseResponse and handlePurchasesUpdated.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Activity
import android.view.View
import billing.BillingRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.PurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ui.gui.describeStatus
import com.mj.callapp.ui.gui.iap.IapViewModel
import com.mj.callapp.ui.gui.iap.PurchaseReceipts
import com.mj.callapp.ui.gui.logTransactionResult
import com.mj.callapp.ui.utils.AnalyticsTracker
import app.errors.CodeRuntimeError
import app.errors.DescribedRuntimeError
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.IapProductsListModel
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import billing.PurchaseQueryException
import timber.log.Timber
import app.usecase.ParamCompletableUseCase
import app.usecase.ThreeParamObservableUseCase
import java.util.concurrent.TimeUnit

/**
 * Holds the billing client, the analytics tracker and the Gson used to encode purchase receipts.
 * The activity and sign-up parameters are read through the properties at the end of the class.
 */
class IapPurchaseFlow(
    val reactiveBilling: ReactivePlayBilling,
    val logger: AnalyticsTracker,
    private val gson: Gson
) {

    /**
     * Carries the failed connection result out of the Rx chain so that handleConnectionError can
     * read its result code.
     */
    class ConnectionFailureException(val result: ConnectionResult.ConnectionFailure) :
        Throwable()

    /**
     * Outcome emitted by purchaseSubscription. Only Complete carries a built
     * SubscriptionPurchaseResult; the other two keep the raw Purchase.
     */
    sealed class PurchaseState {
        data class Complete(val details: SubscriptionPurchaseResult) : PurchaseState()
        data class Pending(val purchaseItem: Purchase) : PurchaseState()
        data class Unspecified(val purchaseItem: Purchase) : PurchaseState()
    }

    /**
     * Chains three stages: fetch the purchase model, optionally save sign-up data, then start the
     * purchase. The resulting Completable finishes once savePurchaseDetails returns.
     */
    private fun startSubscriptionFlow(
        accountId: String,
        purchaseDetails: ProductDetails,
        view: View,
        iapPrices: IapProductsListModel,
        skuItem: String,
        offerId: String,
        fillIapPurchaseDetailModel: ThreeParamObservableUseCase<String, String, String, BillingRepository>,
        isAuthenticating: Boolean,
        saveSignUpParamsUseCase: ParamCompletableUseCase<SignUpParams>
    ): Completable {
        // The timeout sits after retryWhen, so it bounds the whole retry loop. Because retries
        // emit nothing, a model that keeps failing with DescribedRuntimeError (5 s waits) gets
        // about twelve attempts before the 60-second TimeoutException ends the stream.
        return fillIapPurchaseDetailModel(accountId, skuItem, offerId)
            .retryWhen { errors -> retryWithDelay(5, errors) }
            .timeout(60, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                getPurchaseIDFromServer(
                    isAuthenticating,
                    saveSignUpParamsUseCase,
                    it
                )
            }
            .flatMapCompletable { savePurchaseDetails(purchaseDetails, it) }
    }

    // Waits for the delay carried by the error, or the given delay, before retrying
    private fun retryWithDelay(delay: Int, errors: Flowable<Throwable>) =
        errors.flatMap { throwable ->
            Timber.d("MJ: send UpdatePaymentStatus  $throwable")
            // A CodeRuntimeError uses its code as the wait in seconds, so code 3 waits 3 s. A
            // DescribedRuntimeError waits the given delay. Any other error is rethrown, which
            // stops retrying and passes the error downstream. No retry limit exists here.
            when (throwable) {
                is CodeRuntimeError -> Flowable.timer(
                    throwable.code.toLong(),
                    TimeUnit.SECONDS
                )
                is DescribedRuntimeError -> Flowable.timer(delay.toLong(), TimeUnit.SECONDS)
                else -> throw throwable
            }
        }

    /**
     * Only logs and delegates to saveSignUpParams, which passes the same model back out so the
     * next stage still has it.
     */
    private fun getPurchaseIDFromServer(
        isAuthenticating: Boolean,
        saveSignUpParamsUseCase: ParamCompletableUseCase<SignUpParams>,
        iapPurchaseDetailModel: BillingRepository
    ): Single<BillingRepository> {
        Timber.d("MJIap: getPurchaseIDFromServer() data $iapPurchaseDetailModel")
        return saveSignUpParams(
            iapPurchaseDetailModel,
            isAuthenticating,
            saveSignUpParamsUseCase
        )
    }

    /**
     * Builds the purchase chain with the class's activity, then returns an already completed
     * Completable. The returned value does not reflect the purchase result.
     */
    private fun savePurchaseDetails(
        purchaseDetails: ProductDetails,
        iapPurchaseDetailModel: BillingRepository
    ): Completable {
        Timber.d("MJIap: getPurchaseIDFromServer() data $iapPurchaseDetailModel")
        purchaseSubscription(activity, iapPurchaseDetailModel, purchaseDetails)
        return Completable.complete()
    }

    /**
     * Receives errors from purchaseSubscription's chain and branches on their type: connection
     * failures, billing response codes, and everything else.
     */
    private fun handleConnectionError(
        it: Throwable,
        activity: Activity
    ) {
        if (it is ConnectionFailureException) {
            val failure = it.result
            Timber.d("MJIap: ConnectionFailure ${failure.result}")
            // A null result means no billing code came back, so only a generic connect-failure
            // event is recorded.
            if (failure.result == null) {
                logger.trackEvent(
                    "Sub Purchase Billing Connect Failure",
                    AnalyticsEvent.SUB_IB_PURCHASE_CONNECT_FAILURE,
                    "IAPUtility"
                )
            } else {
                logTransactionResult(
                    failure.result!!,
                    logger,
                    AnalyticsEvent.SUBS_PURCHASE,
                    "SubscriptionPurchaseScreen"
                )
                // describeStatus returns a triple. Its second and third parts form the analytics
                // label.
                val errorInfo = describeStatus(activity, failure.result!!)
                logger.trackEvent(
                    "${errorInfo.second} + ${errorInfo.third}",
                    AnalyticsEvent.SUB_IB_PURCHASE_CONNECT_FAILURE,
                    "IAPUtility"
                )
            }
            if (failure.result != null) {
                logTransactionResult(
                    failure.result!!,
                    logger,
                    AnalyticsEvent.SUBS_PURCHASE,
                    "SubscriptionPurchaseScreen"
                )
                val newErrorInfo = describeStatus(activity, failure.result!!)
                Timber.d("MJIap: ConnectionFailure ${newErrorInfo.third}")
            }
        } else if (it is PurchaseQueryException) {
            Timber.e(it, "MJIap: Problem with processing purchase")
            val failure = it
            logTransactionResult(
                failure.code,
                logger,
                AnalyticsEvent.SUBS_PURCHASE,
                "SubscriptionPurchaseScreen"
            )
            val newErrorInfo = describeStatus(activity, failure.code)
            Timber.e(it, "MJIap: Problem with purchase ${newErrorInfo.third}")
        } else {
            // toErrorTriple always yields 0 as its second element, so every other error, including
            // a BillingException, is described with status 0. Only the log message carries its
            // detail.
            val error = describeStatus(activity, it.toErrorTriple().second)
            Timber.e(it, "MJIap: Problem with purchase ${error.third}")
        }
    }

    /**
     * Connects, launches the billing flow, takes the first update and validates it on the main
     * thread. It then builds the result. Nothing runs until the returned Observable is subscribed.
     */
    private fun purchaseSubscription(
        activity: Activity,
        purchaseDetails: BillingRepository,
        details: ProductDetails
    ): Observable<PurchaseState> {
        Timber.d("MJIap: purchaseSubscription $purchaseDetails")
        logger.trackEvent(
            "Buy button",
            AnalyticsEvent.BUTTON_ACTION,
            "SubscriptionPurchaseScreen"
        )
        return reactiveBilling.connect()
            .flatMap { result ->
                if (result !is ConnectionResult.ConnectionSuccess) {
                    // Any non-success result is cast to ConnectionFailure and thrown, which turns
                    // the connection step into an error for handleConnectionError.
                    throw ConnectionFailureException(
                        result as ConnectionResult.ConnectionFailure
                    )
                }
                Observable.just(result)
            }
            .flatMap { success ->
                Timber.d("MJIap: Billing connection success")
                // The purchase is tagged with the server-side purchaseId and productId from the
                // repository model, as a subscription product type.
                reactiveBilling.purchaseItem(
                    purchaseDetails.purchaseId,
                    purchaseDetails.productId,
                    activity,
                    details,
                    BillingClient.ProductType.SUBS
                )
            }
            .subscribeOn(Schedulers.io())
            .doOnNext { purchaseResponse ->
                Timber.d("MJIap:  Purchase item $purchaseResponse")
            }
            .doOnError { Timber.e(it, "MJIap: Problem with purchase") }
            .flatMap { purchaseResponse -> handlePurchaseResponse(purchaseResponse, activity) }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Throws on any invalid update. Inside doOnNext the exception becomes onError, so
                // the doOnError below logs it. This validation must precede the get(0) cast, which
                // would otherwise fail on an empty or failed update.
                handlePurchasesUpdated(
                    it,
                    activity
                )
            }
            .doOnError {
                handleConnectionError(
                    it,
                    activity
                )
            }
            .doOnNext {
                Timber.d("MJIap: Billing response: $it")
            }
            .map { it.purchases?.get(0) as Purchase }
            .doOnNext {
                Timber.d("MJIap: Billing response item $it")
                logger.trackEvent(
                    "Successful Transaction",
                    AnalyticsEvent.SUBS_PURCHASE,
                    "SubscriptionPurchaseScreen"
                )
            }
            .map {
                val details = SubscriptionPurchaseResult().apply {
                    this.productID = purchaseDetails.productId

                    // Prefers the account id Play returns with the purchase. If it is null or
                    // empty, it falls back to the purchaseId that was sent with the request.
                    if (it.accountIdentifiers?.obfuscatedAccountId?.isNotEmpty() == true) {
                        this.purchaseID = it.accountIdentifiers?.obfuscatedAccountId
                    } else {
                        Timber.d("MJIap: Billing response, account id is null or empty")
                        this.purchaseID = purchaseDetails.purchaseId
                    }
                    this.purchaseToken = it.purchaseToken
                    // orderId was already checked non-empty in handlePurchasesUpdated, so the
                    // non-null assertion holds here.
                    this.orderID = it.orderId!!
                    this.error = 0
                    this.receipt = PurchaseReceipts.encodePurchase(it, gson)
                }
                // handlePurchasesUpdated rejects the first purchase unless its state is PURCHASED,
                // and this map reads that same purchase. Only Complete is therefore emitted on
                // this path.
                when (it.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> PurchaseState.Complete(details)
                    Purchase.PurchaseState.PENDING -> PurchaseState.Pending(it)
                    else -> PurchaseState.Unspecified(it)
                }
            }
    }

    /**
     * Maps the launch response to either the purchase-update stream or an error. Analytics events
     * are recorded for each failure.
     */
    private fun handlePurchaseResponse(
        response: PurchaseResponse,
        activity: Activity
    ): Observable<PurchasesUpdatedResponse> {
        Timber.d("MJIap:  Purchase Response $response")

        val purchaseResponseObservable = when (response.result) {
            null -> {
                logger.trackEvent(
                    "Sub Purchase Failure",
                    AnalyticsEvent.SUB_IB_PURCHASE_FAILURE,
                    "IAPUtility"
                )
                // The result is null here, so the elvis always yields BillingResponseCode.ERROR as
                // the exception code.
                Observable.error<PurchasesUpdatedResponse>(
                    PurchaseQueryException(
                        response.result ?: BillingClient.BillingResponseCode.ERROR
                    )
                )
            }
            // OK only means the flow launched. The actual purchase arrives later through the
            // update stream.
            BillingClient.BillingResponseCode.OK -> {
                reactiveBilling.observePurchaseUpdates()
            }
            else -> {
                logTransactionResult(
                    response.result!!,
                    logger,
                    AnalyticsEvent.SUBS_PURCHASE,
                    "SubscriptionPurchaseScreen"
                )
                val newErrorInfo = describeStatus(activity, response.result!!)
                logger.trackEvent(
                    "${newErrorInfo.second} + ${newErrorInfo.third}",
                    AnalyticsEvent.SUB_IB_PURCHASE_FAILURE,
                    "IAPUtility"
                )
                // Carries the real non-OK code, so handleConnectionError can log and describe it.
                Observable.error(
                    PurchaseQueryException(
                        response.result ?: BillingClient.BillingResponseCode.ERROR
                    )
                )
            }
        }.subscribeOn(Schedulers.io())
        return purchaseResponseObservable
    }

    /**
     * Checks the first purchase in order: it must exist, have a product id, an order id, JSON data
     * and a signature, and be PURCHASED. Codes 4, 6 and 7 separate missing ids, missing data and
     * an incomplete state.
     */
    private fun handlePurchasesUpdated(
        it: PurchasesUpdatedResponse,
        activity: Activity
    ) {
        when (it) {
            is PurchasesUpdatedResponse.PurchasesUpdatedSuccess ->
                if (it.purchases.isNullOrEmpty()) {
                    throw IapViewModel.BillingException(
                        4,
                        activity.getString(
                            com.mj.callapp.R.string.iap_error_no_purchases
                        )
                    )
                } else {
                    val purchase = it.purchases!![0]
                    // Only the first product of the first purchase is checked.
                    val productId = purchase.products[0]
                    if (productId.isNullOrEmpty()) {
                        throw IapViewModel.BillingException(
                            4,
                            activity.getString(
                                com.mj.callapp.R.string.iap_error_no_product_id
                            )
                        )
                    }
                    val transactionId = purchase.orderId
                    if (transactionId.isNullOrEmpty()) {
                        throw IapViewModel.BillingException(
                            4,
                            activity.getString(
                                com.mj.callapp.R.string.iap_error_no_order_id
                            )
                        )
                    }
                    val purchaseData = purchase.originalJson
                    if (purchaseData.isEmpty()) {
                        throw IapViewModel.BillingException(
                            6,
                            activity.getString(
                                com.mj.callapp.R.string.iap_error_no_purchase_data
                            )
                        )
                    }
                    val dataSignature = purchase.signature
                    if (dataSignature.isEmpty()) {
                        throw IapViewModel.BillingException(
                            6,
                            activity.getString(
                                com.mj.callapp.R.string.iap_error_no_signature
                            )
                        )
                    }
                    // The state number is appended to the message. A pending purchase (state 2 in
                    // Play Billing) ends with " [2]".
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        throw IapViewModel.BillingException(
                            7,
                            activity.getString(
                                com.mj.callapp.R.string.iap_error_purchase_not_completed
                            ) + " [${purchase.purchaseState}]"
                        )
                    }
                }
            is PurchasesUpdatedResponse.PurchaseUpdatedFailure -> {
                // A null result falls back to ERROR, matching handlePurchaseResponse.
                throw PurchaseQueryException(it.result ?: BillingClient.BillingResponseCode.ERROR)
            }
        }
    }

    /**
     * Turns an error into (code, 0, message). A BillingException with code 7 gives (7, 0, "detail
     * [7]"). Any other throwable gives code 3 with its message or "Unknown Error".
     */
    private fun Throwable.toErrorTriple() = when (this) {
        is IapViewModel.BillingException -> Triple(errorCode, 0, "$detail [$errorCode]")
        else -> Triple(
            3,
            0,
            message ?: "Unknown Error"
        )
    }

    /**
     * When authenticating, sign-up params are saved first. A save failure is logged and swallowed
     * by onErrorComplete, so the purchase goes ahead either way. The same repository model is
     * passed through in both branches.
     */
    private fun saveSignUpParams(
        purchaseDetails: BillingRepository,
        isAuthenticating: Boolean,
        saveSignUpParams: ParamCompletableUseCase<SignUpParams>
    ): Single<BillingRepository> = if (isAuthenticating) {
        val params = signUpParams
        Timber.d("MJIap: signUpParams to save $params")
        saveSignUpParams(params)
            .onErrorComplete {
                Timber.d("MJIap: saving signUp data failed: $it")
                true
            }
            .toSingle {
                Timber.d("MJIap: saving signUp data success")
                purchaseDetails
            }
    } else {
        Single.just(purchaseDetails)
    }

    /**
     * Supplies the Activity that savePurchaseDetails passes into purchaseSubscription.
     */
    val activity: Activity
        get() = TODO()

    /**
     * Read on each saveSignUpParams call made while authenticating.
     */
    val signUpParams: SignUpParams
        get() = TODO()
}
