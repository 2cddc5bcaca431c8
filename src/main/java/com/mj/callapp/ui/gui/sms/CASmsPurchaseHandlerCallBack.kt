/*
 * Runs one Canadian SMS purchase through Play Billing and reports its outcome as a flow. Calling
 * the object starts startPurchase on an IO coroutine, which yields a flow of ProvisioningState
 * values, and shares that flow eagerly so one upstream run feeds two collectors. One collector
 * shows a failure dialog with a send-report button on the main thread. The other maps each state
 * to a Result<String> and sends it to whoever collects the returned callbackFlow. Any uncaught
 * exception is logged and turned into a failure Result by the shared error handler.
 */
package com.mj.callapp.ui.gui.sms

import app.account.DeleteSignUpDataUseCase
import app.account.RefreshTokenUseCase
import app.account.SaveSignUpDataUseCase
import android.app.Activity
import app.api.ConfigApi
import app.api.UserApi
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.data.User
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientException
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.R
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.AppSetIdProvider
import com.mj.callapp.ui.gui.troublereport.ReportUtility
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import message.usecase.PurchaseResultSmsUseCase
import java.util.Date

/**
 * A data class implementing a six-argument function type, so callers run a purchase by invoking
 * the instance; equality and copy cover all ten injected dependencies.
 */
