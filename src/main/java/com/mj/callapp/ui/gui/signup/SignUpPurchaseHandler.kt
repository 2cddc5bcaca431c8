/*
 * Handles sign-up after payment: it saves sign-up data, reports order and purchase status, builds
 * a purchase record and registers the account. Registration retries are bounded by a timeout.
 * Callers collect the returned flows of ProvisioningState or SignUpResult. provisionWithRetry
 * calls provisionUser again and again until it succeeds or the timeout is used up.
 */
package com.mj.callapp.ui.gui.signup

import app.analytics.events.AnalyticsEvent as ProductType
import app.account.RegisterAccountUseCase
import billing.BillingRepository
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.mj.callapp.ui.gui.iap.PurchaseReceipts
import app.model.PurchaseUpdate
import app.model.SignInResult
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.usecase.FourParamObservableUseCase
import kotlin.time.Duration
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class SignUpPurchaseHandler(val signUpProvider: SubscriptionSignupDependencies) {
    fun signUp(signUpParams: SignUpParams) {
        // Runs as fire-and-forget: the save starts on subscription and its result, success or
        // error, is only logged, so the caller never learns whether it was stored.
        signUpProvider.saveSignUpDataUseCase
            .execute(signUpParams)
            .subscribe(
                { Timber.d("MJ:Realm Insertion successful $signUpParams") },
                { error -> Timber.d("MJ:Realm Insertion failed $error") }
            )
    }

    suspend fun observePendingPurchase(
        productTitle: String,
        purchaseId: String,
        productId: String,
    ): Flow<ProvisioningState> = flow {
        // The flow is cold, so each collection logs the ids and emits one update whose status
        // message is the product title.
        Timber.d("Pending Purchase purchase-id = $purchaseId, product-id=$productId")
        val msg = productTitle
        emit(
            ProvisioningState.PostPaymentProcessingUpdate(
                update =
                    PurchaseUpdate(
                        statusMsg = msg,
                    ),
            ),
        )
    }

    /**
     * Delegates to buildPurchaseRecord with the Gson held by signUpProvider.
     */
    fun createPurchaseRecord(
        purchaseDetails: BillingRepository,
        purchase: Purchase,
    ): SubscriptionPurchaseResult = buildPurchaseRecord(purchaseDetails, purchase, signUpProvider.gson)

    fun reportPurchaseError(
        error: Throwable,
        purchaseDetails: BillingRepository,
    ): Flow<ProvisioningState> {
        // The error is logged when this function is called, not when the flow is collected, so it
        // is logged once however often the flow is collected.
        Timber.e(
            error,
            "Error after successful payment - ${error.getUserVisibleMessage()}. purchase-id = ${purchaseDetails.purchaseId}, product-id=${purchaseDetails.productId}",
        )
        return flow {
            emit(
                ProvisioningState.PostPaymentProcessingUpdate(
                    update =
                        PurchaseUpdate(
                            statusMsg = error.getUserVisibleMessage(),
                            error = error,
                        ),
                ),
            )
        }
    }

    fun savePurchase(
        purchase: Purchase,
        product: ProductDetails,
    ) {
        // Only the order is reported to the logger, and a purchase with no order id is skipped
        // without notice.
        purchase.orderId?.let {
            signUpProvider.logger.trackOrder(
                it,
                product.title,
                product.productId,
                product.productType,
            )
        }
    }

    suspend fun provisionUser(
        provisionMembershipUseCase: RegisterAccountUseCase,
        signUpParams: SignUpParams,
        productId: String,
        transactionId: String = "",
        productType: ProductType,
    ): SignInResult {
        // The transaction id is left out of this log line.
        Timber.d(
            "Provisioning reason:$provisionMembershipUseCase, user: ${signUpParams.username}, product: $productId, token: [redacted]",
        )
        val result =
            coroutineScope {
                // The four grouped arguments are passed as built here. The call suspends until the
                // use case's result arrives, and any error it raises is thrown to the caller.
                provisionMembershipUseCase
                    .execute(
                        Triple(signUpParams.email, signUpParams.password, null),
                        Pair(true, productType),
                        Pair(productId, transactionId),
                        Triple(false, signUpParams.accountToken, null),
                    ).await()
            }
        return result
    }

    @Suppress(
        "CyclomaticComplexMethod",
        "CognitiveComplexMethod",
    )
    suspend fun provisionWithRetry(
        provisionMembershipUseCase: RegisterAccountUseCase,
        signUpParams: SignUpParams,
        productId: String,
        retryDelay: Duration,
        timeout: Duration,
        orderId: String = "",
        productType: ProductType,
    ): Flow<SignUpResult> {
        // The retry counter lives outside the flow, so it is shared by every collection of it.
        var retryCount = 0
        return flow {
            while (true) {
                try {
                    val result =
                        provisionUser(
                            provisionMembershipUseCase,
                            signUpParams,
                            productId,
                            orderId,
                            productType,
                        )
                    // return@flow leaves the loop, so the flow completes right after the single
                    // Success.
                    emit(SignUpResult.Success(result))
                    return@flow
                } catch (error: Exception) {
                    // Retry while the timeout still leaves time for another attempt.
                    val remainingTime = timeout - retryDelay * retryCount
                    // For example, take a timeout of 10s and a delay of 3s. Failures at counts 0,
                    // 1, 2 and 3 leave 10, 7, 4 and 1 seconds, so the retries wait 3, 3, 3 and 1
                    // seconds. The fifth failure sees -2s and ends in Failure.
                    if (remainingTime.isPositive()) {
                        retryCount++
                        emit(SignUpResult.Retry(retryCount))
                        // Capping the wait at the remaining time stops the last delay from running
                        // past the timeout.
                        delay(retryDelay.coerceAtMost(remainingTime))
                    } else {
                        Timber.e(
                            error,
                            "Failed to provision user: ${signUpParams.username} productID: $productId",
                        )
                        // Only the last error is logged and emitted, while earlier failures show
                        // up only as Retry counts.
                        emit(SignUpResult.Failure(error))
                        return@flow
                    }
                }
            }
        }
    }

    private fun buildPurchaseRecord(
        purchaseDetails: BillingRepository,
        purchase: Purchase,
        gson: Gson,
    ): SubscriptionPurchaseResult =
        SubscriptionPurchaseResult().apply {
            // The purchase and product ids come from the billing details, while the token and
            // order id come from the Purchase.
            purchaseID = purchaseDetails.purchaseId
            purchaseToken = purchase.purchaseToken
            productID = purchaseDetails.productId
            // A missing order id is stored as an empty string, not null.
            orderID = purchase.orderId ?: ""
            receipt = PurchaseReceipts.encodePurchase(purchase, gson)
        }
}
