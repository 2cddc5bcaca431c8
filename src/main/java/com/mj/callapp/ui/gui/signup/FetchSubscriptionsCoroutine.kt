package com.mj.callapp.ui.gui.signup

import io.reactivex.SingleEmitter
import app.model.CreateAccountResult
import app.model.IapProductsListModel

/**
 * Fetches the billing details of the account's products and emits the merged list
 */
suspend fun fetchSubscriptionsCoroutine(
    createAccountResult: CreateAccountResult,
    viewModel: SignUpViewModel,
    singleEmitter: SingleEmitter<List<IapProductsListModel>>
) {
    try {
        // A null products list throws here; the catch turns it, like any fetch failure, into
        // onError, so the Single always ends with one result.
        val productIds = createAccountResult.products!!.map { it.productId }
        val productDetails = SubscriptionStore.fetchSubscriptionDetails(productIds, viewModel.reactiveBilling)
        
        // Merge the fetched ProductDetails into the product models
        val subscriptions = mergeProductDetails(
            createAccountResult.products!!,
            productDetails
        )
        
        singleEmitter.onSuccess(subscriptions)
    } catch (e: Exception) {
        singleEmitter.onError(e)
    }
}
