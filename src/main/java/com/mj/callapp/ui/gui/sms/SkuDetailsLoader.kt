/*
 * Loads Play Billing product details for one SKU and publishes progress through shared observable
 * fields. fetchDetails moves detailsState to InProgress, then either stores a price label in
 * skuState and sets FetchDone, or sets QuerySkuError and calls onFailure; after an error a later
 * call fetches again.
 */
package com.mj.callapp.ui.gui.sms

import androidx.databinding.ObservableField
import com.android.billingclient.api.ProductDetails
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.ui.gui.signup.SubscriptionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object SkuDetailsLoader {
    val skuState = ObservableField("")
    val detailsState = ObservableField<FetchState>(FetchState.NotApplicable)

    suspend fun fetchDetails(sku: String, billing: ReactivePlayBilling, onFailure: () -> Unit) {
        val state = detailsState.get()
        // Skip if details are already loaded or a fetch is running
        if (state is FetchState.FetchDone || state is FetchState.InProgress) {
            return
        }
        try {
            detailsState.set(FetchState.InProgress)
            val details: ProductDetails = SubscriptionStore.fetchSubscriptionDetails(listOf(sku), billing).let {
                // Only the entry whose productId equals sku counts; with no match the lookup
                // fails.
                it.find { it.productId == sku } ?: throw Exception("Empty product details")
            }
            // The label is stored before FetchDone is published, so observers of FetchDone find
            // skuState already filled.
            skuState.set(SubscriptionPriceFormatter.getPriceLabel(details))
            detailsState.set(FetchState.FetchDone(details))
        } catch (e: Exception) {
            detailsState.set(FetchState.QuerySkuError)
            Timber.e(e, "Error while fetching SKU details")
            // onFailure always runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                onFailure.invoke()
            }
        }
    }
}
