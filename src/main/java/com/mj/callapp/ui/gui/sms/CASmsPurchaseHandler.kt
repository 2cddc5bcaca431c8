/*
 * Runs a subscription purchase for a CASmsPurchaseType and reports its progress as a Flow of
 * ProvisioningState values. startPurchase fetches the product config, launches the billing flow,
 * checks the returned purchases with validatePurchase, and sends each purchased item through
 * createPurchaseFlow. createPurchaseFlow saves sign-up data, reports the purchase details, deletes
 * the sign-up data and then refreshes the session token through createSyncFlow. Exceptions thrown
 * anywhere in the purchase flow chain end up as a single PurchaseFailure emission.
 */
package com.mj.callapp.ui.gui.sms

import app.account.DeleteSignUpDataUseCase
import app.account.RefreshTokenUseCase
import app.account.SaveSignUpDataUseCase
import android.app.Activity
import android.content.Context
import app.api.ConfigApi
import billing.BillingRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.coPurchaseItem
import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientException
import com.ralretra.mjreactiveplaybilling.exceptions.throwSelf
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.ServiceLocatorHolder
import com.mj.callapp.data.util.findPlatformException
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.iap.PurchaseReceipts
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.model.PurchaseDetails
import app.model.PurchaseUpdate
import app.model.SignUpParams
import message.usecase.PurchaseResultSmsUseCase as UpdateCanadianSmsPaymentStatusUseCase
import app.analytics.events.AnalyticsEvent as SessionRefreshCause
import timber.log.Timber

/**
 * Returns a cold Flow: the config fetch happens when this suspend function is called, but the
 * billing flow and post-payment steps run only once the result is collected. Because of
 * flatMapLatest, a newer billing response cancels the inner flow still processing an older one.
 */
suspend fun startPurchase(
    billingClient: ReactivePlayBilling,
    activity: Activity,
    productId: String,
    configApi: ConfigApi,
    productDetails: ProductDetails,
    signUpUseCase: SaveSignUpDataUseCase,
    gson: Gson,
    purchaseResultSmsUseCase: UpdateCanadianSmsPaymentStatusUseCase,
    accountDeleteUseCase: DeleteSignUpDataUseCase,
    refreshTokenUseCase: RefreshTokenUseCase,
    analyticsTracker: AnalyticsTracker,
    type: CASmsPurchaseType
): Flow<ProvisioningState> {
    return run {
        // The config's purchaseId and productId are used both to launch the billing flow and to
        // pick which returned purchases get handled.
        val billingRepository = configApi.fetchConfig(productId)!!
        Timber.d("$type Result $billingRepository")
        billingClient.coPurchaseItem(
            purchaseID = billingRepository.purchaseId,
            productID = billingRepository.productId,
            activity = activity,
            productDetails = productDetails,
            BillingClient.ProductType.SUBS
        ).flatMapLatest { response ->
            flow<ProvisioningState> {
                // Each billing response maps to zero or more states: one failure state, or one or
                // more states for each matching purchase.
                when (response) {
                    is PurchasesUpdatedResponse.PurchaseUpdatedFailure -> {
                        Timber.d("Failed $type purchase-id = ${billingRepository.purchaseId}, product-id=${billingRepository.productId}")
                        try {
                            // The failure response is rethrown as an exception. A
                            // BillingClientException becomes a PurchaseFailure carrying its own
                            // error message, and any other exception type escapes to the catch at
                            // the end of the chain.
                            response.throwSelf()
                        } catch (exception: BillingClientException) {
                            emit(ProvisioningState.PurchaseFailure(exception, exception.getErrorMessage()))
                        }
                    }
                    is PurchasesUpdatedResponse.PurchasesUpdatedSuccess -> {
                        // Throws a BillingException if the first purchase is missing data or is
                        // not completed. The catch at the end turns that exception into a
                        // PurchaseFailure, so no purchase in this response is processed.
                        validatePurchase(response, activity)
                        // Only purchases listing the configured productId are handled. If the list
                        // is null or nothing matches, this response emits nothing.
                        response.purchases?.filter { purchase ->
                            purchase.products.contains(
                                billingRepository.productId
                            )
                        }?.forEach { purchase ->
                            when (purchase.purchaseState) {
                                // emitAll runs the whole post-payment flow to completion before
                                // the next matching purchase is looked at, so states from
                                // different purchases never interleave.
                                Purchase.PurchaseState.PURCHASED -> {
                                    emitAll(
                                        createPurchaseFlow(
                                            signUpUseCase,
                                            purchase,
                                            billingRepository,
                                            gson,
                                            purchaseResultSmsUseCase,
                                            accountDeleteUseCase,
                                            refreshTokenUseCase,
                                            analyticsTracker,
                                            type
                                        )
                                    )
                                }
                                // A pending purchase only produces a status update, and no
                                // provisioning steps run for it.
                                Purchase.PurchaseState.PENDING -> {
                                    Timber.d("Pending $type purchase-id = ${billingRepository.purchaseId} product-id=${billingRepository.productId}")
                                    emit(
                                        ProvisioningState.PostPaymentProcessingUpdate(
                                            PurchaseUpdate(
                                                statusMsg = "Pending $type"
                                            )
                                        )
                                    ) // TODO this might need to be handled in a special way
                                }
                                else -> {
                                    // Any other purchase state also yields only a status update
                                    // that carries the type in its message.
                                    Timber.d("$type Unexpected purchase purchase-id = ${billingRepository.purchaseId}, product-id=${billingRepository.productId}")
                                    emit(
                                        ProvisioningState.PostPaymentProcessingUpdate(
                                            PurchaseUpdate(
                                                statusMsg = "$type Purchase in unspecified state"
                                            )
                                        )
                                    ) // TODO this might need to be handled in a special way
                                }
                            }
                        }
                    }
                }
            }
        }.catch { e ->
            emit(ProvisioningState.PurchaseFailure(e, e.getUserVisibleMessage()))
        }
    }
}