data class CASmsPurchaseHandlerCallBack(
    val reactivePlayBilling: ReactivePlayBilling,
    val logger: AnalyticsTracker,
    val smsRepository: ConfigApi,
    val saveSignUpDataUseCase: SaveSignUpDataUseCase,
    val gson: Gson,
    val updateCanadianSmsPaymentStatus: PurchaseResultSmsUseCase,
    val deleteSignUpDataUseCase: DeleteSignUpDataUseCase,
    val refreshSessionUseCase: RefreshTokenUseCase,
    val accountRepo: UserApi,
    val reportUtility : ReportUtility
) : (Activity, String, CASmsPurchaseType, ProductDetails, String, String) -> Flow<Result<String>> {

    private fun showPurchaseDialog(
        user: User,
        dialogContext: Activity,
        identity: String,
        title:String,
        messageText:String,
        purchaseMsgText:String,
        ioExData:String,
        type : CASmsPurchaseType
    ) {
        // lateinit is needed because the button lambda refers to mjDialog before build() returns;
        // the lambda only runs on click, after the assignment.
        lateinit var mjDialog: MJDialog
        mjDialog = MJDialog
                .Builder(dialogContext)
                .setFirstLine(title)
                .setSecondLine(messageText)
                .setButton1(R.string.send_report) {
                    // Positional pass-through: callers put the phone number in purchaseMsgText and
                    // the token in ioExData, and the purchase type travels as its enum name.
                    reportUtility.sendReport(mjDialog, identity, user.emailID, user.password, purchaseMsgText, ioExData, type.name)
                }
                .build()
        mjDialog.show()
    }

    private suspend fun handlePurchaseResult(
        dialogContext: Activity,
        state: ProvisioningState,
        phoneNumber: String,
        reportUtility: ReportUtility,
        token: String,
        type: CASmsPurchaseType
    ) {
        // Only the two failure-like states can open a dialog; ProvisioningFailure is just logged
        // and ProvisioningSuccess does nothing here, since the outcome reaches the caller through
        // the result flow.
        when(state){
            is ProvisioningState.PostPaymentProcessingUpdate -> {
                // A post-payment update without an error needs no dialog.
                if (state.update.error != null) {
                    // The stored user supplies the email and password that sendReport receives if
                    // the button is pressed.
                    val user = AppPreferences.user
                    // This runs inside a collector on Dispatchers.IO, so showing the dialog has to
                    // switch to the main thread.
                    withContext(Dispatchers.Main) {
                        showPurchaseDialog(
                            user,
                            dialogContext,
                            "Unable to Renew Canadian SMS",
                            dialogContext.getString(R.string.sms_renew_failed),
                            dialogContext.getString(R.string.purchase_failed),
                            phoneNumber,
                            token,
                            type
                        )
                    }
                }
            }

            is ProvisioningState.ProvisioningFailure ->{
                Timber.d("$type Provisioning failure/timeout: ${state.error}")
            }

            is ProvisioningState.ProvisioningSuccess -> {
            }

            is ProvisioningState.PurchaseFailure ->{
                // A safe cast, so an error of any other type still builds the report, with the
                // server code shown as "NA".
                val billingError = state.error as? BillingClientException
                val user = AppPreferences.user
                // Multi-line report text passed as the dialog's identity. A billing error with
                // code 7 ends it with "Server Code: 7".
                val ioException = "Issue: Purchase failure\n" + 
                    "Email: ${user.emailID}\n" +
                    "Identity: $phoneNumber\n" +
                    "TZ: ${reportUtility.formatUtcTimestamp(Date())}\n"+  
                    "Server Code: ${billingError?.errorCode ?: "NA"}"

                withContext(Dispatchers.Main) {
                    showPurchaseDialog(
                        user,
                        dialogContext,
                        ioException,
                        dialogContext.getString(R.string.purchase_failed),
                        state.errorMsg,
                        phoneNumber,
                        token,
                        type
                    )
                }
            }
        }
    }

    override operator fun invoke(
        activity: Activity,
        productId: String,
        caSmsPurchaseType: CASmsPurchaseType,
        productDetails: ProductDetails,
        phoneNumber: String,
        token: String
    ): Flow<Result<String>> = callbackFlow {
        // The handler is not a suspend context, so it launches a new main-thread coroutine to send
        // the failure into this flow; e.getUserVisibleMessage() becomes the exception message.
        val errorHandler = CoroutineExceptionHandler { _, e ->
            Timber.e(e, "$caSmsPurchaseType PurchaseHandler errorHandler userVisibleMessage: ${e.getUserVisibleMessage()} ")
            logger.logEvent(
                "Unhandled error",
                AnalyticsEvent.CA_SMS_RENEW,
                "CASmsPurchaseHandler",
                name = e.getUserVisibleMessage()
            )
            CoroutineScope(
                Dispatchers.Main + CoroutineName(
                    "$caSmsPurchaseType coPurchaseHandlerRoutine"
                )
            ).launch {
                send(Result.failure(Exception(e.getUserVisibleMessage())))
            }
        }

        // All purchase work runs on IO in its own scope. errorHandler is in its context, so
        // exceptions from this coroutine and its children end up there.
        CoroutineScope(Dispatchers.IO + errorHandler).launch {
            val purchaseState = startPurchase(
                reactivePlayBilling,
                activity,
                productId,
                smsRepository,
                productDetails,
                saveSignUpDataUseCase,
                gson,
                updateCanadianSmsPaymentStatus,
                deleteSignUpDataUseCase,
                refreshSessionUseCase,
                logger,
                caSmsPurchaseType
            )

            // shareIn with SharingStarted.Eagerly starts startPurchase once, in this scope, and
            // lets both collectors below read the same run instead of each starting a new
            // purchase.
            val shared = purchaseState
                .shareIn(scope = this, started = SharingStarted.Eagerly)

            // Shows failure dialogs for the user
            launch(errorHandler) {
                shared.collect { purchaseState ->
                    Timber.d("$caSmsPurchaseType handlePurchaseUpdate: $purchaseState")
                    handlePurchaseResult(
                        activity,
                        purchaseState,
                        phoneNumber,
                        reportUtility,
                        token,
                        caSmsPurchaseType
                    )
                }
            }

            /**
             * rebroadcast provision result
             */
            launch(errorHandler) {
                // Each emitted state yields exactly one Result sent downstream. Only
                // PurchaseFailure and an erroring PostPaymentProcessingUpdate become failures;
                // ProvisioningFailure still yields success("Complete").
                shared.collect { purchaseState ->
                    val result: Result<String> = when (purchaseState) {
                        is ProvisioningState.PurchaseFailure -> {
                            logger.logEvent("Purchase Failure", AnalyticsEvent.CA_SMS_RENEW, "CASmsPurchaseHandler")
                            Timber.d("$caSmsPurchaseType PurchaseFailure ${purchaseState.errorMsg}")
                            Result.failure(Exception(purchaseState.errorMsg))
                        }

                        is ProvisioningState.ProvisioningFailure -> {
                            logger.logEvent("Provisioning Failure", AnalyticsEvent.CA_SMS_RENEW, "CASmsPurchaseHandler")
                            Timber.d("$caSmsPurchaseType ProvisioningFailure ${purchaseState.error}")
                            // A provisioning failure still sets a fixed 60-second timeout before
                            // reporting completion.
                            AppSetIdProvider.configureTimeout(60)
                            Result.success("Complete")
                        }

                        is ProvisioningState.PostPaymentProcessingUpdate -> {
                            val error = purchaseState.update.error
                            if (error != null) {
                                Timber.d("$caSmsPurchaseType PostPaymentProcessingUpdate failure ${error.getUserVisibleMessage()}")
                                // The update's own error object is passed through as the failure
                                // cause, keeping its type for getUserVisibleMessage on the caller
                                // side.
                                Result.failure(error)
                            } else {
                                logger.logEvent(
                                    "Post Payment Processing Update Success",
                                    AnalyticsEvent.CA_SMS_RENEW,
                                    "CASmsPurchaseHandler"
                                )
                                Timber.d("$caSmsPurchaseType PostPaymentProcessingUpdate success")
                                AppSetIdProvider.configureTimeout(60)
                                Result.success("Complete")
                            }
                        }

                        is ProvisioningState.ProvisioningSuccess -> {
                            logger.logEvent("Provision Success", AnalyticsEvent.CA_SMS_RENEW, "CASmsPurchaseHandler")
                            // blockingGet blocks this collector's IO thread until the profile
                            // arrives; if it throws, errorHandler receives the exception and no
                            // Result is sent for this state.
                            val accountData = accountRepo.getProfile().blockingGet()
                            Timber.d("$caSmsPurchaseType ProvisioningSuccess ${accountData.phoneNumberCountry}")
                            // The timeout comes from the profile: waitSeconds of 30 configures 30
                            // rather than the fixed 60 used by the other branches.
                            AppSetIdProvider.configureTimeout(accountData.waitSeconds)
                            Result.success("Complete")
                        }
                    }
                    // send suspends while the channel's buffer is full, so a slow consumer holds
                    // back this collector but not the dialog collector.
                    send(result)
                }
            }
        }

        // Keeps the returned flow open with no cleanup block, so it never completes by itself; the
        // consumer ends it by cancelling, for example after taking the first Result.
        awaitClose()
    }
}
