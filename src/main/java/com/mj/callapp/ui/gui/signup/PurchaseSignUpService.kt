/*
 * Runs a paid sign-up. It fetches an account whose purchase and product ids drive a store
 * subscription purchase, then turns the store's purchase updates into a Flow of ProvisioningState
 * for the caller. purchase does the account fetch and the purchase launch right away, then returns
 * a flow that keeps only updates for the requested product. For each purchased item that flow
 * saves it, signs up and hands over to purchaseFlow. purchaseFlow reports the payment to the
 * server, acknowledges it, waits for the survey answer and then polls provisioning, turning each
 * result into a state. Both stages share the injected handler and dependencies, and failures are
 * logged and emitted as failure states.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Activity
import app.analytics.events.AnalyticsEvent
import billing.BillingRepository
import app.model.PurchaseUpdate
import app.model.SignUpParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.coAcknowledgePurchase
import com.ralretra.mjreactiveplaybilling.coPurchaseItem
import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientException
import com.ralretra.mjreactiveplaybilling.exceptions.throwSelf
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.mj.callapp.AppResources
import com.mj.callapp.ui.gui.signup.ProvisioningState.PostPaymentProcessingUpdate as PostPaymentProcessing
import com.mj.callapp.ui.gui.signup.ProvisioningState.ProvisioningFailure
import com.mj.callapp.ui.gui.signup.ProvisioningState.ProvisioningSuccess
import com.mj.callapp.ui.gui.signup.ProvisioningState.PurchaseFailure
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
Specific implementation of processing signup products
 */
