/*
 * Runs one in-app purchase from the product list to a posted PurchaseDetails result. loadProducts
 * stores the activity and fetches the product list. querySkuDetails2 then fetches the Play product
 * details, and the chain continues through fetchPurchaseId, connectToBilling, sendPurchaseRequest,
 * handlePurchaseResponse, validatePurchasesUpdate and handlePurchasesUpdated. Errors from any
 * stage end in an ERROR or FINISH state, with errorMessage set. The lateinit activity must be
 * assigned before any step that reads it. Every Rx subscription is collected in one
 * CompositeDisposable, and the init block separately keeps accountBalance updated.
 */
package com.mj.callapp.ui.gui.iap

import app.iap.GetIapProductsListFromApiUseCase
import app.iap.GetPurchaseIDFromApiUseCase
import billing.BillingRepository
import app.purchase.IapProduct
import app.sip.usecase.FormatCurrencyUseCase
import billing.PurchaseQueryException
import android.app.Activity
import android.app.Application
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.PurchaseDetails
import app.phone.describeException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.PurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.describeStatus
import com.mj.callapp.ui.gui.logTransactionResult
import com.mj.callapp.ui.gui.signup.SubscriptionStore
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * trackAccountBalanceUseCase is not stored; it is only subscribed once in init, while the other
 * collaborators are kept as properties for the purchase chain.
 */
