/*
 * Runs the post-purchase provisioning steps in order and reports progress through signUp with a
 * string resource before each stage. It updates the store, acknowledges the purchase token, syncs
 * calls and contacts, and waits for the subscription. It then resolves a country code and emits
 * the prepared subscription flow into the collector. Each step suspends until it finishes, so an
 * exception stops every later step.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.ralretra.mjreactiveplaybilling.coAcknowledgePurchase
import com.mj.callapp.AppResources
import com.mj.callapp.ui.LocationManager
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import billing.BillingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.rx2.await

private class PurchaseFlow(
    private val signUp: suspend (Int) -> Unit,
    private val subscriptionUpdate: SubscriptionUpdateImpl,
    private val signUpParams: SignUpParams,
    private val productResult: SubscriptionPurchaseResult,
    private val purchase: Purchase,
    private val subscriptionId: String,
    private val billingRepository: BillingRepository,
    private val activity: Activity,
    private val launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>
) {
    /**
     * Only the states from prepareSubscriptionFlow reach the collector; earlier progress is
     * reported only through signUp.
     */
    suspend fun collectTo(collector: FlowCollector<ProvisioningState>) {

        signUp(AppResources.StringResources.updating_subscription)
        subscriptionUpdate.appServices.authorizationService().updateStore(signUpParams, productResult)

        // Acknowledge the purchase through Play Billing
        signUp(AppResources.StringResources.acknowledging_purchase)
        subscriptionUpdate.appServices.playBilling().coAcknowledgePurchase(purchase.purchaseToken)

        // Sync calls and contacts, then wait for the subscription
        signUp(AppResources.StringResources.syncing_account)
        syncAndWait(
            callsSyncCommand = subscriptionUpdate.purchaseUiState.callsSyncCommand(),
            pushOutContactsCommand = subscriptionUpdate.purchaseUiState.pushOutContactsCommand(),
            analyticsTracker = subscriptionUpdate.appServices.analyticsTracker(),
            subscriptionId = subscriptionId
        )
        signUp(AppResources.StringResources.waiting_for_subscription)
        // awaitSubscriptionFor runs on the main dispatcher, and the rest of the method then
        // continues on the caller's context.
        withContext(Dispatchers.Main) {
            subscriptionUpdate.awaitSubscriptionFor(
                signUpParams.subscriptionId,
                subscriptionUpdate.purchaseUiState.subscriptionRepository()
            )
        }

        timber.log.Timber.d(
            "Acknowledged transition purchase-id = ${billingRepository.purchaseId}, product-id=${billingRepository.productId}"
        )

        signUp(AppResources.StringResources.preparing_sign_up)
        // Use the known country code, otherwise ask for location permission when the account tracks location
        val country = when (val countryCode = LocationManager.countryCode) {
            ""   -> null
            else -> countryCode
        } ?: run {
            // Reached only when LocationManager.countryCode is empty; the Rx account data is
            // awaited so that trackLocation can be read.
            val trackLocation = subscriptionUpdate.purchaseUiState.accountRepository().getAccountData().await().trackLocation
            timber.log.Timber.d("SubscriptionUpdate: Value of trackLocation is $trackLocation")
            // Only a trackLocation of 1 leads to a permission request. If that request returns
            // null, an empty string is used, so country stays non-null and the overload that takes
            // a country is still chosen. Any other value leaves country null.
            when (trackLocation) {
                1    -> {
                    subscriptionUpdate.requestLocationPermissionFor(activity, launcher) ?: ""
                }
                else -> null
            }
        }

        // A null country selects the overload without a country argument; otherwise the resolved
        // code is passed on.
        val params = when (country) {
            null -> subscriptionUpdate.prepareSubscriptionFlow(
                signUpParams,
                productResult.productID,
                activity,
                subscriptionId
            )
            else -> subscriptionUpdate.prepareSubscriptionFlow(
                signUpParams,
                productResult.productID,
                activity,
                subscriptionId,
                country
            )
        }
        // Forwards every state of the prepared flow to the collector, so collectTo returns only
        // after that flow completes.
        collector.emitAll(params)
    }
}
