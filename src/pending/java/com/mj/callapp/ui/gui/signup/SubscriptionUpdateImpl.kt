package com.mj.callapp.ui.gui.signup

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.model.PurchaseUpdate
import app.model.SignUpParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientException
import com.ralretra.mjreactiveplaybilling.exceptions.throwSelf
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.R
import com.mj.callapp.data.util.findPlatformException
import com.mj.callapp.ui.logBlockedEvent
import com.mj.callapp.ui.gui.main.MainActivity
import billing.BillingRepository
import io.reactivex.functions.Consumer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class SubscriptionUpdateImpl {
    /**
     * Both lateinit fields must be assigned before any flow is collected; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var appServices: AppServices
    private lateinit var utility: PurchaseUtility

    /**
     * Adapts a Kotlin lambda to the Consumer interface. Each accept call passes its argument
     * straight through, null included.
     */
    private class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer {
        override fun accept(o: Any?) {
            function(o)
        }
    }

    private fun handleSwitchError(activity: Activity, productName: String?, e: Throwable?) {
        // A null error shows and logs nothing, and the activity stays open.
        if (e != null) {
            val errorMessage: String = e.getUserVisibleMessage()
            Timber.d("Could not switch to new subscription $productName: $errorMessage")
            // The toast, finish and navigation run on the main thread through MainScope, so this
            // method may be called from a background thread.
            MainScope().launch {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.subscription_switch_error, errorMessage),
                    Toast.LENGTH_LONG
                )
                    .show()
                // The activity is finished first, and the user is then sent to the dialer tab.
                activity.finish()
                MainActivity.navigateTo(activity, MainActivity.Tab.DIALER)
            }
        }
    }

    private class ResultMappingFlow(
        private val upstream: Flow<SignUpResult2>,
        private val signUp: SubscriptionUpdateImpl,
        private val activity: Activity,
        private val provisioning: SignUpParams,
        private val detail: String?
    ) : Flow<ProvisioningState> {
        /**
         * Every upstream result is mapped to exactly one downstream state, in the same order.
         */
        override suspend fun collect(collector: FlowCollector<ProvisioningState>) =
            upstream.collect(
                ResultMappingCollector(
                    collector,
                    signUp,
                    activity,
                    provisioning,
                    detail
                )
            )
    }

    // Maps sign-up results to provisioning states and records analytics for failures.
    private class ResultMappingCollector(
        private val downstream: FlowCollector<ProvisioningState>,
        private val signUp: SubscriptionUpdateImpl,
        private val activity: Activity,
        private val params: SignUpParams,
        private val detail: String?
    ) : FlowCollector<SignUpResult2> {
        override suspend fun emit(value: SignUpResult2) {
            downstream.emit(when (value) {
                is SignUpResult2.Success ->
                    ProvisioningState.ProvisioningSuccess(value.provisioningResult)

                is SignUpResult2.Failure -> {
                    // A failure wrapping a platform exception is logged as a blocked partial-token
                    // provision; any other failure is tracked as a transition failure. Both cases
                    // still emit ProvisioningFailure.
                    val platformException = value.error.findPlatformException()
                    if (platformException != null) {
                        logBlockedEvent(
                            "SubscriptionUpdate",
                            "post-transition-success",
                            platformException.account?.errorMessage,
                            "",
                            AnalyticsEvent.PARTIAL_TOKEN_PROVISION,
                            signUp.appServices.analyticsTracker,
                        )
                    } else {
                        // A null detail is sent as an empty label.
                        signUp.appServices.analyticsTracker.trackEvent(
                            category = "Provisioning Failure",
                            action = AnalyticsEvent.TRANSITION,
                            label = detail ?: "",
                            productNumber = params.planId
                        )
                    }
                    ProvisioningState.ProvisioningFailure(value.error )
                }
                else ->
                    ProvisioningState.PostPaymentProcessing(
                        PurchaseUpdate(
                            activity.getString(R.string.post_payment_processing, params.productName)
                        )
                    )
            })
        }
    }

    private fun purchaseFlow(
        purchasesResult: PurchasesUpdatedResponse,
        purchases: BillingRepository,
        productDetails: ProductDetails,
        signUp: SubscriptionUpdateImpl,
        provisioning: SignUpParams,
        activity: Activity,
        purchaseType: String,
        launcher: ActivityResultLauncher<IntentSenderRequest>
    ): Flow<ProvisioningState> = flow {
        when (purchasesResult) {
            is PurchasesUpdatedResponse.PurchaseUpdatedFailure -> {
                Timber.d("Failed purchase purchase-id = ${purchases.purchaseId}, product-id=${purchases.productId}")
                // throwSelf always throws. Only BillingClientException becomes a PurchaseFailure
                // state; any other throwable escapes and ends the flow with an error.
                try {
                    purchasesResult.throwSelf()
                } catch (e: BillingClientException) {
                    emit(ProvisioningState.PurchaseFailure(e, e.errorMessage))
                }
            }

            is PurchasesUpdatedResponse.PurchasesUpdatedSuccess -> {
                // A null purchase list emits nothing. Only purchases that include this product are
                // handled, one after another, so a response carrying purchases for other products
                // leaves them untouched.
                purchasesResult.purchases?.filter { productDetails.productId in it.products }
                    ?.forEach { purchase ->
                        when (purchase.purchaseState) {
                            Purchase.PurchaseState.PURCHASED -> {
                                Timber.i("Successful Purchase purchase-id ${purchases.purchaseId}  product-id ${purchases.productId}")
                                // The purchase is handled and provisioning finished before its
                                // states are observed.
                                signUp.utility.handlePurchase(purchase, productDetails)
                                signUp.utility.finishProvisioning(provisioning)
                                // emitAll suspends until the observed flow for this purchase
                                // completes, so a second matching purchase is only handled after
                                // the first one's states have all been emitted.
                                emitAll(
                                    signUp.observePurchaseFor(
                                        purchases,
                                        purchase,
                                        activity,
                                        provisioning,
                                        purchaseType,
                                        launcher
                                    )
                                )
                            }

                            Purchase.PurchaseState.PENDING -> {
                                Timber.i("Pending Purchase purchase-id = ${purchases.purchaseId} product-id=${purchases.productId}")
                                emit(
                                    ProvisioningState.PostPaymentProcessing(
                                        PurchaseUpdate("Pending Purchase")
                                    )
                                )
                            }

                            else -> {
                                Timber.i("Unexpected purchase purchase-id = ${purchases.purchaseId}, product-id=${purchases.productId}")
                                emit(
                                    ProvisioningState.PostPaymentProcessing(
                                        PurchaseUpdate("Purchase in unspecified state")
                                    )
                                )
                            }
                        }
                    }
            }
        }
    }

    private suspend fun handlePurchaseError(
        collector: FlowCollector<ProvisioningState>,
        throwable: Throwable,
        errorType: PurchaseType
    ) {
        // The error is logged and turned into a PurchaseFailure state instead of being rethrown,
        // so the collector keeps running.
        Timber.e(throwable, "Failure in " + errorType.name)
        collector.emit(
            ProvisioningState.PurchaseFailure(
                throwable,
                throwable.getUserVisibleMessage()
            )
        )
    }
}