/**
 * Checks run in a fixed order, and the first failing check throws. Code 4 covers a missing
 * purchase list, product or order id. Code 6 covers missing purchase data or signature, and code 7
 * covers an incomplete purchase. For example, a first purchase in PENDING state that passes the
 * earlier checks throws code 7, with the message followed by " [" plus the state value plus "]".
 */
fun validatePurchase(
    response: PurchasesUpdatedResponse,
    context: Context
) {
    if (response.purchases.isNullOrEmpty()) {
        throw BillingException(
            4,
            context.getString(AppResources.StringResources.billing_error_no_purchases)
        )
    }
    // Only the first purchase in the list is inspected, even though the caller may go on to handle
    // several.
    response.purchases!![0].let { purchase ->
        if (purchase.products[0].isNullOrEmpty()) {
            throw BillingException(
                4,
                context.getString(AppResources.StringResources.billing_error_no_product)
            )
        }
        if (purchase.orderId.isNullOrEmpty()) {
            throw BillingException(
                4,
                context.getString(AppResources.StringResources.billing_error_no_order_id)
            )
        }
        if (purchase.originalJson.isEmpty()) {
            throw BillingException(
                6,
                context.getString(AppResources.StringResources.billing_error_no_purchase_data)
            )
        }
        if (purchase.signature.isEmpty()) {
            throw BillingException(
                6,
                context.getString(AppResources.StringResources.billing_error_no_signature)
            )
        }
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            throw BillingException(
                7,
                context
                    .getString(
                        AppResources.StringResources.billing_error_purchase_not_completed,
                    ) + " [${purchase.purchaseState}]"
            )
        }
    }
}

/**
 * Builds the details sent by the payment-status use case, with error fixed at 0 and productId
 * taken from the config.
 */
private fun buildPurchaseData(
    purchase: Purchase,
    billingRepository: BillingRepository,
    gson: Gson,
    type: CASmsPurchaseType
): PurchaseDetails =
    PurchaseDetails().apply {
        orderId = purchase.orderId!!
        error = 0
        productId = billingRepository.productId
        if(purchase.accountIdentifiers?.obfuscatedAccountId.isNullOrEmpty()) {
            Timber.d("$type Billing response, account id is null or empty")
            purchaseId = billingRepository.purchaseId
        } else {
            purchaseId = purchase.accountIdentifiers?.obfuscatedAccountId
        }
        purchaseToken = purchase.purchaseToken
        // The receipt is the purchase encoded by PurchaseReceipts using the supplied Gson.
        receipt = PurchaseReceipts.encodePurchase(purchase, gson)
    }

/**
 * Steps run in order: start the sign-up save, send the purchase details, delete the sign-up data,
 * then refresh the token. If sending the payment status fails, a PostPaymentProcessingUpdate is
 * emitted but the later steps still run, so the flow always ends with the token refresh outcome.
 */
