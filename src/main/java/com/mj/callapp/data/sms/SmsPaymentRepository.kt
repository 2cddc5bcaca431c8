/*
 * Reports in-app purchases and switches SMS notifications through a remote service. Each request
 * loads the device credentials, pairs them with the account profile, and asks
 * dbKeyGenerator.createAccount for a key string. The service call then sends that key with the
 * platform, version name and build stamp. The payment-status path turns HTTP codes into typed
 * exceptions, decodes the body and pushes the product id into dbKeysSubject, which getStoreNames
 * exposes. fetchConfig takes a separate blocking route: it reads the stored user from
 * AppPreferences, then decodes and converts the purchase data the server returns.
 */
package com.mj.callapp.data.sms

import billing.BillingRepository
import com.ralretra.android.paidappsignupscreens.data.User
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.service.pojo.PaymentRequestBody
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.data.util.ServiceLocatorHolder
import com.mj.callapp.data.util.errorMessage
import app.errors.MessageRuntimeException as ApiException
import app.errors.UnauthorizedException as AuthenticationException
import app.errors.MessageOnlyException as DbConnectionException
import app.errors.CodedDescriptionError as DecryptionException
import app.errors.DescribedError as RegistrationException
import app.errors.FraudAccountCase as RegistrationStep
import app.errors.FraudAccountException as RegistrationStepException
import app.errors.CodeRuntimeException as RetryLaterException
import app.errors.CodeRuntimeError as ServiceUnavailableException
import billing.IapConverter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import app.model.AccountData
import app.model.Credentials
import app.model.PurchaseDetails
import app.model.ValueHolder
import okhttp3.Headers
import org.json.JSONObject
import app.api.ConfigApi
import app.api.UserApi
import app.payment.mapper.PaymentStatusMapper
import app.api2.ApiService
import app.payment.api.UpdateCsPaymentStatusResponse
import timber.log.Timber

/**
 * Handles SMS payment-related API calls
 */
