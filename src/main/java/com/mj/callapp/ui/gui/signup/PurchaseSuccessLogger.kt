/*
 * Logs a provisioning state with the purchase and product ids, which are read from the billing
 * repository at call time.
 */
package com.mj.callapp.ui.gui.signup

import billing.BillingRepository

private class PurchaseSuccessLogger(private val billingRepository: BillingRepository) {
    fun log(it: ProvisioningState) {
        timber.log.Timber.d("Successful purchase purchase-id = ${billingRepository.purchaseId}, product-id=${billingRepository.productId} - $it")
    }
}
