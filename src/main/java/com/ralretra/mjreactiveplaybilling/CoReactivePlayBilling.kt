/*
 * Turns Google Play Billing callbacks into Kotlin coroutines and flows, as extension functions on
 * ReactivePlayBilling. One-shot requests (owned purchases, product details, acknowledgement,
 * billing country) suspend until their single listener callback resumes them or, for product
 * details, call the billing-ktx suspending query directly. Connection and purchase launches are
 * callbackFlows that stay open until the collector cancels. Every function except the two
 * launchers first calls isReady and connectionState on billingClient with its own name. The
 * launchers share purchaseUpdatesListeners: each puts a sender lambda under a product ID and under
 * the null key before launching, and removes both when the launch fails or the flow closes.
 */
package com.ralretra.mjreactiveplaybilling

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse.AcknowledgePurchaseFailure
import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse.AcknowledgePurchaseSuccess
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult.ConnectionFailure
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult.ConnectionSuccess
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse.PurchaseUpdatedFailure
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsResponse
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsResponse.SkuDetailsFailure
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsResponse.SkuDetailsSuccess
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Emits one ConnectionResult per listener callback and keeps the flow open after success, so a
 * later disconnect also reaches the collector as a ConnectionFailure with no response code;
 * awaitClose is needed because a callbackFlow whose block returns without it fails with
 * IllegalStateException.
 */
suspend fun ReactivePlayBilling.coConnect(): Flow<ConnectionResult> {
  return callbackFlow {
    billingClient.apply {
      isReady("coConnect")
      connectionState("coConnect")

      startConnection(object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
          Timber.d("MJRxBilling coConnect() callback: DISCONNECTED")
          // trySend does not suspend, so it is usable from the billing callback; if the channel is
          // already closed the result is dropped.
          trySend(ConnectionFailure())
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
          Timber.d("MJRxBilling coConnect() callback: $billingResult")

          if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            trySend(ConnectionSuccess(billingResult.responseCode))

          } else {
            trySend(ConnectionFailure(billingResult.responseCode))
          }
        }
      })

      awaitClose { channel.close() }
    }
  }
}

/**
 * Unlike the other queries, a non-OK response is thrown as QueryPurchasesException carrying the
 * response code and debug message, so callers must catch it; on OK the purchase list is returned
 * as the listener gave it, possibly empty.
 */
suspend fun ReactivePlayBilling.coQueryPurchases(productType: String): List<Purchase> {
  return suspendCoroutine { continuation ->
    val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()

    billingClient.apply {
      isReady("coQueryPurchases")
      connectionState("coQueryPurchases")

      queryPurchasesAsync(
              params,
              object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                        billingResult: BillingResult,
                        purchaseList: MutableList<Purchase>
                ) {
                  Timber.d(
                          "MJRxBilling coQueryPurchases  billingResult: $billingResult purchaseList: $purchaseList"
                  )

                  if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resume(purchaseList)

                  } else {
                    continuation.resumeWithException(
                            QueryPurchasesException("Failed to query purchases",
                                    billingResult.responseCode,
                                    billingResult.debugMessage))
                  }
                }
              })
    }
  }
}

suspend fun ReactivePlayBilling.coQuerySkuDetailsAsync(
  productType: String,
  purchaseIDs: List<String>
): SkuDetailsResponse {

  // Builds one Product per ID, all with the same productType; for IDs "a" and "b" the query asks
  // for two products, and duplicate IDs are not merged.
  val allProducts: MutableList<QueryProductDetailsParams.Product> = mutableListOf()

  purchaseIDs.forEach {purchaseID ->
    val product = QueryProductDetailsParams.Product.newBuilder().setProductId(purchaseID).setProductType(productType).build()
    allProducts.add(product)
  }

  val params = QueryProductDetailsParams.newBuilder()
          .setProductList(allProducts)
          .build()

  billingClient.apply {
    isReady("coQuerySkuDetailsAsync")
    connectionState("coQuerySkuDetailsAsync")

    // billing-ktx suspending extension, so there is no listener or continuation here; it returns
    // the result and the nullable details list together.
    val response = queryProductDetails(params)

    val billingResult = response.billingResult
    val productDetailsList = response.productDetailsList
    val productDetails = productDetailsList?.toMutableList()
    Timber.d("MJRxBilling coQuerySkuDetailsAsync callback: $billingResult , $productDetails")

    // An OK response with a null details list still yields SkuDetailsSuccess(OK, empty list); any
    // other code yields SkuDetailsFailure and drops whatever details came back.
    val result = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      SkuDetailsSuccess(billingResult.responseCode, productDetails ?: mutableListOf())
    } else {
      SkuDetailsFailure(billingResult.responseCode)
    }
    return result
  }
}

suspend fun ReactivePlayBilling.coAcknowledgePurchase(purchaseToken: String): AcknowledgePurchaseResponse {

  val params =
          AcknowledgePurchaseParams.newBuilder()
                  .setPurchaseToken(purchaseToken)
                  .build()

  // Suspends only until the acknowledgement listener fires, resuming with the raw BillingResult so
  // the mapping below runs in the caller's coroutine.
  val billingResult: BillingResult = suspendCoroutine {continuation ->

    billingClient.apply {
      isReady("coAcknowledgePurchase")
      connectionState("coAcknowledgePurchase")

      acknowledgePurchase(
              params,
              object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(ackResult: BillingResult) {
                  continuation.resume(ackResult)
                }
              })

    }

  }
  Timber.d("MJRxBilling coAcknowledgePurchase callback: billingResult: $billingResult")

  // Only BillingResponseCode.OK counts as success; every other code, including errors, becomes
  // AcknowledgePurchaseFailure with that code.
  return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) AcknowledgePurchaseSuccess(billingResult.responseCode)
        else AcknowledgePurchaseFailure(billingResult.responseCode)
}

