package com.mj.callapp.ui.gui.signup

import app.errors.EmptyProduct
import app.errors.EmptyProductException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.coConnect
import com.ralretra.mjreactiveplaybilling.coQuerySkuDetailsAsync
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.mj.callapp.getProductDetailsOrEmpty
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Caches the subscription products retrieved from the store, so that products already
 * fetched are not queried from the Play Store again.
 */
object SubscriptionStore {

    var productIds = listOf<String>()

    var subscriptionType = ""
    var productDetails: List<ProductDetails> = listOf()

    /**
     * Get subscription list from store, while also caching the results in SubscriptionStore,
     * so that we don't have to invoke repeated call to Play store to fetch subs plans,
     * if we've already fetched the product details before.
     */
    suspend fun fetchSubscriptionDetails(
        ids: List<String>,
        billingClient: ReactivePlayBilling,
        type: String = BillingClient.ProductType.SUBS
    ): List<ProductDetails> {
        // Only ids absent from the cache are queried. If none are missing, the whole cache is
        // returned, so with products a and b cached, a request for a alone gets both.
        val missingProducts = ids.filter { productId ->
            productDetails.none { product ->
                product.productId == productId
            }
        }
        Timber.d("getSubscriptionListFromStore missingProducts $missingProducts")
        if (missingProducts.isEmpty()) {
            Timber.d("returning cached stored products $productDetails")
            return productDetails
        }

        // Waits for the first connection result only; a failure throws before any query is made.
        billingClient.coConnect().first().let {
            when (it) {
                is ConnectionResult.ConnectionSuccess -> {}
                is ConnectionResult.ConnectionFailure -> throw Exception("Problem in querying SkuDetails")
            }
        }
        val skuDetailsParamMonthly = billingClient.coQuerySkuDetailsAsync(
            productType = type,
            purchaseIDs = missingProducts
        )
        // A non-OK response or an empty product list throws and leaves the cache unchanged.
        if (skuDetailsParamMonthly.result != BillingClient.BillingResponseCode.OK) {
            Timber.e("Error querying sku details ${skuDetailsParamMonthly.result} , ${skuDetailsParamMonthly.skuDetailsList}")
            throw Exception("Error during query sku details - SkuDetails retrieved is empty")
        }

        val newProducts = skuDetailsParamMonthly.getProductDetailsOrEmpty()
        if (newProducts.isEmpty())
            throw EmptyProductException(EmptyProduct.FROM_STORE)

        Timber.d("getSubscriptionListFromStore newProducts $newProducts")

        SubscriptionStore.apply {
            // New products are appended, never replacing old ones, so the returned list holds
            // everything fetched so far, not just the ids asked for.
            productDetails += newProducts
        }
        Timber.d("getSubscriptionListFromStore storeProductDetailsList ${SubscriptionStore.productDetails}")
        return SubscriptionStore.productDetails
    }
}
