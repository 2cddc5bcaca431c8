/*
 * Looks up a subscription product in the billing store, starts the matching purchase or
 * subscription update, and reports its progress as a flow of Result<String>. invoke stops with one
 * failure if the product cannot be fetched or is not among the returned details. Otherwise it
 * builds sign-up parameters and starts either newPurchaser or subscriptionUpdateHandler, then
 * shares the resulting ProvisioningState flow between two collectors. One collector drives
 * dialogs, navigation and survey-screen updates; the other turns each state into a Result for the
 * caller. Errors pass through handlePurchaseError, which logs them and sends a failure result.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Activity
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.ActivityResultLauncher
import com.android.billingclient.api.ProductDetails
import com.ralretra.android.paidappsignupscreens.PurchaseType
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.exceptions.BillingClientException
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.findPlatformException
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.view.MJDialog
import app.errors.FraudAccountException as PlatformException
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AccountData
import app.model.PurchaseUpdate
import app.model.SignUpParams
import timber.log.Timber
import java.util.Date

/**
 * Runs a new purchase, transition or re-purchase of a subscription and reports the outcome
 * as a flow of results. Each result carries a String message, either on success or on failure.
 */
data class PurchaseHandlerCallback(
    val newPurchaser: PurchaseHandler,
    val subscriptionUpdateHandler: PurchaseController,
) :
    (SubscriptionDisplayInfo, Phone, Activity, Any?, Pair<PurchaseType, ActivityResultLauncher<IntentSenderRequest>>) -> Flow<Result<String>> {

    /**
     * Gathers the Rx subscription made by logOutUser so it is held by this object rather than left
     * unreferenced.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shows a two-line failure dialog whose button depends on the exception. With no billing
     * exception the button is labelled as a trouble report, and tapping it sends a report built
     * from statusMsg and the user's email, password and identity. With a billing exception the
     * button reads OK and sends nothing.
     */
    private fun showErrorDialog(activity:Activity, signUpParams: SignUpParams, statusMsg : String, firsLine: String, secondLine : String, exception : BillingClientException?){
        // lateinit because the button callback passes the dialog to sendReport, but the dialog
        // exists only after build(); the also block assigns it before show, so a tap always finds
        // it set.
        lateinit var dialog : MJDialog

        MJDialog.Builder(activity)
            .setFirstLine(firsLine)
            .setSecondLine(secondLine)
            .setButton1(if (exception == null) R.string.report_trouble_button_text else R.string.ok_button_text) {
                // Only failures without a billing exception offer a trouble report
                if (exception == null) {
                    // The last argument is passed as null.
                    newPurchaser.purchaseOptions.reportUtility.sendReport(
                        dialog,
                        statusMsg,
                        signUpParams.email,
                        signUpParams.password,
                        signUpParams.identity,
                        null
                    )
                }
            }
            .build()
            .also {
                dialog = it
            }
            .show()
    }


    /**
     * Turns each ProvisioningState into a Result and sends it to the channelFlow's producer,
     * giving the caller one Result per state. For example, PostPaymentProcessingUpdate with
     * statusMsg "Verifying" and no error becomes success("Verifying"), and ProvisioningSuccess
     * becomes success("Complete").
     */
    private suspend fun collectResults(flow : Flow<ProvisioningState>, collector : ProducerScope<Result<String>>) {
        flow.collect { state ->
            val result: Result<String> = when (state) {
                is ProvisioningState.PurchaseFailure -> Result.failure(Exception(state.errorMsg))

                is ProvisioningState.ProvisioningFailure -> Result.failure(state.error)

                is ProvisioningState.PostPaymentProcessingUpdate -> {
                    // A progress update that carries an error is reported as a failure, not as a
                    // status message.
                    state.update.error?.let { Result.failure(it) } ?: Result.success(state.update.statusMsg)
                }

                is ProvisioningState.ProvisioningSuccess -> Result.success("Complete")
            }

            // send suspends while the channel buffer is full instead of dropping the result.
            collector.send(result)
        }
    }

    /**
     * Performs the analytics, dialog and navigation side effects for one state, branching on the
     * purchase type. It runs in a collector launched on Dispatchers.IO, so anything that shows UI
     * switches to Dispatchers.Main first.
     */
    private suspend fun handlePurchaseState(
        activity: Activity, state: ProvisioningState, params: SignUpParams, type: PurchaseType,
    ) {
        // Used as the analytics category of every event logged below.
        val productType = type.toProductType()
        when (state) {
            is ProvisioningState.PurchaseFailure -> {
                // Only a BillingClientException exposes an operation and error code; for any other
                // error serverCode becomes "NA" and the dialog offers a trouble report.
                val exception = state.error as? BillingClientException
                val serverCode = exception?.errorCode ?: "NA"
                // Builds the text later sent by the trouble report, stamped with the current time
                // formatted by reportUtility.
                val statusMsg = "Issue: Purchase failure" +
                        "\nEmail: ${params.email}" +
                        "\nIdentity: ${params.identity}" +
                        "\nTZ: ${newPurchaser.purchaseOptions.reportUtility.formatUtcTimestamp(Date())}" +
                        "\nServer Code: $serverCode"
                // The event name joins operation, error code and the error message; each part
                // prints as "null" when the error is not a billing exception.
                newPurchaser.purchaseOptions.logger.logEvent(
                    action = "Purchase failure",
                    category = productType,
                    from = "PurchaseHandler",
                    name = "${exception?.operation}:${exception?.errorCode} ${state.errorMsg}}"
                )

                // The dialog needs the main thread, while this code runs on an IO collector.
                withContext(Dispatchers.Main) {
                    showErrorDialog(
                        activity,
                        params,
                        statusMsg,
                        activity.getString(R.string.application_error_message),
                        state.errorMsg,
                        exception
                    )
                }
            }

            is ProvisioningState.ProvisioningFailure -> {

                Timber.d("Provisioning failure/timeout: ${state.error}")

                // When a platform exception is found inside the error, a server event carrying the
                // account's error message is logged; when none is found, the generic
                // provisioning-failure event is logged instead.
                state.error.findPlatformException()
                    ?.let { platformException ->
                        LocationUiUtils.logServerEvent(
                            "PurchaseHandler",
                            productType.name,
                            platformException.account?.errorMessage,
                            "",
                            AnalyticsEvent.PARTIAL_TOKEN_PROVISION,
                            newPurchaser.purchaseOptions.logger
                        )


                    }?: newPurchaser.purchaseOptions.logger.logEvent(
                        action = "Provisioning failure",
                        category = productType,
                        from = "PurchaseHandler",
                        name = state.error.getUserVisibleMessage()
                    )

                // A failed transition leaves the user only a logout dialog; other types publish a
                // "prov.failure.new.signup" update with the error to the sign-up survey subject.
                if (type == PurchaseType.TRANSITION) {
                    withContext(Dispatchers.Main) {
                        showLogoutDialog(activity)
                    }
                } else {
                    SignUpSurveyActivity.getPurchaseUpdateSubject().onNext(
                        PurchaseUpdate(
                            "prov.failure.new.signup",
                            state.error
                        )
                    )
                }
            }

            is ProvisioningState.PostPaymentProcessingUpdate -> {
                Timber.i("Post payment update: ${state.update.statusMsg}")
                // Only updates that carry an error are logged; every update, with or without
                // error, is then forwarded unchanged to the survey subject.
                state.update.error?.let { purchaseUserVisibleError ->
                    newPurchaser.purchaseOptions.logger.logEvent(
                        action = state.update.statusMsg,
                        category = productType,
                        from = "PurchaseHandler",
                        name = purchaseUserVisibleError.getUserVisibleMessage()
                    )
                }
                SignUpSurveyActivity.getPurchaseUpdateSubject().onNext(state.update)
            }

            is ProvisioningState.ProvisioningSuccess -> {
                Timber.d("Signed in after purchase: ${state.signInResult}")
                // Re-purchase opens the dialer tab; transition closes this activity and opens the
                // 911 settings screen in sign-up-flow mode; new purchase and number selection
                // publish a success update to the survey subject.
                when (type) {
                    PurchaseType.RE_PURCHASE -> {
                        MainActivity.openDialer(activity, MainActivity.Tab.DIALER)
                    }

                    PurchaseType.TRANSITION -> {
                        activity.finish()
                        Settings911Activity.open(activity, openedFromMainActivity = false, manageSignUpFlow = true)
                    }

                    else -> {
                        SignUpSurveyActivity.getPurchaseUpdateSubject().onNext(PurchaseUpdate("prov.success.new.signup"))
                    }
                }
            }
        }
    }

    /**
     * Hands each state in turn to handlePurchaseState; collect waits for each call to finish,
     * including any switch to the main thread, before taking the next state.
     */
    private suspend fun collectPurchaseUpdates(
        activity: Activity,
        flow: Flow<ProvisioningState>,
        params: SignUpParams, type: PurchaseType,
    ) {
        flow.collect { purchaseState ->
            Timber.d("handlePurchaseUpdate: $purchaseState")
            handlePurchaseState(activity,purchaseState,params,type)
        }
    }

    /**
     * The dialog is not cancelable, so pressing OK, which logs the user out, is the only way to
     * close it.
     */
    private fun showLogoutDialog(activity: Activity) {
        val dialog: MJDialog = MJDialog.Builder(activity)
            .setSecondLine(R.string.app_signup_number_transition_failed)
            .setButton2(R.string.ok_button_text) {
                logOutUser(activity)
            }
            .build()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Closes the activity and logs the user out.
     */
    private fun logOutUser(activity: Activity) {
        // The activity is closed before logout starts; the logout result is only written to the
        // log.
        activity.finish()
        subscriptionUpdateHandler.purchaseUiState.logoutUseCaseMjApp
            .logout(false)
            .subscribe(
                { onLogoutSuccess() },
                { onLogoutError(it) }
            ).addTo(disposables)
    }

    private fun onLogoutSuccess() {
        Timber.d("Logged Out Successfully")
    }

    private fun onLogoutError(throwable: Throwable) {
        Timber.d("Error while log out $throwable")
    }

    /**
     * Builds SignUpParams from the stored user preferences and the chosen subscription, paired
     * with the product id of the account's current subscription. New purchases and number
     * selection use an empty subscription id and a null product id. Re-purchase and transition
     * read the profile with blockingGet, which blocks the calling thread; invoke calls this on
     * Dispatchers.IO. The cast throws if the profile is not AccountData.
     */
    private fun buildSignUpParams(
        siteSubscription: SubscriptionDisplayInfo,
        phone: Phone, purchaseType: PurchaseType
    ): Pair<SignUpParams, String?> {
        return with(AppPreferences.user) {
            val (subscriptionId, sourceProductId) = when (purchaseType) {
                PurchaseType.NEW_PURCHASE,
                PurchaseType.NUMBER_SELECTION -> Pair("", null)

                PurchaseType.RE_PURCHASE,
                PurchaseType.TRANSITION -> {
                    with(subscriptionUpdateHandler.purchaseUiState) {
                        val currentAccount =
                            (accountDataRepository.getProfile().blockingGet() as AccountData)
                        // Only the part of the token before the first dot is used, so "abc.def"
                        // gives subscription id "abc"; a token with no dot is kept whole.
                        val subscriptionId = currentAccount.token
                        val sourceProductId = currentAccount.productId
                        Timber.d("ConstructSignUpParams subscriptionId: ${subscriptionId.split(".")
                            .first()} productId :$sourceProductId")
                        Pair(
                            subscriptionId.split(".").first(),
                            sourceProductId
                        )
                    }
                }
            }

            // status is always "SUCCESS", and productCodeId is the numeric code converted to text.
            val signUpParams = SignUpParams(
                emailId = emailID,
                password = password,
                accountId = accountId,
                status = "SUCCESS",
                dealId = siteSubscription.dealId,
                productCodeId = siteSubscription.mjProductCodeId.toString(),
                phoneNumber = phone.number,
                offerId = siteSubscription.offerId,
                subscriptionId = subscriptionId,
            )

            signUpParams to sourceProductId
        }
    }

    /**
     * Gives a readable label used in logs and as the location of store-failure events.
     */
    private fun purchaseStatusText(type: PurchaseType) = when (type) {
        PurchaseType.NEW_PURCHASE -> "Purchasing"
        PurchaseType.RE_PURCHASE -> "Re-purchasing"
        PurchaseType.TRANSITION -> "Transitioning"
        PurchaseType.NUMBER_SELECTION -> "NumberSelection(N/A)"
    }

    /**
     * Asks the billing client for details of the one product id. Any exception becomes a failure
     * whose message is the localized subscription error naming the title; the caught exception
     * itself is not put into the result.
     */
    private suspend fun queryProductDetails(info: SubscriptionDisplayInfo,activity: Activity): Result<List<ProductDetails>> {
        return try {
            with(newPurchaser.purchaseOptions) {
                Result.success( SubscriptionStore.fetchSubscriptionDetails(
                    ids = listOf(info.productId),
                    billingClient
                ))
            }
        } catch (t: Exception) {
            Timber.d("Error purchasing ${info.title}. Please try again later")
            Result.failure(
                    Exception(
                        activity.getString(
                            R.string.application_error_message_subscription, info.title
                        )
                    )
                )
        }
    }

    /**
     * fromStore is true when the store query itself failed and false when the query worked but
     * lacked the product; only the logged event name differs. Either way one failure result is
     * sent, after which invoke returns and the flow ends without starting a purchase.
     */
    private suspend fun handleStoreFailure(activity: Activity, info: SubscriptionDisplayInfo, flowType: AnalyticsEvent, location: String, fromStore : Boolean,
                                           collector: ProducerScope<Result<String>>){
        activity.apply {
           if (fromStore)
            newPurchaser.purchaseOptions.logger.logEvent(
                action = "Cannot Pay",
                category = flowType,
                from = location,
                name = "Error retrieving product ${info.productId} from store"
            )
            else newPurchaser.purchaseOptions.logger.logEvent(
                action = "Cannot Pay",
                category = flowType,
                from = location,
                name = "Missing on store: ${info.productId}"
            )
       }

        collector.send(
        Result.failure(Exception(activity.getString(
        R.string.application_error_message_subscription, info.title
            )
        )))

    }

    /**
     * Logs the error, then reports it from a new coroutine on the main thread. A platform
     * exception logs a server error, shows a server-error dialog whose action opens sign-in and
     * closes this activity, and sends the account's error message as a failure. Any other error
     * sends its user-visible message. The new CoroutineScope is not a child of the channelFlow, so
     * cancelling the flow does not cancel it.
     */
    private  fun handlePurchaseError(activity : Activity,
                                    e: Throwable,
                                     flowType: AnalyticsEvent,
                                     collector: ProducerScope<Result<String>>) {
            Timber.e(e, "PurchaseHandler errorHandler userVisible Message: ${e.getUserVisibleMessage()} ")
            newPurchaser.purchaseOptions.logger.logEvent(
                action = "Unhandled error",
                category = flowType,
                from = "PurchaseHandler",
                name = e.getUserVisibleMessage()
            )
            CoroutineScope(Dispatchers.Main + CoroutineName("coPurchaseHandlerRoutine")).launch {
                when (e) {
                    is PlatformException -> {
                        LocationUiUtils.logServerError(
                            userIp = e.account?.clientIp ?: "",
                            location = "PurchaseHandler",
                            analytics = newPurchaser.purchaseOptions.logger,
                            userVisibleMessage = e.message,
                            serverErrorMessage = e.account?.errorMessage
                        )
                        LocationUiUtils.showServerErrorDialog(activity, e.account?.errorMessage ?: ""){
                            SignInActivity.openWithError(activity, "456 error during purchase")
                            activity.finish()
                        }
                        // The account or its error message may be null, which leaves the failure's
                        // message null.
                        collector.send(Result.failure(Exception(e.account?.errorMessage)))
                    }

                    else -> {
                        collector.send(Result.failure(Exception(e.getUserVisibleMessage())))
                    }
                }
            }
    }


    /**
     * Entry point of the function type. It fetches and checks the product, then starts the
     * purchase in a child coroutine and keeps the flow open until the caller stops collecting.
     */
    override fun invoke(
        subscription: SubscriptionDisplayInfo, phone: Phone,
        activity: Activity, f: Any?,
        purchaseData: Pair<PurchaseType, ActivityResultLauncher<IntentSenderRequest>>
    ): Flow<Result<String>> = channelFlow {
        val (type, launcher) = purchaseData
        val productType = purchaseStatusText(type)
        // The analytics category, separate from the readable label above.
        val flowType = type.toProductType()

        Timber.d("$productType to ${subscription.title}")

        // A failed store query sends one failure and ends the flow before any purchase starts; a
        // successful but null result counts as an empty list.
        val storeProductsList = queryProductDetails(subscription,activity).let { result ->
            when {
                result.isSuccess -> {
                    result.getOrNull() ?: emptyList()
                }

                else -> {
                    handleStoreFailure(
                        activity,
                        subscription,
                        flowType,
                        productType,
                        true,
                        this
                    )
                    return@channelFlow
                }
            }
        }

        Timber.d("Purchase Handler storeProductsList $storeProductsList subscription ${subscription}")

        // Picks the details whose product id matches the subscription; an empty or non-matching
        // list leads to the "Missing on store" failure.
        val localProductDetails = storeProductsList.firstOrNull {
            it.productId == subscription.productId
        }
        if (localProductDetails ==null) {
            handleStoreFailure(
                activity,
                subscription,
                flowType,
                productType,
                false,
                this
            )
            return@channelFlow
        }

        // Routes uncaught exceptions from the launched coroutines to handlePurchaseError, sending
        // the failure to this channelFlow's producer.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            handlePurchaseError(
                activity,
                exception,
                flowType,
                this
            )
        }

        // Start the purchase; failures go through the exception handler
        launch(Dispatchers.IO + coroutineExceptionHandler) {
            // Covers building the parameters and starting the purchase. A null result from either
            // purchaser fails the !! checks, and a missing current product id fails
            // followUpUserId!!; the NullPointerException thrown in each case is handled by the
            // catch below.
            try {
                val (signUpParams, followUpUserId) = buildSignUpParams(
                    subscription,
                    phone,
                    type
                )
                // Shared so that the state handler and the result collector watch the same purchase
                val flow = when (type) {
                    // New purchases need no current subscription, so they go to newPurchaser
                    // without followUpUserId.
                    PurchaseType.NEW_PURCHASE -> {
                         newPurchaser.purchase(
                            signUpParams, activity, localProductDetails
                        )!!
                    }

                    // Transition and re-purchase go to the update handler, which needs the current
                    // product id and the activity-result launcher.
                    PurchaseType.TRANSITION, PurchaseType.RE_PURCHASE -> {
                         subscriptionUpdateHandler.startPurchase(
                            followUpUserId!!,
                            signUpParams,
                            activity,
                            localProductDetails,
                            type,
                            launcher
                        )!!
                    }

                    PurchaseType.NUMBER_SELECTION -> {
                        // Throws IllegalStateException, which the catch below turns into a failure
                        // result.
                        error("NumberSelection is not applicable")
                    }
                }.shareIn(
                    scope = this,
                    started = SharingStarted.Eagerly
                )

                // State side effects and result mapping run in separate coroutines, so each
                // collector receives every state from the shared flow independently of the other.
                launch(coroutineExceptionHandler) {
                    collectPurchaseUpdates(activity, flow, signUpParams, type)
                }

                launch(coroutineExceptionHandler) {
                    collectResults(flow, this@channelFlow)
                }
            }
            catch (error : Exception){
                // Reports exceptions thrown before the collectors are launched.
                handlePurchaseError(activity, error, flowType, this@channelFlow)
            }
        }

        // Keeps the channel open after the setup code returns, until the downstream collector
        // cancels; the early returns above skip this and close the flow at once.
        awaitClose()
    }
}
