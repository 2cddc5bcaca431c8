/*
 * Every server call follows the same sequence: build a request key from the caller's credentials
 * with a call-specific apiCall code, run the request through
 * ServiceLocatorHolder.retryWithBackoff, and accept only a successful response whose code is
 * exactly 200. fetchAccount, fetchStatus and getStoreInfo decode the body into a result and check
 * for 456. validateMJWithStore and updateStore have no 456 branch, so that code ends in a
 * MessageRuntimeException for them. The repository holds no mutable state, and no call depends on
 * an earlier one.
 */
package com.mj.callapp.data.authorization.service.pojo

import billing.BillingRepository
import app.errors.FraudAccountCase
import app.errors.FraudAccountException
import app.errors.MessageRuntimeException
import billing.IapConverter
import app.mapper.PaymentStatusConverter
import app.mapper.SignUpRequirementsFields
import app.model.PaymentStatus
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.numbers.api.NumbersApi
import com.mj.callapp.data.authorization.AuthorizationEndpoint
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.data.util.ServiceLocatorHolder
import com.mj.callapp.data.util.errorMessage
import iap.api.IapProductsResponse
import java.net.HttpURLConnection
import kotlinx.coroutines.rx2.await
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Server calls for purchases, sign-up requirements, store validation and payment status.
 * Encoded response fields are decoded with [dbKeyCoder]; HTTP 456 is reported as a fraud account.
 */
