/*
 * Wraps the Play Billing client in RxJava streams. Each billing request is sent when a subscriber
 * subscribes, and its callback is turned into an emitted value. One BillingClient, built with this
 * object as its purchases listener, is shared by every method. connect is expected to be
 * subscribed first, since the query, acknowledge, consume and purchase calls only log the ready
 * flag and connection state before calling the client. Launch methods report only whether the
 * purchase screen opened; the purchase outcome comes back later through onPurchasesUpdated, which
 * feeds observePurchaseUpdates subscribers and per-product callbacks.
 */
package com.ralretra.mjreactiveplaybilling

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.ProductType.SUBS
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL
import com.android.billingclient.api.InAppMessageResult.InAppMessageResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse.AcknowledgePurchaseFailure
import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse.AcknowledgePurchaseSuccess
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult.ConnectionFailure
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult.ConnectionSuccess
import com.ralretra.mjreactiveplaybilling.model.ConsumptionResponse
import com.ralretra.mjreactiveplaybilling.model.ConsumptionResponse.ConsumptionFailure
import com.ralretra.mjreactiveplaybilling.model.ConsumptionResponse.ConsumptionSuccess
import com.ralretra.mjreactiveplaybilling.model.PurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.PurchaseResponse.PurchaseFailure
import com.ralretra.mjreactiveplaybilling.model.PurchaseResponse.PurchaseSuccess
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse.PurchaseUpdatedFailure
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse.PurchasesUpdatedSuccess
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse.QuerySubscriptionsFailure
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse.QuerySubscriptionsSuccess
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsResponse
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsResponse.SkuDetailsFailure
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsResponse.SkuDetailsSuccess

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * Every method except generateFlowParams is open or an override, so a subclass or test double can
 * replace it. The class registers itself as the client's PurchasesUpdatedListener in the
 * billingClient initializer.
 */
@Suppress("TooManyFunctions")
open class ReactivePlayBilling(context: Context) : PurchasesUpdatedListener {

    /**
     * Hot subject: subscribers receive only updates that arrive after they subscribe, and earlier
     * updates are not replayed.
     */
    private val publishSubject = PublishSubject.create<PurchasesUpdatedResponse>()

    /**
     * Built once per instance with pending purchases enabled and this object as listener, so every
     * purchase update reaches onPurchasesUpdated. As an internal var it can be swapped within the
     * module, and each method reads the current value when it runs.
     */
    internal var billingClient: BillingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    /**
     * Callbacks keyed by product id; registering again under the same key replaces the earlier
     * callback. Example: one purchase with products ["a","b"] calls the "a" entry and the "b"
     * entry once each, both with the same response. The null key serves updates that carry no
     * purchase list.
     */
    val purchaseUpdatesListeners = mutableMapOf<String?, (PurchasesUpdatedResponse) -> Unit>()

