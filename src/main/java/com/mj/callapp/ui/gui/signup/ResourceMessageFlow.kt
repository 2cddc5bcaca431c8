/*
 * Turns a string resource id into a localized product title and streams pending-purchase states
 * for the repository's current purchase and product ids into the given collector.
 */
package com.mj.callapp.ui.gui.signup

import billing.BillingRepository
import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

private class ResourceMessageFlow(
    private val subscriptionUpdate: SubscriptionUpdateImpl,
    private val activity: Activity,
    private val billingRepository: BillingRepository,
    private val collector: FlowCollector<ProvisioningState>
) {
    /**
     * Suspends until the pending-purchase flow completes, because collect returns only then.
     */
    suspend operator fun invoke(stringId: Int) {
        subscriptionUpdate.purchaseUtility.observePendingPurchase(
            productTitle = activity.getString(stringId),
            purchaseId = billingRepository.purchaseId,
            productId = billingRepository.productId
        ).collect(FlowCollectorAdapter(collector))
    }
}