fun createPurchaseFlow(
    saveSignUpDataUseCase: SaveSignUpDataUseCase,
    purchase: Purchase,
    iapPurchaseDetailModel: BillingRepository,
    gson: Gson,
    updateCanadianSmsPaymentStatus: UpdateCanadianSmsPaymentStatusUseCase,
    deleteSignUpDataUseCase: DeleteSignUpDataUseCase,
    refreshSessionUseCase: RefreshTokenUseCase,
    logger: AnalyticsTracker,
    caSmsPurchaseType: CASmsPurchaseType
): Flow<ProvisioningState> = flow {
    // Subscribes to the save without waiting for it to finish, and its outcome is only logged, so
    // the steps below do not depend on it.
    subscribeSaveSignUp(saveSignUpDataUseCase, caSmsPurchaseType)
    val purchaseData = buildPurchaseData(
        purchase = purchase,
        billingRepository = iapPurchaseDetailModel,
        gson = gson,
        type = caSmsPurchaseType
    )
    try {
        withContext(Dispatchers.IO) {
            // blockingGet waits on the IO dispatcher for the use case to finish. An error from it
            // is rethrown here, so the analytics event below is logged only when the status update
            // succeeds.
            updateCanadianSmsPaymentStatus.execute(purchaseData).blockingGet()
            logger.trackEvent("Purchase success", AnalyticsEvent.CA_SMS_RENEW, "CASmsPurchaseHandler")
        }
    } catch (e: Exception) {
        // The status key and the user-visible message are passed on so the UI can report the
        // failed update while provisioning continues.
        Timber.d("$caSmsPurchaseType updateCanadianSmsPaymentStatus failed ${e.getUserVisibleMessage()}")
        emit(
            ProvisioningState.PostPaymentProcessingUpdate(
                PurchaseUpdate(
                    statusMsg = "update.payment.failure.new.signup",
                    error = e,
                    issueDescription = e.getUserVisibleMessage()
                )
            )
        )
    }
    // The account is read from preferences at this point, after the payment update, and its
    // accountId selects which sign-up data is deleted.
    val user = AppPreferences.user
    withContext(Dispatchers.IO) {
        deleteSignUpDataUseCase.execute(user.accountId)
    }
    // Each token result is mapped one-to-one onto a final provisioning state: a token gives
    // ProvisioningSuccess and an error gives ProvisioningFailure.
    createSyncFlow(refreshSessionUseCase, logger).collect { finResult ->
        when (finResult) {
            is SmsTokenResult.Success -> {
                emit(ProvisioningState.ProvisioningSuccess(finResult.token))
            }

            is SmsTokenResult.Failure -> {
                emit(ProvisioningState.ProvisioningFailure(finResult.error))
            }
        }
    }
}

/**
 * Each run of the block emits exactly one result, either Success with the refreshed token or
 * Failure with the exception. The exception is caught inside the block and is not rethrown to
 * retryWithBackoff.
 */
private suspend fun createSyncFlow(
    refreshTokenUseCase: RefreshTokenUseCase,
    analyticsTracker: AnalyticsTracker
): Flow<SmsTokenResult> {
    return flow {
        ServiceLocatorHolder.retryWithBackoff(maxRetries = 1, block = {
            try {
                // Both leading arguments are passed as null, and the refresh is tagged with the
                // CA_SMS_RENEW reason. blockingGet waits for the token.
                val customToken = refreshTokenUseCase.refreshToken(
                    null,
                    null,
                    reason = SessionRefreshCause.CA_SMS_RENEW
                ).blockingGet()
                emit(SmsTokenResult.Success(customToken))
            } catch (exception: Exception) {
                // When a platform exception is found in the error, a blocked event is logged with
                // the account's error message before the failure is emitted.
                exception.findPlatformException()?.let { thrown ->
                    LocationUiUtils.logBlockedEvent(
                        "CanadianSMSPurchaseScreen",
                        SessionRefreshCause.CA_SMS_RENEW.value,
                        thrown.account?.errorMessage,
                        "",
                        com.mj.callapp.AnalyticsEvent.RE_PROVISION,
                        analyticsTracker
                    )
                }
                // The failure is emitted whether or not a platform exception was found.
                emit(SmsTokenResult.Failure(exception))
            }
        })
    }
}

/**
 * Saves SignUpParams that mark the current preference account as an SMS sign-up. Success and
 * failure are only written to the log and are not reported back to the caller.
 */
private fun subscribeSaveSignUp(
    signUpUseCase: SaveSignUpDataUseCase,
    type: CASmsPurchaseType
) {
    // The CompositeDisposable is created locally for this call and is not returned or stored
    // anywhere.
    val disposable = CompositeDisposable()
    val updateParams = SignUpParams().apply {
        accountId = AppPreferences.user.accountId
        isSmsSignUp = true
    }
    val saveSignUpDataCallback: Completable =
        signUpUseCase.execute(updateParams)
    saveSignUpDataCallback.subscribe(
        Action { Timber.d("$type: saving purchase data success") },
        { Timber.d("$type: saving purchase data failed") }
    ).addTo(disposable)
}