    /**
     * Each subscription starts a new connection attempt. The stream emits once setup finishes, and
     * emits again as a ConnectionFailure with default values whenever the service later
     * disconnects. It does not complete on its own.
     */
    open fun connect(): Observable<ConnectionResult> {
        return Observable.create { emitter ->
            isReady("connect")
            connectionState("connect")
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    Timber.i("MJRxBilling connect() callback: DISCONNECTED")
                    emitter.onNext(ConnectionFailure())
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Timber.i("MJRxBilling connect() callback: $billingResult")
                    if (billingResult.responseCode == OK) {
                        emitter.onNext(ConnectionSuccess(responseCode = billingResult.responseCode))
                    } else {
                        emitter.onNext(ConnectionFailure(responseCode = billingResult.responseCode))
                    }
                }
            })
        }
    }

    /**
     * Deferred, so endConnection runs only when the Completable is subscribed, not when disconnect
     * is called; it then completes at once.
     */
    open fun disconnect(): Completable = Completable.defer {
        billingClient.endConnection()

        Completable.complete()
    }

    /**
     * Reads the client's ready flag and logs it with the tag; the callers in this class use it
     * only for that log, and it does not gate their requests.
     */
    open fun isReady(tag: String): Boolean = billingClient.isReady.also { isReady ->
        Timber.i("MJRxBilling $tag is ready - + $isReady")
    }

    /**
     * Returns false without querying features while the client is not ready. Otherwise it returns
     * true only if the PRODUCT_DETAILS feature check answers OK.
     */
    open fun isSupported(): Boolean {
        return if (billingClient.isReady) {
            val responseCode = billingClient
                .isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode
            return (responseCode == BillingClient.BillingResponseCode.OK).also { isSupported ->
                Timber.i("MJRxBilling PRODUCT_DETAILS isSupported - $isSupported")
            }
        } else {
            Timber.i("MJRxBilling billing client is not ready, cannot detect support for PRODUCT_DETAILS")
            false
        }
    }

    /**
     * Logs the client's connection state under the tag and returns it; the billing methods call it
     * for the log alone.
     */
    open fun connectionState(tag: String) = billingClient.connectionState.also { state ->
        Timber.i("MJRxBilling Billing Connection State at $tag - + $state")
    }

    /**
     * Exposes the subject as an Observable so callers can subscribe but cannot emit into it.
     */
    open fun observePurchaseUpdates(): Observable<PurchasesUpdatedResponse> = publishSubject

    /**
     * Asks Play to show transactional in-app messages over the activity. Any exception from
     * building the params or making the call is logged and swallowed, so the caller gets no
     * failure signal.
     */
    open fun showInAppMessage(activity: Activity) {
        isReady("showInAppMessages")
        connectionState("showInAppMessages")
        try {
            val params =
                InAppMessageParams.newBuilder().addInAppMessageCategoryToShow(TRANSACTIONAL)
                    .build()
            billingClient.showInAppMessages(activity, params) { inAppMessageResult ->
                Timber.d("inAppMessageResult ${inAppMessageResult.responseCode}")
                // Only these two codes get their own log line; any other code is logged once above
                // and otherwise ignored.
                when (inAppMessageResult.responseCode) {
                    InAppMessageResponseCode.NO_ACTION_NEEDED -> {
                        Timber.d("showInAppMessage Test NO_ACTION_NEEDED")
                    }
                    InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED -> {
                        Timber.d("showInAppMessage Test SUBSCRIPTION_STATUS_UPDATED")
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "showInAppMessage exception")
        }
    }

    /**
     * Sends call to Google Play to query Skus and returns an [SkuDetailsResponse] Wrapped in an
     * Rx [Observable]
     * @param productType this should be a product type found in [BillingClient.ProductType]
     * @param skuList these are the strings specified in Google Play Console for the desired subscription skus
     */
    open fun querySkuDetailsAsync(
        productType: String,
        skuList: List<String>
    ): Observable<SkuDetailsResponse> {
        // Work is deferred to subscription, so each subscriber sends its own query and receives
        // one item from the callback.
        return Observable.create { emitter ->
            val list = mutableListOf<QueryProductDetailsParams.Product>()

            // One Product entry per id, all sharing the same productType; an empty skuList gives
            // an empty product list.
            for (sku in skuList) {
                list.add(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(
                        productType
                    ).build()
                )
            }

            val params = QueryProductDetailsParams.newBuilder().setProductList(list).build()

            isReady("querySkuDetailsAsync")
            connectionState("querySkuDetailsAsync")
            billingClient.queryProductDetailsAsync(params) { billingResult, skuDetailsList ->
                Timber.i("MJRxBilling queryProductDetailsAsync callback: $billingResult , $skuDetailsList")
                // Only OK carries the details list. Every other code becomes a failure item
                // holding just the code, so the stream itself does not error.
                if (billingResult.responseCode == OK) {
                    emitter.onNext(
                        SkuDetailsSuccess(
                            responseCode = billingResult.responseCode,
                            skuDetailsList = skuDetailsList
                        )
                    )
                } else {
                    emitter.onNext(SkuDetailsFailure(responseCode = billingResult.responseCode))
                }
            }
        }
    }

    /**
     * Sends a call to Google Play to purchase a sub/item with a given sku, returns a [PurchaseResponse]
     * Wrapped in an Rx [Observable]
     * @param purchaseID this is passed to Google Play as the obfuscated account id of the purchase
     * @param productID the product id of the sub/item that you want to purchase
     * @param activity the caller activity
     */

    open fun purchaseItem(
        purchaseID: String,
        productID: String,
        activity: Activity,
        productDetails: ProductDetails,
        productType: String
    ): Observable<PurchaseResponse> {

        // The emitted item reflects only whether the billing screen launched. Whether the user
        // actually bought the item arrives later through onPurchasesUpdated and
        // observePurchaseUpdates.
        return Observable.create { emitter ->
            val flowParams = generateFlowParams(productType, purchaseID, productDetails)

            isReady("purchaseItem")
            connectionState("purchaseItem")
            // launchBillingFlow returns its result directly, so exactly one item is emitted during
            // the subscribe call.
            val billingResult = billingClient.launchBillingFlow(activity, flowParams)
            Timber.i("MJRxBilling launchBillingFlow - $billingResult ")
            if (billingResult.responseCode == OK) {
                emitter.onNext(PurchaseSuccess(responseCode = billingResult.responseCode))
            } else {
                emitter.onNext(PurchaseFailure(responseCode = billingResult.responseCode))
            }
        }
    }

    /**
     * Sends a call to Google Play to query users purchases for a given product type (SUBS or ITEM).
     * Returns the list of [Purchase]s Wrapped in an Rx [Single], or fails with a
     * [QueryPurchasesException]
     * @param skuType this should be a product type found in [BillingClient.ProductType]
     */
    open fun queryPurchases(skuType: String): Single<List<Purchase>> {
        // A Single, unlike the other queries. OK delivers the purchase list, which may be empty.
        // Any other code ends the stream with QueryPurchasesException carrying the code and the
        // client's debug message.
        return Single.create { emitter ->
            val params = QueryPurchasesParams.newBuilder().setProductType(skuType).build()

            isReady("queryPurchases")
            connectionState("queryPurchases")
            billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
                Timber.i("MJRxBilling queryPurchasesAsync callback:  $billingResult, purchaseList: $purchases")
                if (billingResult.responseCode == OK) {
                    emitter.onSuccess(purchases)
                } else {
                    emitter.onError(
                        QueryPurchasesException(
                            "Failed to query purchases",
                            billingResult.responseCode,
                            billingResult.debugMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends a call to Google Play to acknowledge a purchase for the given purchase token.  Returns
     * an [AcknowledgePurchaseResponse] Wrapped in an Rx [Observable].
     * @param purchaseToken this is the purchase token for the transaction that needs to be acknowledged
     */
    open fun acknowledgePurchase(purchaseToken: String): Observable<AcknowledgePurchaseResponse> {
        return Observable.create { emitter ->
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
            // OK maps to a success item and any other code to a failure item; both are emitted as
            // values, not errors.
            val acknowledgePurchaseResponseListener =
                AcknowledgePurchaseResponseListener { billingResult ->
                    Timber.i("MJRxBilling acknowledgePurchase callback: $billingResult")
                    if (billingResult.responseCode == OK) {
                        emitter.onNext(
                            AcknowledgePurchaseSuccess(responseCode = billingResult.responseCode)
                        )
                    } else {
                        emitter.onNext(
                            AcknowledgePurchaseFailure(responseCode = billingResult.responseCode)
                        )
                    }
                }

            isReady("acknowledgePurchase")
            connectionState("acknowledgePurchase")
            billingClient.acknowledgePurchase(
                acknowledgePurchaseParams,
                acknowledgePurchaseResponseListener
            )
        }
    }

    /**
     * Sends a call to Google Play to consume an item for a given purchase token.  Returns
     * a [ConsumptionResponse] Wrapped in an Rx [Observable]
     * @param purchaseToken this is the purchase token of the item to consume
     */
    open fun consumeItem(purchaseToken: String): Observable<ConsumptionResponse> {
        // Each subscription consumes the token once. On OK, the success item carries the token the
        // client hands back in its callback rather than the argument.
        return Observable.create { emitter ->
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

            isReady("consumeItem")
            connectionState("consumeItem")
            val consumeResponseListener = ConsumeResponseListener { billingResult, outToken ->
                Timber.i("MJRxBilling consumeAsync callback: $billingResult outToken: $outToken")
                if (billingResult.responseCode == OK) {
                    emitter.onNext(
                        ConsumptionSuccess(
                            responseCode = billingResult.responseCode,
                            purchaseToken = outToken
                        )
                    )
                } else {
                    emitter.onNext(ConsumptionFailure(responseCode = billingResult.responseCode))
                }
            }
            billingClient.consumeAsync(consumeParams, consumeResponseListener)
        }
    }

    /**
     * Sends a call to Google Play to query a users subscription history.  Returns
     * a [QuerySubscriptionsResponse] Wrapped in an Rx [Observable]
     */
    open fun querySubscriptionHistory(): Observable<QuerySubscriptionsResponse> {
        // The product type is fixed to SUBS, so only subscription history is queried.
        return Observable.create { emitter ->
            val queryPurchaseHistoryParams =
                QueryPurchaseHistoryParams.newBuilder().setProductType(SUBS).build()
            val purchaseHistoryResponseListener =
                PurchaseHistoryResponseListener { billingResult, result ->
                    Timber.i("MJRxBilling queryPurchaseHistoryAsync callback: $billingResult result: $result")
                    // A null list counts as failure even when the code is OK. A callback of (OK,
                    // null) emits QuerySubscriptionsFailure whose responseCode is OK, so callers
                    // cannot detect failure by the code alone.
                    if (billingResult.responseCode == OK && result != null) {
                        emitter.onNext(
                            QuerySubscriptionsSuccess(
                                responseCode = billingResult.responseCode,
                                purchaseHistory = result
                            )
                        )
                    } else {
                        emitter.onNext(
                            QuerySubscriptionsFailure(responseCode = billingResult.responseCode)
                        )
                    }
                }

            isReady("querySubscriptionHistory")
            connectionState("querySubscriptionHistory")
            billingClient.queryPurchaseHistoryAsync(
                queryPurchaseHistoryParams,
                purchaseHistoryResponseListener
            )
        }
    }

    // Publishes the update and notifies the listeners registered for each purchased product
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Any non-OK code, user cancellation included, becomes a failure carrying only the code,
        // and any purchase list passed with it is dropped.
        val response = if (billingResult.responseCode == OK) {
            PurchasesUpdatedSuccess(
                responseCode = billingResult.responseCode,
                purchaseList = purchases
            )
        } else {
            PurchaseUpdatedFailure(
                responseCode = billingResult.responseCode
            )
        }

        // The subject is notified before the per-product callbacks, so stream subscribers see each
        // update first.
        publishSubject.onNext(response)

        // A product id with no registered callback is skipped. A non-null but empty list invokes
        // no callback at all. The null-key callback runs only when purchases itself is null.
        purchases?.forEach { purchase ->
            purchase.products.forEach { product ->
                purchaseUpdatesListeners[product]?.invoke(response)
            }
        } ?: run {
            purchaseUpdatesListeners[null]?.invoke(response)
        }
    }

    /**
     * Replaces the subscription identified by purchaseTokenOfOriginalSubscription with the one in
     * upgradeOrDowngradeSkuDetails, passing desiredProrationMode as the replacement mode. As with
     * purchaseItem, OK means only that the flow launched.
     */
    open fun upgradeOrDowngradeSubscription(
        previousSku: String,
        purchaseTokenOfOriginalSubscription: String,
        @BillingFlowParams.SubscriptionUpdateParams.ReplacementMode desiredProrationMode: Int,
        upgradeOrDowngradeSkuDetails: ProductDetails,
        activity: Activity
    ): Observable<PurchaseResponse> {
        // Runs when the method is called, before any subscription, unlike the rest of the work
        // inside create.
        Timber.i(
            "MJRxBilling upgradeOrDowngradeSubscription desiredProrationMode:$desiredProrationMode " +
                "desiredSubscriptionproductId: ${upgradeOrDowngradeSkuDetails.productId}"
        )
        return Observable.create { emitter ->
            val subscriptionUpdateParams =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchaseTokenOfOriginalSubscription)
                    .setSubscriptionReplacementMode(desiredProrationMode)
                    .build()
            // Always takes the first subscription offer, so the details must hold at least one. A
            // null offer list makes the !! throw and an empty one makes get(0) throw. Because this
            // happens inside create, RxJava routes the exception to the subscriber's onError.
            val prodParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(upgradeOrDowngradeSkuDetails)
                    .setOfferToken(
                        upgradeOrDowngradeSkuDetails.subscriptionOfferDetails?.get(0)?.offerToken!!
                    )
                    .build()
            val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> =
                listOf(prodParams)

            isReady("upgradeOrDowngradeSubscription")
            connectionState("upgradeOrDowngradeSubscription")

            // Setting the update params together with the new product makes Play treat the launch
            // as a change to the existing subscription rather than a separate purchase.
            val flowParams = BillingFlowParams.newBuilder()
                .setSubscriptionUpdateParams(subscriptionUpdateParams)
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            // A single item is emitted from this synchronous result; the final outcome of the
            // change comes through onPurchasesUpdated.
            val billingResult = billingClient.launchBillingFlow(activity, flowParams)
            Timber.i("MJRxBilling launchBillingFlow upgradeOrDowngradeSubscription $billingResult")
            if (billingResult.responseCode == OK) {
                emitter.onNext(
                    PurchaseSuccess(
                        responseCode = billingResult.responseCode
                    )
                )
            } else {
                emitter.onNext(
                    PurchaseFailure(
                        responseCode = billingResult.responseCode
                    )
                )
            }
        }
    }

    /**
     * Generates the [BillingFlowParams] to handle both SKU types
     */
    fun generateFlowParams(
        productType: String,
        purchaseID: String,
        productDetails: ProductDetails
    ): BillingFlowParams {

        // The offer token is set only for SUBS. Example: "subs" with offers [A, B] sends A's
        // token, while "inapp" sends only the product details.
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        if (productType == BillingClient.ProductType.SUBS) {
            paramsBuilder.setOfferToken(productDetails.subscriptionOfferDetails?.get(0)?.offerToken!!)
        }
        val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> =
            listOf(
                paramsBuilder.setProductDetails(productDetails).build()
            )
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(purchaseID).build()
    }
}
