/*
 * Turns each billing purchase update into a cold flow of PurchaseFlowState. A new
 * PurchaseFlowLambda is built for every response and used as the flow body, and its exceptions go
 * to a handler chosen by purchase type.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import billing.BillingRepository
import com.android.billingclient.api.ProductDetails
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.model.SignUpParams

/**
 * Maps a purchase update to a flow run by [PurchaseFlowLambda]; errors from
 * that flow are handled by [PurchaseErrorHandler].
 */
internal class PurchaseUpdateLambda(
    private val billingRepository: BillingRepository,
    private val productDetails: ProductDetails?,
    private val impl: SubscriptionUpdateImpl,
    private val signUpParams: SignUpParams?,
    private val activity: Activity,
    private val subscriptionName: String,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val purchaseType: PurchaseType
) {
    operator fun invoke(response: PurchasesUpdatedResponse): Flow<PurchaseFlowState> {
        // Built fresh on every call so that each response gets its own instance; purchaseType is
        // not passed here and is used only for error handling.
        val purchaseFlow = PurchaseFlowLambda(
            response = response, billingRepository = billingRepository, productDetails = productDetails, impl = impl,
            signUpParams = signUpParams, activity = activity, subscriptionName = subscriptionName, launcher = launcher
        )
        // Nothing runs until the flow is collected, and catch only handles exceptions thrown by
        // the lambda upstream, not those thrown downstream by the collector.
        return flow(purchaseFlow).catch(PurchaseErrorHandler(purchaseType))
    }
}