public class PurchaseSignUpService(
    private val purchaseUtility: SignUpPurchaseHandler,
    private val signUpProvider: SubscriptionSignupDependencies,
) : PurchaseHandler {
    /**
     * Returns the constructor's dependencies unchanged; purchase and purchaseFlow read the sign-up
     * service, billing client and login use case through purchaseOptions.
     */
    override fun getPurchaseOptions(): SubscriptionSignupDependencies
        = signUpProvider

    /**
     * The account fetch and the store purchase launch run when purchase is called, not when the
     * returned flow is collected. An exception from either leaves purchase itself and never
     * reaches the catch operator at the end of the returned flow.
     */
    override suspend fun purchase(
        signUpParams: SignUpParams,
        activity: Activity,
        productDetails: ProductDetails,
    ): Flow<ProvisioningState> {
        // A null region is passed as an empty string, and a null account from the fetch throws
        // NullPointerException through the !! below.
        val paidAppSignUpFetchAccount = purchaseOptions.paidAppSignupService::fetchAccount
        val billingRepository = paidAppSignUpFetchAccount(
            signUpParams.email,
            signUpParams.password,
            signUpParams.region ?: "",
        )!!

        // The account's purchaseId and productId, together with the chosen ProductDetails, start a
        // purchase of product type "subs"; its updates are collected only inside the returned
        // flow.
        val purchaseResponse =
            purchaseOptions.billingClient.coPurchaseItem(
                billingRepository.purchaseId,
                billingRepository.productId,
                activity,
                productDetails,
                "subs",
            )

        return flow {

            // Updates are handled one at a time. One update may hold several purchases, so a
            // single update can emit several states.
            purchaseResponse
                .collect { purchasesUpdatedResponse ->

                    when (purchasesUpdatedResponse) {
                        is PurchasesUpdatedResponse.PurchasesUpdatedSuccess -> when (
                            val purchases = purchasesUpdatedResponse.purchases
                        ) {
                            // A successful update with no purchase list emits nothing, and the
                            // flow waits for the next update.
                            null -> {}
                            else -> {
                                // Purchases for other products are skipped. For example, if
                                // productDetails.productId is "monthly", only purchases listing
                                // "monthly" among their products are acted on.
                                purchases.filter {
                                    it.products.contains(productDetails.productId)
                                }.map { purchase ->
                                    when (purchase.purchaseState) {
                                        // savePurchase and signUp run before purchaseFlow starts.
                                        // emitAll forwards every state from purchaseFlow and
                                        // suspends this collector until that flow completes, so
                                        // the next store update is not processed meanwhile.
                                        Purchase.PurchaseState.PURCHASED -> {
                                            Timber.d(
                                                "Successful Purchase purchase-id ${billingRepository.purchaseId}  product-id ${billingRepository.productId}",
                                            )
                                            purchaseUtility.savePurchase(purchase, productDetails)

                                            purchaseUtility.signUp(signUpParams)

                                            emitAll(
                                                purchaseFlow(
                                                    billingRepository,
                                                    activity,
                                                    signUpParams,
                                                    purchase,
                                                ),
                                            )
                                        }

                                        // A pending payment only reports progress; sign-up and
                                        // provisioning wait for a later update that shows it
                                        // purchased.
                                        Purchase.PurchaseState.PENDING -> {
                                            Timber.d(
                                                "Pending Purchase purchase-id = ${billingRepository.purchaseId} product-id=${billingRepository.productId}",
                                            )
                                            emit(
                                                PostPaymentProcessing(
                                                    PurchaseUpdate(
                                                        "Pending Purchase",
                                                    ),
                                                ),
                                            )
                                        }

                                        else -> {
                                            // Any other state, such as UNSPECIFIED_STATE, is
                                            // reported as progress without further action.
                                            Timber.d(
                                                "Unexpected purchase purchase-id = ${billingRepository.purchaseId}, product-id=${billingRepository.productId}",
                                            )
                                            emit(
                                                PostPaymentProcessing(
                                                    PurchaseUpdate(
                                                        "Purchase in unspecified state",
                                                    ),
                                                ),
                                            )
                                        }
                                    }
                                } // list of purchases
                            }
                        }

                        is PurchasesUpdatedResponse.PurchaseUpdatedFailure -> {
                            Timber.d(
                                "Failed purchase purchase-id = ${billingRepository.purchaseId}, product-id=${billingRepository.productId}",
                            )
                            // throwSelf turns the failure into an exception. Only a
                            // BillingClientException becomes a PurchaseFailure with its own
                            // message here; any other throwable leaves the collect and is handled
                            // by the catch operator below.
                            try {
                                purchasesUpdatedResponse.throwSelf()
                            } catch (e: BillingClientException) {
                                emit(
                                    PurchaseFailure(
                                        error = e,
                                        errorMsg = e.getErrorMessage(),
                                    ),
                                )
                            }
                        }
                    }
                }
        }
            .catch { failure ->
                Timber.e(failure, "Failure in signup")
                // Catches anything thrown upstream, including the exception purchaseFlow rethrows
                // after its own failure update, so the collector then receives a PurchaseFailure
                // with a user-visible message. Exceptions thrown by the downstream collector are
                // not caught here.
                emit(PurchaseFailure(failure, failure.getUserVisibleMessage()))
            }
    }

    /**
     * Turns the survey screen's first selection into a suspending result. firstOrError resumes
     * with the first emitted value, or resumes with an exception if the source errors or completes
     * empty.
     */
    private suspend fun awaitSurveyAnswer(): String = suspendCancellableCoroutine { continuation ->
        val surveyAnswer = SignUpSurveyActivity.getSurveySelectionSubject()
            .firstOrError()
            .subscribe(
                continuation::resume,
                continuation::resumeWithException,
            )

        // Disposing on cancellation stops the Rx subscription from resuming a coroutine that has
        // already been cancelled.
        continuation.invokeOnCancellation {
            surveyAnswer.dispose()
        }
    }

    /**
     * Runs the post-payment steps strictly in order: progress message, survey launch, server
     * payment update, store acknowledgement, survey answer, then provisioning polling. Each step
     * runs only if every earlier one succeeded.
     */
    private suspend fun purchaseFlow(
        billingRepository: BillingRepository,
        activity: Activity,
        signUpParams: SignUpParams,
        purchase: Purchase,
    ): Flow<ProvisioningState> {
        return flow {
            // This first state is emitted before any network work, so progress can be shown as
            // soon as the store reports the purchase.
            emit(
                PostPaymentProcessing(
                    PurchaseUpdate(
                        activity.getString(AppResources.StringResources.processingPurchase),
                    ),
                ),
            )
            // The survey opens here, but its answer is awaited only after the payment update and
            // acknowledgement, so the screen runs while those calls proceed. The Pair argument is
            // passed through as given.
            SignUpSurveyActivity.open(
                ctx = activity,
                emailId = signUpParams.email,
                password = signUpParams.password,
                phnNumber = signUpParams.phone.orEmpty(),
                pairParam = Pair(180, 5),
            )
            Timber.d(
                "Survey launched purchase-id " +
                        "= ${billingRepository.purchaseId}, " +
                        "product-id=${billingRepository.productId}",
            )

            try {
                val authorizationService =
                    purchaseOptions.paidAppSignupService
                // The purchase record combines the account's ids with the store Purchase, and
                // getStoreInfo sends it with the sign-up params. A null reply throws
                // NullPointerException, which the catch below handles like any other failure.
                val storeInformation = purchaseUtility.createPurchaseRecord(
                    purchaseDetails = billingRepository,
                    purchase = purchase
                )
                val paymentResponse = authorizationService.getStoreInfo(
                    signUpParams,
                    storeInformation,
                )!!
                Timber.i(
                    "Updated payment status with server: $paymentResponse",
                )

                emit(
                    PostPaymentProcessing(
                        PurchaseUpdate(
                            activity.getString(AppResources.StringResources.paymentStatusUpdated),
                        ),
                    ),
                )
                // This is reached only after getStoreInfo returned, so a failed server update
                // leaves the purchase unacknowledged.
                purchaseOptions.billingClient.coAcknowledgePurchase(
                    purchaseToken = purchase.purchaseToken,
                ).let {
                    Timber.i(
                        "Acknowledge purchase " +
                                "purchase-id = ${billingRepository.purchaseId}, " +
                                "product-id=${billingRepository.productId}",
                    )
                }

                // The survey answer is what provisionWithRetry receives as orderId.
                val countryCode = awaitSurveyAnswer()
                Timber.d(
                    "Fetched country code : $countryCode",
                )

                if (!paymentResponse.autoRenewSubscription) {
                    TODO("Handle non-renewable subscription payments")
                }

                // Missing server values default to a 5 second poll interval and a 60 second limit.
                // For example, pollInterval 10 with no maxPollTime gives retryDelay 10s and
                // timeout 60s.
                val pollMessage = (paymentResponse.pollInterval ?: 5).seconds
                val loginMessage =
                    (paymentResponse.maxPollTime ?: 60).seconds

                purchaseUtility.provisionWithRetry(
                    provisionMembershipUseCase = purchaseOptions.loginUseCase,
                    signUpParams = signUpParams,
                    productId = billingRepository.productId,
                    retryDelay = pollMessage,
                    timeout = loginMessage,
                    orderId = countryCode,
                    productType = AnalyticsEvent.NEW_PURCHASE,
                ).collect {
                    // Every provisioning result becomes a state: Failure and Success are
                    // forwarded, and Retry becomes a progress message chosen by its count.
                    when (it) {
                        is SignUpResult.Failure -> {
                            emit(
                                ProvisioningFailure(
                                    it.error,
                                ),
                            )
                        }

                        is SignUpResult.Retry -> {
                            // Counts 0 to 2 give the early message and 3 to 4 the longer one.
                            // Anything else, including 5 and above or a negative count, gives the
                            // late message, so a count of 3 shows provisioningRetryLonger.
                            emit(
                                PostPaymentProcessing(
                                    PurchaseUpdate(
                                        when (it.count) {
                                            in 0..2 -> {
                                                activity.getString(
                                                    AppResources.StringResources.provisioningRetryEarly,
                                                )
                                            }

                                            in 3..4 -> {
                                                activity.getString(
                                                    AppResources.StringResources.provisioningRetryLonger,
                                                )
                                            }

                                            else -> {
                                                activity.getString(
                                                    AppResources.StringResources.provisioningRetryLate,
                                                )
                                            }
                                        },
                                    ),
                                ),
                            )
                        }

                        is SignUpResult.Success -> {
                            emit(
                                ProvisioningSuccess(
                                    it.provisioningResult,
                                ),
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(
                    e,
                    "Handling new purchase failed post successful store purchase.",
                )

                val errorMessage = e.getUserVisibleMessage()

                // The failure is first emitted as a progress update carrying the key, the
                // exception and the user message. It is then rethrown so the catch operator in
                // purchase also emits a PurchaseFailure. This covers any step from the purchase
                // record onward.
                emit(
                    PostPaymentProcessing(
                        PurchaseUpdate(
                            "update.payment.failure.new.signup",
                            e,
                            errorMessage,
                        ),
                    ),
                )

                throw e
            }
        }
    }
}