class SmsPaymentRepository(
    private val credentialsDataStore: DeviceLocalSource,
    private val accountDataRepository: UserApi,
    private val dbKeyGenerator: AuthRequestBuilder,
    private val smsRemoteService: ApiService,
    private val dbKeyCoder: ResponseDecoder,
    private val iapConverter: IapConverter
) : ConfigApi {

    private val responseMapper = PaymentStatusMapper()
    /**
     * Written only by storePurchaseIdAndReturn; as a BehaviorSubject it replays the latest list to
     * new subscribers and emits nothing before the first successful status update.
     */
    private val dbKeysSubject = BehaviorSubject.create<List<String>>()

    override fun setNotificationsEnabled(enabled: Boolean): Completable {
        // The service takes the flag as an int: true becomes 1, false becomes 0, passed on as
        // smsEnabled.
        val isNotificationsEnabled = if (enabled) 1 else 0
        return credentialsDataStore.getDevice()
            .flatMap { credentialsData: Credentials -> pairAccountWithCredentialsAlt(credentialsData) }
            .flatMapCompletable { pair: Pair<AccountData, Credentials> ->
                buildDbKeyRequest(isNotificationsEnabled, pair)
            }
    }

    override fun getStoreNames(): Observable<List<String>> {
        // Observers get the single-element product-id list from the most recent successful
        // payment-status update; errors on the subject go through nullOnError.
        return dbKeysSubject
            .onErrorReturn { nullOnError(it) }
    }

    /**
     * The ValueHolder comes from responseMapper via toPurchaseStatus, so a null mapping result
     * fails the Single with a NullPointerException.
     */
    override fun getAccountInfo(purchaseResult: PurchaseDetails): Single<ValueHolder> {
        return updateCsPaymentStatus(purchaseResult)
            .map { updateCanadianSMSPaymentStatusResponseApi -> toPurchaseStatus(updateCanadianSMSPaymentStatusResponseApi) }
    }

    fun updateCsPaymentStatus(purchaseResult: PurchaseDetails): Single<UpdateCsPaymentStatusResponse> {
        Timber.d("MJSMS: updateCanadianSMSPaymentStatus")
        // purchaseId!! throws at call time, before any Single exists, so a missing id reaches the
        // caller directly rather than as an Rx error.
        val paymentRequestBody =
            PaymentRequestBody(
                purchaseResult.orderId,
                purchaseResult.purchaseId!!,
                purchaseResult.productId,
                purchaseResult.receipt,
            )
        Timber.d("MJSMS: updateCanadianSMSPaymentStatus Payment Request Body : $paymentRequestBody")
        // Order: device credentials, then profile paired with them, then the key request and
        // payment call.
        return credentialsDataStore.getDevice()
            .flatMap { credentialsData: Credentials -> handleOnPairAccount(credentialsData) }
            .flatMap { pair: Pair<AccountData, Credentials> ->
                updateCanadianPaymentStatus(
                    paymentRequestBody,
                    purchaseResult,
                    pair
                )
            }
    }

    private fun updateCanadianPaymentStatus(
        paymentRequestBody: PaymentRequestBody,
        purchaseDetails: PurchaseDetails,
        pair: Pair<AccountData, Credentials>
    ): SingleSource<UpdateCsPaymentStatusResponse> {
        val (accountData, credentials) = pair
        Timber.d("MJSMS: updateCanadianSMSPaymentStatus (accountData, credentials)")
        // Uppercasing with Locale.US keeps the login independent of the device locale, for example
        // the Turkish dotted and dotless i.
        return dbKeyGenerator
            .createAccount(
                credentials.login.uppercase(Locale.US),
                credentials.password,
                false,
                "",
                accountData.token,
                1,
                true
            )
            .flatMap { dbKey: String ->
                smsRemoteService.completeNonRenewPurchase(
                    dbKey,
                    dbKeyGenerator.platform,
                    dbKeyGenerator.versionName,
                    dbKeyGenerator.buildStamp,
                    paymentRequestBody
                )
                    .subscribeOn(Schedulers.io())
                    .firstOrError()
            }
            .doOnEvent { response, throwable ->
                Timber.d("MJSMS: updateCanadianSMSPaymentStatus response: $response \n error: $throwable")
                // An exception thrown inside doOnEvent replaces the event with an error, so a bad
                // status code never reaches the map below.
                throwable?.let {
                    Timber.e("MJSMS: updateCanadianSMSPaymentStatus error $throwable")
                }
                // Non-2xx codes become typed exceptions. With no response, the upstream failure is
                // rethrown as a fresh exception of the same kind.
                response?.let {
                    throwForResponseCode(it.code(), response.headers(), response.message(), it.errorBody()?.string())
                } ?: throwResponseError(throwable)
            }
            .map { updateCanadianSMSPaymentStatusResponse ->
                Timber.d("MJSMS: updateCanadianSMSPaymentStatus ${updateCanadianSMSPaymentStatusResponse.body()?.response}")
                // A missing body or response field is decoded as an empty string rather than
                // failing here.
                dbKeyCoder.decodeAccountSettings(
                    updateCanadianSMSPaymentStatusResponse.body()?.response ?: "",
                    4
                )
            }
            .flatMap { response -> storePurchaseIdAndReturn(purchaseDetails, response) }
    }

    private fun storePurchaseIdAndReturn(
        purchaseDetails: PurchaseDetails,
        updateCSPaymentStatusResponseApi: UpdateCsPaymentStatusResponse
    ): SingleSource<UpdateCsPaymentStatusResponse> {
        // productId!! fails the chain if the id is null; otherwise the response passes through
        // unchanged after the list is published.
        dbKeysSubject.onNext(listOf(purchaseDetails.productId!!))
        return Single.just(updateCSPaymentStatusResponseApi)
    }

    override suspend fun fetchConfig(purchaseId: String): BillingRepository {
        val user: User = AppPreferences.user
        // blockingGet blocks the current thread inside this suspend function until the profile and
        // then the key arrive, and rethrows their errors.
        val accountData: AccountData = accountDataRepository.getProfile().blockingGet()
        val dbKey = dbKeyGenerator.createAccount(
            user.emailID.uppercase(Locale.US),
            user.password,
            false,
            "",
            accountData.token,
            1,
            true,
            identity = accountData.number,
            productId = purchaseId,
        ).blockingGet()
        // The !! on the service result throws a NullPointerException inside the block handed to
        // retryWithBackoff.
        val getDataSetsResponse = ServiceLocatorHolder.retryWithBackoff {
            smsRemoteService.initiateNonRenewPurchase(
                dbKey!!,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp
            )!!
        }
        // Only exactly 200 counts as success; for example 204 is isSuccessful yet falls to the
        // error branch.
        return if (getDataSetsResponse.isSuccessful && getDataSetsResponse.code() == 200) {
            getDataSetsResponse.body()?.purchaseData?.let {
                Timber.d("MJSMS: getPurchaseIdfromApi $it")
                // The decoded purchase goes through iapConverter. Missing purchaseData throws
                // "Server returned no data" instead.
                dbKeyCoder.decodeIapPurchase(it, 4).let { decodedSubscription ->
                    iapConverter.convert(decodedSubscription)
                }
            } ?: throw ApiException("Server returned no data")
        } else {
            throw ApiException(getDataSetsResponse.errorMessage())
        }
    }

    /**
     * Keeps the exception type so callers can still tell timeouts and unknown hosts apart; every
     * other failure becomes IllegalStateException.
     */
    @Throws(SocketTimeoutException::class, UnknownHostException::class)
    private fun throwResponseError(throwable: Throwable) {
        when (throwable) {
            is SocketTimeoutException -> throw SocketTimeoutException("response is null!")
            is UnknownHostException -> throw UnknownHostException("response is null!")
            else -> throw IllegalStateException("response is null!")
        }
    }

    private fun throwForResponseCode(responseCode: Int, headers: Headers, message: String, jsonString: String?) {
        Timber.d("MJSMS: responseCode: $responseCode jsonString $jsonString")
        // Logging happens before the code check so the reason of a 400 or 401 is recorded even
        // though an exception follows.
        jsonString?.let { errorJson ->
            if ((responseCode == 400 || responseCode == 401) && errorJson.isNotEmpty()) {
                logErrorReason(errorJson)
            }
        }
        when (responseCode) {
            503 -> {
                // A Retry-After of "30" gives delay 30, and a missing header gives 0. A
                // non-numeric value makes toInt throw NumberFormatException instead.
                val delay = headers.get("Retry-After")?.toInt() ?: 0
                throw ServiceUnavailableException("ServiceUnavailable", delay)
            }
            417 -> {
                val delay = headers.get("Retry-After")?.toInt() ?: 0
                throw RetryLaterException("417-Retry", delay)
            }
            456 -> {
                throw RegistrationStepException(RegistrationStep.PROVISION, responseCode)
            }
            401 -> {
                // Here 401 means a decryption failure, while buildDbKeyRequest maps the same code
                // to AuthenticationException.
                throw DecryptionException("failure to decrypt", responseCode)
            }
            else -> {
                // Codes with no case of their own outside 200–299, such as 302 or 500, throw
                // RegistrationException; any other 2xx returns normally.
                if (responseCode < 200 || responseCode > 299) {
                    Timber.e("MJSMS: Registration error: $message - code: $responseCode")
                    throw RegistrationException("MJSMS: Registration error", responseCode)
                }
            }
        }
    }

    private fun logErrorReason(jsonString: String) {
        // Any parse failure or missing "reason" field is caught and only logged, so this never
        // changes the outcome of throwForResponseCode.
        try {
            val jsonObject = JSONObject(jsonString)
            Timber.d("MJSMS: json object $jsonObject")
            val error: String = jsonObject.getString("reason")
            Timber.d("MJSMS: error message : ${dbKeyCoder.decodeString(error, 6)}")
        } catch (jsonObjectException: Exception) {
            Timber.e("MJSMS: exception occurred $jsonObjectException")
        }
    }

    private fun handleOnPairAccount(credentialsData: Credentials): SingleSource<Pair<AccountData, Credentials>> {
        // Profile loading is subscribed on the main thread; the result is paired with the
        // credentials passed in.
        return accountDataRepository.getProfile()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { accountData -> Pair(accountData, credentialsData) }
    }

    private fun pairAccountWithCredentialsAlt(credentials: Credentials): SingleSource<Pair<AccountData, Credentials>> {
        // Same pairing as handleOnPairAccount, used by setNotificationsEnabled.
        return accountDataRepository.getProfile()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { accountData -> Pair(accountData, credentials) }
    }

    /**
     * Builds a key that also carries the account number and the smsEnabled flag, then calls
     * enableOrDisableSms on the IO scheduler.
     */
    private fun buildDbKeyRequest(notificationsValue: Int, pair: Pair<AccountData, Credentials>) =
        pair.let {
            val (accountData, credentials) = it
            dbKeyGenerator
                // The email address should be uppercase
                .createAccount(
                    credentials.login.uppercase(Locale.US),
                    credentials.password,
                    false,
                    "",
                    accountData.token,
                    1,
                    true,
                    identity = accountData.number,
                    smsEnabled = notificationsValue
                )
                .flatMapCompletable { dbKey ->
                    smsRemoteService.enableOrDisableSms(
                        dbKey,
                        dbKeyGenerator.platform,
                        dbKeyGenerator.versionName,
                        dbKeyGenerator.buildStamp
                    )
                        .subscribeOn(Schedulers.io())
                        .flatMapCompletable { response ->
                            when (response.code()) {
                                // Only 200 completes. Other 2xx codes such as 204 also end in the
                                // catch-all ServiceUnavailableException with an empty message.
                                200 -> Completable.complete()
                                401 -> Completable.error(AuthenticationException("Authentication Error"))
                                503 -> Completable.error(DbConnectionException("Issue on DB Connection from DS"))
                                else -> Completable.error(ServiceUnavailableException(""))
                            }
                        }
                }
        }

    private fun nullOnError(throwable: Throwable): List<String>? {
        // Ignores the throwable.
        return null
    }

    private fun toPurchaseStatus(updateCSPaymentStatusResponseApi: UpdateCsPaymentStatusResponse) =
        responseMapper.toDomain(updateCSPaymentStatusResponseApi)!!
}
