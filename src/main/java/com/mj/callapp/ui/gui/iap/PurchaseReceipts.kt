/*
 * Turns Google Play Billing purchases into receipt strings and purchase records. A receipt
 * Base64-encodes the purchase's original JSON and its signature separately (UTF-8, no line
 * wrapping). Both are wrapped in SignedPurchaseData, serialized with Gson and Base64-encoded
 * again. fetchPendingSubscriptionReceipt connects to billing, queries subscriptions and runs them
 * through processPurchases. processPurchases keeps only purchased, unacknowledged purchases, as
 * toPendingPurchases does.
 */
package com.mj.callapp.ui.gui.iap

import app.billing.SignedPurchaseData
import app.model.PendingPurchase
import app.model.PurchaseDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.coConnect
import com.ralretra.mjreactiveplaybilling.coQueryPurchases
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import kotlinx.coroutines.flow.first
import timber.log.Timber
import kotlin.text.Charsets

object PurchaseReceipts {

/**
 * Each field is encoded on its own before the wrapper is serialized. The result is therefore
 * Base64 of JSON whose two values are themselves Base64.
 */
fun encodePurchase(purchase: Purchase, gson: Gson): String =
    SignedPurchaseData(
        android.util.Base64.encodeToString(
            purchase.originalJson.toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        ),
        android.util.Base64.encodeToString(
            purchase.signature.toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        )
    ).run {
        // NO_WRAP keeps the outer string on one line, as it does for the inner values.
        android.util.Base64.encodeToString(
            gson.toJson(this).toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        )
    }

/**
 * Follows the same steps as encodePurchase, but for a history record.
 */
fun encodePurchaseHistoryRecord(purchase: PurchaseHistoryRecord, gson: Gson): String =
    SignedPurchaseData(
        android.util.Base64.encodeToString(
            purchase.originalJson.toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        ),
        android.util.Base64.encodeToString(
            purchase.signature.toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        )
    ).run {
        android.util.Base64.encodeToString(
            gson.toJson(this).toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        )
    }

suspend fun fetchPendingSubscriptionReceipt(billing: ReactivePlayBilling): String? =
    try {
        // Only the first connection result emitted is awaited. Any result other than success
        // yields null.
        when (billing.coConnect().first()) {
            is ConnectionResult.ConnectionSuccess -> {
                Timber.i("MJ: Billing Connection successful")
                val fetchedPurchases = billing.coQueryPurchases("subs")
                val pendingReceipts = processPurchases(fetchedPurchases, Gson())
                if (pendingReceipts.isNotEmpty()) {
                    Timber.i("MJ: Pending transactions found for subs")
                    // When several purchases qualify, only the first one's receipt is returned.
                    pendingReceipts.first().receipt
                } else {
                    Timber.i("MJ: No pending transactions for subs")
                    null
                }
            }
            else -> {
                Timber.d( "MJ: Billing Connection failed or unknown result")
                null
            }
        }
    } catch (exception: Exception) {
        // Every exception ends as null, so a caller sees the same result for an error as for no
        // pending subscription.
        Timber.e(exception, "MJ: Error while fetching receipt")
        null
    }

fun processPurchases(fetchedPurchases: List<Purchase>, gson: Gson): List<PurchaseDetails> {
    return if (fetchedPurchases.isEmpty()) {
        Timber.v("MJ: processPurchases fetchedPurchases is empty")
        emptyList()
    } else {
        fetchedPurchases
            .filter { it.purchaseState == PurchaseState.PURCHASED }
            .filter { !it.isAcknowledged }
            .mapNotNull { purchase ->
                PurchaseDetails().apply {
                    receipt = encodePurchase(purchase, gson)
                    // Only the first product id is kept. An empty products list would throw here.
                    productId = purchase.products.first()
                }.takeIf { pd -> purchase.orderId?.let {
                    pd.orderId = it
                    // This value is null when the purchase carries no account identifiers.
                    pd.purchaseId = purchase.accountIdentifiers?.obfuscatedAccountId
                    pd.purchaseToken = purchase.purchaseToken
                    Timber.v("MJ: processPurchases purchaseResult: $pd")
                    true
                } ?: false }
            }
            .also { Timber.i("MJ: processPurchases purchaseResult to server $it") }
    }
}

/**
 * Purchased, unacknowledged purchases read from their Google Play JSON.
 */
fun toPendingPurchases(purchases: List<Purchase>, gson: Gson): List<PendingPurchase> =
    purchases
        .filter { it.purchaseState == PurchaseState.PURCHASED && !it.isAcknowledged }
        .map { gson.fromJson(it.originalJson, PendingPurchase::class.java) }
}