class IapViewModel(
    app:Application,
    trackAccountBalanceUseCase: FormatCurrencyUseCase,
    private val reactiveBilling: ReactivePlayBilling,
    private val getIapProductsListFromApiUseCase: GetIapProductsListFromApiUseCase,
    private val gson: Gson,
    private val getPurchaseIDFromApiUseCase: GetPurchaseIDFromApiUseCase,
    private val logger: AnalyticsTracker
) : ViewModel() {

    /**
     * Assigned by loadProducts and read by the purchase launch, string lookups and toasts; reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    private val application = app

    /**
     * Starts at "$0.00" and falls back to the same text whenever the balance stream yields null or
     * an empty string.
     */
    val accountBalance = ObservableField("$0.00")
    /**
     * uiState is LiveData for observers, while observableState is for data binding. The two are
     * not always set together: onPurchaseIdLoaded and onProductsLoadError change only
     * observableState, and handlePurchaseError changes only uiState.
     */
    val uiState = MutableLiveData<IapPurchaseState>()
    val purchaseResult = MutableLiveData<PurchaseDetails>()
    val products = MutableLiveData<List<IapProduct>>()
    val isLoading = ObservableBoolean(false)
    val observableState = ObservableField<IapPurchaseState>(IapPurchaseState.INIT)
    /**
     * Starts false and becomes true only when the product list request fails.
     */
    val productsLoadFailed = MutableLiveData<Boolean>()
    /**
     * Assigned before the ERROR state is published, so an observer reacting to ERROR reads the
     * matching message.
     */
    var errorMessage = ""

    private val disposables = CompositeDisposable()

    init {
        // postValue applies later on the main thread, while uiState is assigned directly, which
        // LiveData allows only on the main thread.
        productsLoadFailed.postValue(false)
        uiState.value = IapPurchaseState.INIT
        // A failure of the balance stream is replaced by the localized fallback string, which then
        // passes through updateAccountBalance like any other emitted value.
        trackAccountBalanceUseCase
            .execute()
            .onErrorResumeNext(
                Observable.just(
                    app.getString(AppResources.StringResources.balance_fallback)
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateAccountBalance, ::logBalanceError)
            .addTo(disposables)
    }

    /**
     * Both subscription and delivery are on the io scheduler, so the callbacks run off the main
     * thread and must use postValue for LiveData.
     */
    private fun fetchPurchaseId(product: String, skuDetail: ProductDetails) {
        getPurchaseIDFromApiUseCase
            .execute(product)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { data -> onPurchaseIdLoaded(skuDetail, data) },
                { throwable -> onPurchaseIdError(throwable) }
            )
            .addTo(disposables)
    }
    /**
     * Uses the throwable's message, or the generic error string when it is null, and marks both
     * state holders as ERROR.
     */
    private fun onPurchaseIdError(throwable: Throwable) {
        Timber.e(throwable, "MJ: getPurchaseIDFromServer() Error")
        errorMessage = throwable.message ?: application.getString(AppResources.StringResources.generic_error)
        observableState.set(IapPurchaseState.ERROR)
        uiState.postValue(IapPurchaseState.ERROR)
    }

    /**
     * Only observableState is reset to INIT here; uiState keeps its LOADING value while the
     * billing connection is opened.
     */
    private fun onPurchaseIdLoaded(
        skuDetail: ProductDetails,
        data: BillingRepository
    ) {
        Timber.d("MJ: getPurchaseIDFromServer() data $data")
        observableState.set(IapPurchaseState.INIT)
        connectToBilling(data, skuDetail)
    }

    /**
     * No scheduler is given, so connection results are handled on whichever thread the billing
     * library emits them.
     */
    private fun connectToBilling(
        response: BillingRepository,
        skuDetail: ProductDetails
    ) {
        Timber.d("MJ: connectToPlayBillingService()")
        reactiveBilling.connect()
            .subscribe(
                { connectResponse -> onConnectionResult(response, skuDetail, connectResponse) },
                { t -> logConnectionError(t) }
            )
            .addTo(disposables)
    }

    /**
     * A ConnectionFailure is only reported to analytics, and the ViewModel state is left
     * unchanged. A null code gives a generic disconnect event; otherwise the code is logged and
     * described. Only a ConnectionSuccess continues to the purchase.
     */
    private fun onConnectionResult(
        response: BillingRepository,
        skuDetail: ProductDetails,
        connectResponse: ConnectionResult?
    ) {
        if (connectResponse is ConnectionResult.ConnectionFailure) {
            val statusCode = connectResponse.result
            if (statusCode == null) {
                logger.trackEvent(
                    "Billing Client Disconnected",
                    AnalyticsEvent.IAP_IB_PURCHASE_BILLING_CONNECT_FAILURE,
                    "IAPUtility"
                )
            } else {
                logTransactionResult(
                    statusCode,
                    logger,
                    AnalyticsEvent.IAP_PURCHASE,
                    "IAPNativeScreen"
                )

                // The event label joins the second and third parts of the triple from
                // describeStatus for this code.
                describeStatus(activity, statusCode).let { status ->
                    logger.trackEvent(
                        "${status.second} + ${status.third}",
                        AnalyticsEvent.IAP_IB_PURCHASE_BILLING_CONNECT_FAILURE,
                        "IAPUtility"
                    )
                }
            }
        }

        if (connectResponse is ConnectionResult.ConnectionSuccess) {
            sendPurchaseRequest(connectResponse, response, skuDetail)
        }
    }

    /**
     * Launches the Play purchase flow and turns its responses into at most one purchase update.
     * That update is checked on the main thread and then converted into a result.
     */
    private fun sendPurchaseRequest(
        connectResponse: ConnectionResult,
        response: BillingRepository?,
        skuDetail: ProductDetails
    ) {
        // handlePurchaseResponse swaps each purchase response for the purchase-updates stream or
        // an error. take(1) completes the chain after the first update. An exception thrown by
        // validatePurchasesUpdate inside doOnNext reaches the error callback, so every failure
        // ends in handlePurchaseError on the main thread.
        reactiveBilling.purchaseItem(
            response!!.purchaseId,
            response.productId,
            activity,
            skuDetail,
            BillingClient.ProductType.INAPP
        )
            .subscribeOn(Schedulers.io())
            .doOnNext(::logPurchaseItem)
            .doOnError(::logPurchaseError)
            .flatMap { purchaseResponse ->
                handlePurchaseResponse(connectResponse, purchaseResponse)
            }
            .take(1) // Only the first purchase update is processed
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { purchases ->  validatePurchasesUpdate(purchases)}
            .subscribe(
                { purchases -> handlePurchasesUpdated(response, purchases) },
                { throwable ->  handlePurchaseError(throwable)}
            )
            .addTo(disposables)
    }

    private fun handlePurchasesUpdated(
        response: BillingRepository,
        purchases: PurchasesUpdatedResponse?
    ) {
        Timber.d("MJ: Billing response: $purchases")
        val item = purchases?.purchases?.get(0)
        Timber.d("MJ: Billing response item $item")
        logger.trackEvent("Buy", AnalyticsEvent.IAP_PURCHASE, "IAPNativeScreen")
        val purchaseDetail =
            PurchaseDetails().apply {
                orderId = item!!.orderId!!
                error = 0
                productId = response.productId
                purchaseId = item.accountIdentifiers?.obfuscatedAccountId
                purchaseToken = item.purchaseToken
                receipt = PurchaseReceipts.encodePurchase(item, gson)
            }

        // Only a PURCHASED item is posted; any other state leaves purchaseResult untouched.
        if (item!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
            purchaseResult.postValue(purchaseDetail)
        }

    }

    /**
     * Checks run in a fixed order, and the first failing check sets the code. The codes are 4 for
     * no purchases, 8 for an empty first product id, 9 for an empty order id, 6 for empty original
     * JSON, 10 for an empty signature and 7 for a state other than PURCHASED. For example, a
     * PENDING purchase with an order id but an empty signature fails with 10, not 7.
     */
    private fun validatePurchasesUpdate(purchases: PurchasesUpdatedResponse) {
        when (purchases) {
            // Success
            is PurchasesUpdatedResponse.PurchasesUpdatedSuccess -> {
                val purchaseList = purchases.purchases
                if (purchaseList.isNullOrEmpty()) {
                    throw BillingException(
                        4,
                        activity.getString(AppResources.StringResources.billing_no_purchases)
                    )
                }

                val item = purchaseList[0]
                val products = item.products
                if (products[0].isNullOrEmpty()) {
                    throw BillingException(
                        8,
                        activity.getString(AppResources.StringResources.billing_no_product_id)
                    )
                }

                val orderId = item.orderId
                if (orderId.isNullOrEmpty()) {
                    throw BillingException(
                        9,
                        activity.getString(AppResources.StringResources.billing_no_order_id)
                    )
                }

                val originalJson = item.originalJson
                if (originalJson.isEmpty()) {
                    throw BillingException(
                        6,
                        activity.getString(AppResources.StringResources.billing_no_original_json)
                    )
                }

                val signature = item.signature
                if (signature.isEmpty()) {
                    throw BillingException(
                        10,
                        activity.getString(AppResources.StringResources.billing_no_signature)
                    )
                }

                if (item.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    throw BillingException(
                        7,
                        activity.getString(AppResources.StringResources.billing_not_purchased) + " [" + item.purchaseState + "]"
                    )
                }
            }
            // Failure
            is PurchasesUpdatedResponse.PurchaseUpdatedFailure -> {
                // A failure update carries its result code, or 6 when the result is null.
                throw PurchaseQueryException(
                    purchases.result
                        ?: 6
                )
            }
        }
    }

    /**
     * detail keeps the message, or "Unknown billing exception" when it is null;
     * handlePurchaseError chooses its reaction from errorCode.
     */
    class BillingException(val errorCode: Int, message: String?) : Exception(message) {
        val detail: String

        init {
            detail = message ?: "Unknown billing exception"
        }
    }
    /**
     * For a BillingException, only codes 10, 6 and 4 show a toast and set FINISH; codes 7, 8 and 9
     * are only logged. Other throwables set ERROR with a message from describeStatus for a
     * PurchaseQueryException, or from toErrorTriple otherwise. uiState is assigned directly
     * because errors are delivered after observeOn(mainThread).
     */
    private fun handlePurchaseError(throwable: Throwable) {
        Timber.e(throwable, "Problem with processing purchase")
        if (throwable is BillingException) {
            Timber.d("MJBillingException errorCode:" + throwable.errorCode + ", message:" + throwable.detail)
            when (throwable.errorCode) {
                10 -> {
                    Toast.makeText(
                        activity,
                        "Invalid receipt 219",
                        Toast.LENGTH_LONG
                    ).show()
                    uiState.value = IapPurchaseState.FINISH
                }
                6 -> {
                    Toast.makeText(
                        activity,
                        "Invalid receipt 215",
                        Toast.LENGTH_LONG
                    ).show()
                    uiState.value = IapPurchaseState.FINISH
                }
                4 -> {
                    Toast.makeText(
                        activity,
                        "No Products found",
                        Toast.LENGTH_LONG
                    ).show()
                    uiState.value = IapPurchaseState.FINISH

                }
                else -> {
                }
            }
        } else {
            // Only the third element of the triple becomes errorMessage; the code is also sent to
            // analytics for a PurchaseQueryException.
            val triple = if (throwable is PurchaseQueryException) {
                logTransactionResult(
                    throwable.code,
                    logger,
                    AnalyticsEvent.IAP_PURCHASE,
                    "IAPNativeScreen"
                )

                describeStatus(activity, throwable.code)
            } else {
                throwable.toErrorTriple()
            }
            errorMessage = triple.third
            uiState.value = IapPurchaseState.ERROR


        }
        Timber.e(throwable, "Problem with purchase")
    }

    private fun logPurchaseError(throwable: Throwable) {
        Timber.e(throwable, "Problem with purchase")
    }

    private fun logPurchaseItem(response: PurchaseResponse?) =
        Timber.d("MJ:  Purchase item $response")

    /**
     * Builds the triple as code, 0 and text. For example, BillingException(9, "x") gives (9, 0, "x
     * [9]"), and any other throwable gives code 3 with its message or "Unknown Error".
     */
    private fun Throwable.toErrorTriple() = run {
        if (this is BillingException) {
            Triple(this.errorCode, 0, "${this.detail} [${this.errorCode}]")
        } else {
            Triple(3, 0, this.message ?: "Unknown Error")
        }
    }

    /**
     * A null or empty balance resets the field to "$0.00" instead of showing a blank value.
     */
    private fun updateAccountBalance(balance: String?) {
        if (!balance.isNullOrEmpty()) {
            accountBalance.set(balance)
        } else {
            accountBalance.set("$0.00")
        }
        Timber.d("MJ: Tracking account balance success")
    }

    private fun logConnectionError(throwable: Throwable) {
        Timber.e(throwable, "Connection Failed")
    }

    /**
     * Logged at debug level only, because the init chain already replaces balance failures with
     * the fallback text.
     */
    private fun logBalanceError(throwable: Throwable) {
        Timber.d("MJ: trackAccountBalanceUseCase ${describeException(throwable)}")
    }

    /**
     * On PurchaseFailure, analytics get the code from the connection result, which must be a
     * ConnectionSuccess (the only kind sendPurchaseRequest receives). Whatever the subtype, the
     * purchase result code alone picks the next stream: OK switches to observePurchaseUpdates, and
     * any other code n becomes PurchaseQueryException(n), or 6 when the code is null.
     */
    private fun handlePurchaseResponse(
        connectResponse: ConnectionResult?,
        purchaseResponse: PurchaseResponse
    ): Observable<PurchasesUpdatedResponse> {
        Timber.d("MJ:  Purchase Response $purchaseResponse")
        if (purchaseResponse is PurchaseResponse.PurchaseFailure) {
            val statusCode =
                (connectResponse as ConnectionResult.ConnectionSuccess).result
            if (statusCode == null) {
                logger.trackEvent("IAP Purchase Failure", AnalyticsEvent.IAP_IB_PURCHASE_FAILURE, "IAPUtility")
            } else {
                logTransactionResult(
                    statusCode,
                    logger,
                    AnalyticsEvent.IAP_PURCHASE,
                    "IAPNativeScreen"
                )
                describeStatus(activity, statusCode).let { status ->
                    logger.trackEvent(
                        "${status.second} + ${status.third}",
                        AnalyticsEvent.IAP_IB_PURCHASE_FAILURE,
                        "IAPUtility"
                    )
                }

            }
        }

        return when (val purchaseCode: Int? = purchaseResponse.result) {
            BillingClient.BillingResponseCode.OK -> reactiveBilling.observePurchaseUpdates()
            else -> Observable.error<PurchasesUpdatedResponse>(
                PurchaseQueryException(
                    purchaseCode ?: 6
                )
            )
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Runs on the io thread, so the list is posted.
     */
    private fun onProductsLoaded(data: List<IapProduct>) {
        Timber.d("MJ: getProductsListFromServer() data $data")
        products.postValue(data)
    }

    /**
     * Marks the load as failed for observers; observableState returns to INIT, while uiState stays
     * at the LOADING value set by loadProducts.
     */
    private fun onProductsLoadError(e: Throwable) {
        Timber.e(e, "MJ: getProductsListFromServer() Error")
        observableState.set(IapPurchaseState.INIT)
        productsLoadFailed.postValue(true)
    }

    /**
     * The product type comes from the display name prefix. "Service..." selects SUBS, and both
     * "Purchase..." and any other name select INAPP, so "Service Plan" gives SUBS and "Credits"
     * gives INAPP. The purchase id is requested for the first requested id, paired with the first
     * returned detail whose id is among the requested ones. An empty list or no match makes
     * first() throw, and the catch turns that into ERROR.
     */
    fun querySkuDetails2(iapProducts: List<String>, displayName: String){
        Timber.d("MJ: querySkuDetails() with products $iapProducts")
        uiState.value = IapPurchaseState.LOADING
        val skuType = if(displayName.startsWith("Service")){
            BillingClient.ProductType.SUBS
        } else if(displayName.startsWith("Purchase")){
            BillingClient.ProductType.INAPP
        } else BillingClient.ProductType.INAPP
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val productDetailsList = SubscriptionStore.fetchSubscriptionDetails(iapProducts, reactiveBilling, skuType)
                val skuDetails = productDetailsList.first { it.productId in iapProducts }
                Timber.d("IAP skuDetails $skuDetails")
                fetchPurchaseId(iapProducts[0], skuDetails)
            }catch (e: Exception){
                Timber.d("Error Occurred ${e.message}")
                errorMessage = e.message ?: application.getString(AppResources.StringResources.generic_error)
                observableState.set(IapPurchaseState.ERROR)
                uiState.postValue(IapPurchaseState.ERROR)
            }
        }
    }

    /**
     * Stores the activity used by the later purchase steps, sets LOADING and fetches the product
     * list on the io scheduler.
     */
    fun loadProducts(activityNew: IapActivityNew) {
        activity = activityNew
        Timber.d("MJ: getProductsListFromServer() called")
        uiState.value = IapPurchaseState.LOADING
        getIapProductsListFromApiUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                ::onProductsLoaded,
                ::onProductsLoadError
            )
            .addTo(disposables)
    }

}