fun ReactivePlayBilling.coPurchaseItem(
  purchaseID: String,
  productID: String,
  activity: Activity,
  productDetails: ProductDetails,
  productType: String
): Flow<PurchasesUpdatedResponse> {
  // productID is used only as the listener key, while purchaseID and productType go to
  // generateFlowParams; the lambdas are stored before launchBillingFlow so they exist as soon as
  // the billing UI starts.
  return callbackFlow {
    val flowParams = generateFlowParams(productType, purchaseID, productDetails)
    purchaseUpdatesListeners[productID] = { response: PurchasesUpdatedResponse ->
      trySend(response)
    }
    // Add an observer for updatedPurchases under the null key.
    purchaseUpdatesListeners[null] = { response: PurchasesUpdatedResponse ->
      trySend(response)
    }
    // Only the null-key entry is shared, so a second launcher started before this flow closes
    // replaces it, and whichever flow closes first removes it for both.
    val result = billingClient.launchBillingFlow(activity, flowParams)
    Timber.d("MJRxBilling coPurchaseItem launchBillingFlow - $result ")

    // A failed launch removes both listeners and emits one PurchaseUpdatedFailure, but the flow
    // stays open until the collector cancels.
    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
      purchaseUpdatesListeners.remove(productID)
      purchaseUpdatesListeners.remove(null)
      trySend(PurchaseUpdatedFailure(result.responseCode))
    }

    // Runs on cancellation or close, so the map drops both lambdas and no later response is sent
    // into a dead channel.
    awaitClose {
      purchaseUpdatesListeners.remove(productID)
      purchaseUpdatesListeners.remove(null)
      channel.close()
    }
  }
}

fun ReactivePlayBilling.coUpgradeOrDowngradeSubscription(
  purchaseTokenOfOriginalSubscription: String,
  @BillingFlowParams.SubscriptionUpdateParams.ReplacementMode desiredProrationMode: Int,
  upgradeOrDowngradeSkuDetails: ProductDetails,
  activity: Activity
): Flow<PurchasesUpdatedResponse> {
  return callbackFlow {
    // The old purchase token and replacement mode tell Play which subscription is replaced and how
    // the change is applied.
    val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(purchaseTokenOfOriginalSubscription)
            .setSubscriptionReplacementMode(desiredProrationMode)
            .build()
    // Uses the first subscription offer's token: details with a null offer list throw
    // NullPointerException here, and an empty list throws IndexOutOfBoundsException, both inside
    // the flow.
    val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(upgradeOrDowngradeSkuDetails)
                    .setOfferToken(upgradeOrDowngradeSkuDetails.subscriptionOfferDetails?.get(0)?.offerToken!!)
                    .build()
    )
    // Keyed by the new product's ID from its details rather than by a separate argument.
    purchaseUpdatesListeners[upgradeOrDowngradeSkuDetails.productId] = { response: PurchasesUpdatedResponse ->
      trySend(response)
    }
    // Add an observer for updatedPurchases under the null key.
    purchaseUpdatesListeners[null] = { response: PurchasesUpdatedResponse ->
      trySend(response)
    }
    val flowParams = BillingFlowParams.newBuilder()
            .setSubscriptionUpdateParams(updateParams)
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
    val result = billingClient.launchBillingFlow(activity, flowParams)
    Timber.d("MJRxBilling launchBillingFlow coUpgradeOrDowngradeSubscription $result")
    // Same failure handling as coPurchaseItem: listeners removed, one failure emitted, flow left
    // open.
    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
      purchaseUpdatesListeners.remove(upgradeOrDowngradeSkuDetails.productId)
      purchaseUpdatesListeners.remove(null)
      trySend(PurchaseUpdatedFailure(result.responseCode)
      )
    }
    awaitClose {
      purchaseUpdatesListeners.remove(upgradeOrDowngradeSkuDetails.productId)
      purchaseUpdatesListeners.remove(null)
      channel.close()
    }
  }
}

/**
 * Never throws for billing errors; callers get null both for a non-OK response and for an OK
 * response without a config, and cannot tell the two apart.
 */
suspend fun ReactivePlayBilling.getCountryCode(): String? {
  return suspendCoroutine { continuation ->
    val params = GetBillingConfigParams.newBuilder().build()

    billingClient.apply {
      isReady("getCountryCode")
      connectionState("getCountryCode")

      getBillingConfigAsync(params, object : BillingConfigResponseListener {
        override fun onBillingConfigResponse(billingResult: BillingResult, billingConfig: BillingConfig?) {
          Timber.d("MJRxBilling getCountryCode  billingResult: $billingResult billingConfig: $billingConfig")

          val countryCode = if(billingResult.responseCode == BillingClient.BillingResponseCode.OK && billingConfig != null) {
            billingConfig.countryCode
          } else {
            null
          }

          continuation.resume(countryCode)
        }
      })
    }
  }
}