class AuthorizationRepository(
    private val paidAppRemoteService: NumbersApi,
    private val dbKeyCoder: ResponseDecoder,
    private val dbKeyGenerator: AuthRequestBuilder,
    private val iapConverter: IapConverter,
) : AuthorizationService {

    /**
     * Builds the key with apiCall 7, passing idToken as password and deviceId as productcodeId.
     */
    override suspend fun fetchAccount(
        email: String,
        idToken: String,
        deviceId: String
    ): BillingRepository {
        // await suspends until the key is ready. A null key makes db_key!! throw inside the
        // request lambda before any request is sent.
        val db_key =
            dbKeyGenerator.authenticate(
                email = email,
                apiCall = 7,
                password = idToken,
                productcodeId = deviceId
            ).await()

        // The request is a lambda that captures db_key, so every attempt retryWithBackoff makes
        // reuses the same key.
        val response: Response<IapProductsResponse> =
            ServiceLocatorHolder.retryWithBackoff { paidAppRemoteService.getSubscriptionPurchase(db_key!!, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp) }

        // Both checks must pass, so a successful 201 or 204 falls through to the else branch and
        // throws MessageRuntimeException.
        if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
            // A missing body, missing purchaseData, or a null at the decode or convert step all
            // end in the same "Server returned no data" error.
            val data = response.body()?.purchaseData?.let { purchaseData ->
                dbKeyCoder.decodeIapPurchase(purchaseData, 6)
            }?.let(iapConverter::convert)
                ?: throw MessageRuntimeException("Server returned no data")
            return data
        } else if (response.code() == 456) { //Handle Fraud Account
            // With no error body, fraudInfo is null and the fraud exception still carries the
            // code. A body that is not JSON, or has no "reason" key, makes JSONObject throw
            // JSONException instead of FraudAccountException.
            val fraudInfo = response.errorBody()?.string()
                ?.let { JSONObject(it).getString("reason") }
                ?.let { reason ->
                    dbKeyCoder.decodeFraudInfo(reason, 6)
                }
            throw FraudAccountException(
                FraudAccountCase.PURCHASE_API,
                456,
                fraudInfo
            )
        } else {
            throw MessageRuntimeException(response.errorMessage())
        }
    }

    /**
     * Uses apiCall 14 with idToken as pValue. blockingGet blocks the calling thread until the key
     * is ready instead of suspending.
     */
    override suspend fun fetchStatus(email: String, idToken: String): SignUpRequirementsFields {
        val db_key = dbKeyGenerator.authenticate(
            email = email,
            apiCall = 14,
            pValue = idToken
        ).blockingGet()

        val response: Response<ResponseApi> =
            ServiceLocatorHolder.retryWithBackoff { paidAppRemoteService.getSignupRequirements(db_key!!, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp) }

        if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
            val data = response.body()?.response?.let { fields ->
                dbKeyCoder.decodeSignUpRequirements(fields, 6)
            } ?: throw MessageRuntimeException("Server returned no data")
            return data
        } else if (response.code() == 456) { //Handle Fraud Account
            val fraudInfo = response.errorBody()?.string()
                ?.let { JSONObject(it).getString("reason") }
                ?.let { reason ->
                    dbKeyCoder.decodeFraudInfo(reason, 6)
                }
            // SIGNUP lets callers tell this fraud case apart from the PURCHASE_API case raised by
            // the purchase and payment calls.
            throw FraudAccountException(FraudAccountCase.SIGNUP, 456, fraudInfo)
        } else {
            throw MessageRuntimeException(response.errorMessage())
        }
    }

    /**
     * Returns the server's allowed flag, with null read as false, paired with its optional reason
     * code.
     */
    override suspend fun validateMJWithStore(
        params: SignUpParams,
        userID: String,
        idToken: String?,
        receipts: List<String>
    ): Pair<Boolean, Int?> {

        val db_key = dbKeyGenerator.authenticate(
            email = params.email,
            apiCall = 9,
            password = params.password,
            pValue = userID,
            token = idToken
        ).await()

        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        val requestBody = CheckUserRequestBody(receipts as ArrayList<String>)
        val responseCode = ServiceLocatorHolder.retryWithBackoff { paidAppRemoteService.validateStoreSubscription(db_key!!, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp, requestBody)
        }

        if (responseCode.isSuccessful && responseCode.code() == HttpURLConnection.HTTP_OK) {
            val response = responseCode.body()
                ?: throw MessageRuntimeException("Server returned no data")
            return Pair(response.allowed ?: false, response.reason)
        } else {
            throw MessageRuntimeException(responseCode.errorMessage())
        }
    }

    /**
     * Uses apiCall 8 with the full set of sign-up fields, including subscriptionId. It returns
     * nothing on success and only logs.
     */
    override suspend fun updateStore(
        params: SignUpParams,
        storeData: SubscriptionPurchaseResult,
    ) {
        Timber.d("Inside Subscription Transition")

        val db_key = dbKeyGenerator.authenticate(
            email = params.email,
            apiCall = 8,
            password = params.password,
            accountId = params.accountId,
            paymentStatus = params.status,
            dealId = params.dealId,
            productCodeId = params.productCodeId,
            phoneNumber = params.phoneNumber,
            offerId = params.offerId,
            subscriptionId = params.subscriptionId
        ).await()

        // purchaseID must be non-null. Otherwise !! throws after the key has been built but before
        // anything is uploaded.
        val requestBody = PaymentRequestBody(
            storeData.orderID,
            storeData.purchaseID!!,
            storeData.productID,
            storeData.receipt
        )
        // maxRetries = 11 gives this upload a different retry count from the default used by the
        // other calls.
        val response = ServiceLocatorHolder.retryWithBackoff(maxRetries = 11) {
            // Unlike the other calls, this one posts to an explicitly supplied endpoint URL.
            paidAppRemoteService.uploadPayment(AuthorizationEndpoint.IN_OUT_BOUNDS_TRANSITION.url, db_key!!, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp,
                requestBody
            )
        }

        if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
            Timber.d("Transition Success,response code ${response.code()}")
        } else {
            throw MessageRuntimeException(response.errorMessage())
        }
    }

    /**
     * Uses apiCall 5 with the same fields as updateStore except subscriptionId, then decodes the
     * returned account info into a PaymentStatus.
     */
    override suspend fun getStoreInfo(
        params: SignUpParams,
        storeData: SubscriptionPurchaseResult,
    ): PaymentStatus {

        val db_key = dbKeyGenerator.authenticate(
            email = params.email,
            apiCall = 5,
            password = params.password,
            accountId = params.accountId,
            paymentStatus = params.status,
            dealId = params.dealId,
            productCodeId = params.productCodeId,
            phoneNumber = params.phoneNumber,
            offerId = params.offerId
        ).await()

        val requestBody = PaymentRequestBody(
            storeData.orderID,
            storeData.purchaseID!!,
            storeData.productID,
            storeData.receipt
        )
        val response = ServiceLocatorHolder.retryWithBackoff { paidAppRemoteService.updatePaymentStatus(db_key!!, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp, requestBody
        ) }

        if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
            // An empty result throws a plain Exception rather than MessageRuntimeException, so a
            // handler that catches only MessageRuntimeException will not catch it. A new
            // PaymentStatusConverter is created on each call.
            val data: PaymentStatus = response.body()?.response?.let { fields ->
                dbKeyCoder.decodeAccountInfo(
                    fields,
                    6
                )
            }?.let(PaymentStatusConverter()::toDomain)
                ?: throw Exception("Empty body for /updatePaymentStatus")
            return data
        } else if (response.code() == 456) { //Handle Fraud Account
            val fraudInfo = response.errorBody()?.string()
                ?.let { JSONObject(it).getString("reason") }
                ?.let { reason ->
                    dbKeyCoder.decodeFraudInfo(reason, 6)
                }
            // Uses the same PURCHASE_API case as fetchAccount, so callers cannot tell from the
            // case alone which of the two calls was flagged.
            throw FraudAccountException(FraudAccountCase.PURCHASE_API, 456, fraudInfo)
        } else {
            throw MessageRuntimeException(response.errorMessage())
        }
    }

}
