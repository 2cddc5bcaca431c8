/*
 * Puts a scripted billing client inside the app's real ReactivePlayBilling. install() builds that
 * object, replaces its private client by reflection, makes it the receiver of purchase results and
 * registers it with Koin, so code that injects ReactivePlayBilling reaches this store. Product
 * details are made up from the ids the app queries, all at one price. Connection and purchase
 * outcomes are posted to the main looper, so a test must run the looper before they arrive.
 */
package com.ralretra.mjreactiveplaybilling

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Test-only Play Store behind the app's real ReactivePlayBilling (its BillingClient is swapped for this one).
 * By itself it answers as a device whose user buys nothing: connected, the products the app asks for,
 * no purchases, and every billing flow ends USER_CANCELED. Only a test's own [pay] = true makes the
 * next billing flow end PURCHASED (token "token-<n>").
 *
 * Use: `val store = PlayStoreStandIn.install(SignedInApp.app)` after SignedInApp.setUp(); later `store.pay = true`.
 */
class PlayStoreStandIn : BillingClient() {
    /**
     * Set by install(); a billing flow started before that throws when its posted result reads
     * this lateinit field.
     */
    lateinit var listener: PurchasesUpdatedListener
    /** Set by a test: the next billing flow is paid. */
    @Volatile var pay = false
    /** Purchases the store holds (queryPurchases answers them). */
    val purchases = mutableListOf<Purchase>()
    /**
     * Tokens passed to acknowledgePurchase, in call order, duplicates kept; the purchases' own
     * JSON still says acknowledged false.
     */
    val acknowledged = mutableListOf<String>()
    private var sold = 0 // purchases made, numbering the next one's token (a test may clear [purchases]: another Play account)
    /**
     * Replies posted here arrive only when a test runs the main looper, not inside the call that
     * started them.
     */
    private val main = Handler(Looper.getMainLooper())
    private val ok = result(BillingResponseCode.OK)

    companion object {
        fun install(ctx: Context): PlayStoreStandIn {
            val store = PlayStoreStandIn()
            val billing = ReactivePlayBilling(ctx)
            // The field is found by the name "billingClient"; if ReactivePlayBilling renames it,
            // getDeclaredField throws and install fails.
            ReactivePlayBilling::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(billing, store)
            store.listener = billing
            // From here on, Koin hands out this ReactivePlayBilling instance; Koin must already be
            // started, as SignedInApp.setUp does.
            loadKoinModules(module { single<ReactivePlayBilling> { billing } })
            return store
        }

        fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()

        fun product(id: String, type: String): ProductDetails {
            // Every product, whatever its id or type, gets this same price.
            val price = """"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"${'$'}9.99""""
            // A subscription gets one offer with one monthly, recurring pricing phase; any other
            // type gets a one-time offer.
            val offer = if (type == ProductType.SUBS)
                """"subscriptionOfferDetails":[{"offerIdToken":"offer-$id","basePlanId":"base","offerTags":[],
                   "pricingPhases":[{$price,"billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]"""
            else """"oneTimePurchaseOfferDetails":{$price}"""
            val json = """{"productId":"$id","type":"$type","title":"$id","name":"$id","description":"$id",$offer}"""
            return ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)
        }

        /** The ProductDetails inside the app's BillingFlowParams (found by type: the library's field names are minified). */
        private fun productOf(params: BillingFlowParams): ProductDetails? {
            // Reads every declared field of the object's class and its superclasses, dropping null
            // values.
            fun fieldsOf(o: Any) = generateSequence<Class<*>>(o.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .onEach { it.isAccessible = true }.mapNotNull { it.get(o) }
            // List fields are flattened so each ProductDetailsParams in them is searched. The
            // first ProductDetails among its fields wins; if none is found, the result is null and
            // the flow ends canceled.
            return fieldsOf(params).flatMap { if (it is List<*>) it.asSequence().filterNotNull() else sequenceOf(it) }
                .filter { it is BillingFlowParams.ProductDetailsParams }.flatMap { fieldsOf(it) }
                .filterIsInstance<ProductDetails>().firstOrNull()
        }
    }

    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    /**
     * Posted, so onBillingSetupFinished fires on a later looper turn.
     */
    override fun startConnection(l: BillingClientStateListener) { main.post { l.onBillingSetupFinished(ok) } }
    override fun endConnection() {}
    override fun isFeatureSupported(feature: String) = ok

    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {
        // The product list is the first Iterable field of the params; with none, the reply is an
        // empty list. The cast is unchecked, so elements are only checked when used.
        @Suppress("UNCHECKED_CAST")
        val asked = QueryProductDetailsParams::class.java.declaredFields.onEach { it.isAccessible = true }
            .mapNotNull { it.get(p) as? Iterable<QueryProductDetailsParams.Product> }.firstOrNull() ?: emptyList()
        val list = asked.map { prod: QueryProductDetailsParams.Product ->
            val f = QueryProductDetailsParams.Product::class.java.declaredFields.onEach { it.isAccessible = true }
                .map { it.get(prod) }.filterIsInstance<String>()
            val type = f.first { it == ProductType.SUBS || it == ProductType.INAPP }
            product(f.first { it != type }, type)
        }
        // Answered at once, in the caller's call, unlike the posted connection and purchase
        // results.
        l.onProductDetailsResponse(ok, list)
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val details = productOf(params)
        // pay is read and cleared together, so one pay = true covers only the next flow, even when
        // that flow finds no product.
        val paid = pay.also { pay = false }
        main.post {
            if (paid && details != null) {
                // Pre-increment: the first purchase is numbered 1 and gets token-1.
                val n = ++sold
                val p = Purchase("""{"orderId":"GPA.0000-$n","packageName":"${activity.packageName}","productId":"${details.productId}",
                    "purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"token-$n","acknowledged":false,
                    "autoRenewing":true,"quantity":1}""", "signature-$n")
                purchases += p
                listener.onPurchasesUpdated(ok, mutableListOf(p))
            } else listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        }
        // The flow call itself always reports OK; the purchase or the cancel comes later through
        // the listener.
        return ok
    }

    /**
     * Every purchase query gets the whole list, whatever type was asked for. toMutableList hands
     * out a copy, so callers can't change the store's list.
     */
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(ok, purchases.toMutableList())
    override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(ok, purchases.toMutableList())
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) =
        l.onPurchaseHistoryResponse(ok, purchases.map { PurchaseHistoryRecord(it.originalJson, it.signature) })
    override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) =
        l.onPurchaseHistoryResponse(ok, purchases.map { PurchaseHistoryRecord(it.originalJson, it.signature) })
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) {
        // Only records the token; the Purchase object stays as it was.
        acknowledged += p.purchaseToken; l.onAcknowledgePurchaseResponse(ok)
    }
    /**
     * Consuming reports success but leaves the purchase in purchases, so later queries still
     * return it.
     */
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = l.onConsumeResponse(ok, p.purchaseToken)
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult {
        l.onInAppMessageResponse(InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null)); return ok
    }
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) {
        // The BillingConfig constructor is not public, so it is built by reflection from JSON.
        l.onBillingConfigResponse(ok, BillingConfig::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance("""{"countryCode":"US"}"""))
    }
    @Suppress("DEPRECATION")
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = l.onSkuDetailsResponse(ok, emptyList())
    /**
     * Both information dialogs answer FEATURE_NOT_SUPPORTED.
     */
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    /**
     * These four calls never invoke their listener, so a caller waiting on one of them gets no
     * answer.
     */
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) {}
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) {}
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) {}
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) {}
}
