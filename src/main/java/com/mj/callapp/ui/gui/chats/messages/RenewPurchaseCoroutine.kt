/*
 * Starts an SMS renewal purchase for the activity and keeps collecting its results. The activity's
 * smsEnabled flag is raised at the start and cleared either by the result collector or on failure.
 */
package com.mj.callapp.ui.gui.chats.messages

import com.android.billingclient.api.ProductDetails
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.mj.callapp.ui.gui.sms.CASmsPurchaseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * Suspends for as long as the purchase flow is collected, so it returns only through an exception
 * or cancellation.
 */
internal suspend fun MessageListActivity.renewPurchase(scope: CoroutineScope, productDetails: ProductDetails) {
    try {
        // Raised before the purchase starts. Both RenewResultCollector and the catch block below
        // reset it to false.
        viewModel.smsEnabled.set(true)
        // The six arguments are the activity, the three parts of purchaseParams, the renewal type
        // and the chosen product.
        val purchaseFlow = this.purchaseSms.invoke(
            this,
            viewModel.purchaseParams.first,
            CASmsPurchaseType.CA_SMS_RENEW,
            productDetails,
            viewModel.purchaseParams.second,
            viewModel.purchaseParams.third
        )
        // Collecting the state flow never completes normally
        purchaseFlow
            .stateIn(scope)
            .collect(RenewResultCollector(this))
    } catch (e: Exception) {
        // A CancellationException is also an Exception, so cancelling the scope ends here too: the
        // flag is reset, the failure is logged, and the cancellation is not rethrown.
        viewModel.smsEnabled.set(false)
        Timber.e("${CASmsPurchaseType.CA_SMS_RENEW} invoke failed ${e.getUserVisibleMessage()}")
    }
}
