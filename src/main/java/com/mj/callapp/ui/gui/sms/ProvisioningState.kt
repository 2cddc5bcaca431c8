/*
 * Four outcomes of the purchase and provisioning flow; because the class is sealed, a when over
 * them can be exhaustive, and PurchaseFailure needs a message but its cause is optional.
 */
package com.mj.callapp.ui.gui.sms

import app.model.PurchaseUpdate

/** States of the purchase and provisioning flow. */
sealed class ProvisioningState {
    data class PostPaymentProcessingUpdate(val update: PurchaseUpdate) : ProvisioningState()
    data class ProvisioningSuccess(val token: String) : ProvisioningState()
    data class ProvisioningFailure(val error: Exception) : ProvisioningState()
    data class PurchaseFailure(
        val error: Throwable? = null,
        val errorMsg: String
    ) : ProvisioningState()
}
