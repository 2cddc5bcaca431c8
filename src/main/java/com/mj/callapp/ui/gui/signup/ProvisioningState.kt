package com.mj.callapp.ui.gui.signup

import app.model.PurchaseUpdate
import app.model.SignInResult

/**
 * Outcomes of payment and provisioning; only PurchaseFailure allows a null error, while
 * ProvisioningFailure always carries an Exception.
 */
sealed class ProvisioningState {

    data class PostPaymentProcessingUpdate(val update: PurchaseUpdate) : ProvisioningState()

    data class ProvisioningSuccess(val signInResult: SignInResult) : ProvisioningState()

    data class ProvisioningFailure(val error: Exception) : ProvisioningState()

    /**
     * Purchase failures. errorMsg describes the failure; error holds the thrown exception, if any.
     */
    data class PurchaseFailure(val error: Throwable? = null, val errorMsg: String) : ProvisioningState()
}
