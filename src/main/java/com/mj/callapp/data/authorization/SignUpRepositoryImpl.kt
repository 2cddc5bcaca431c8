/*
 * Provides the network and local-storage side of the sign-up and purchase flow. Each
 * network-backed override delegates to a private request method. That method asks
 * dbKeyGenerator.authenticate for a key, passes it to a *WithApi sender, and runs an on*Response
 * status check. A handle* or extract* step then reads the body, and usually a map* converter
 * produces the domain type. Every on*Response check hands the status of a received response to
 * emptyMessageErrorHandler, so the status-to-error rules live in one place. Sign-up data is kept
 * in Realm through the createAsyncRealmTask helpers, and the only mutable shared state is
 * mPurchaseIdSingle, which updateStore feeds and getStoreIds exposes.
 */
package com.mj.callapp.data.authorization

import app.api.SignUpRepository
import app.db.user.RealmConfigurations
import app.errors.CodeRuntimeError
import app.errors.CodeRuntimeException
import app.errors.CodedDescriptionError
import app.errors.DescribedError
import app.errors.DescribedRuntimeError
import app.errors.EmptyProduct
import app.errors.EmptyProductException
import app.errors.FraudAccountCase
import app.errors.FraudAccountException
import app.mapper.AreaCodePrefixMapper
import app.mapper.CreateAccountResponseConverter
import app.mapper.EmailVerificationCodeConverter
import app.mapper.IapSubsListConverter
import app.mapper.PaymentStatusConverter
import app.mapper.UsStatesConverter
import app.mapper.VerifyEmailCodeConverter
import app.mapper.VerifyEmailCodeResponseFields
import app.model.AreaCodePrefixes
import app.model.CheckUserResponse
import app.model.CreateAccountResult
import app.model.EmailVerificationCode
import app.model.IapProductsListModel
import app.model.PaymentStatus
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.model.UsStatesList
import app.model.ValidateMjWithStoreResponse
import app.model.VerifyEmailCodeResult
import app.signup.SignUpDataModel
import com.mj.callapp.data.authorization.service.pojo.AuthorizationApi
import com.mj.callapp.data.authorization.service.pojo.CheckUserRequestBody
import com.mj.callapp.data.authorization.service.pojo.CheckUserResponseApi
import com.mj.callapp.data.authorization.service.pojo.CreateAccountEncodedResponseApi
import com.mj.callapp.data.authorization.service.pojo.CreateAccountResponse
import com.mj.callapp.data.authorization.service.pojo.ErrorInfo
import com.mj.callapp.data.authorization.service.pojo.GenerateEmailVerificationCode
import com.mj.callapp.data.authorization.service.pojo.IapSubsEncodedResponseApi
import com.mj.callapp.data.authorization.service.pojo.IapSubsListApi
import com.mj.callapp.data.authorization.service.pojo.PaymentRequestBody
import com.mj.callapp.data.authorization.service.pojo.ReserveNumResponseApi
import com.mj.callapp.data.authorization.service.pojo.ReserveNumberResponseApi
import com.mj.callapp.data.authorization.service.pojo.UpdatePaymentStatusResponse
import com.mj.callapp.data.authorization.service.pojo.UsStatesResponse
import com.mj.callapp.data.authorization.service.pojo.ValidateStoreResponseApi
import com.mj.callapp.data.authorization.service.pojo.VerifyEmailCodeResponseApi
import com.mj.callapp.data.authorization.service.pojo.AreaCodePrefixResponse
import com.mj.callapp.data.authorization.service.pojo.ResponseApi
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import billing.IapConverter
import iap.api.IapPurchaseIdApi
import iap.api.IapProductsResponse
import billing.BillingRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import okhttp3.Headers
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

/**
 * Implements SignUpRepository over AuthorizationApi. Every remote call follows the same order: build the
 * dbKey, send it with auth values, check the HTTP status in doOnEvent, decode the body, then map
 * it to a domain type. An exception thrown in doOnEvent replaces a success with that error
 * downstream.
 */
class SignUpRepositoryImpl(
    private val signUpRemoteService: AuthorizationApi,
    private val dbKeyCoder: ResponseDecoder,
    private val dbKeyGenerator: AuthRequestBuilder,
    private val iapConverter: IapConverter
) : SignUpRepository {
    /**
     * Each converter field below is used by exactly one map* helper, and each is created once per
     * repository instance.
     */
    private val getStatesConverter = UsStatesConverter()
    /**
     * Holds an AreaCodePrefixMapper. Its only use is converting area code prefix responses in
     * mapAreaCodePrefixesResult.
     */
    private val subscriptionConverter = AreaCodePrefixMapper()
    private val createAccountConverter = CreateAccountResponseConverter()
    /**
     * A hot stream shared across all calls. updatePaymentStatusApiCall emits a one-element list
     * with the purchase token after each successfully decoded payment-status update, and
     * getStoreIds hands the subject to listeners. As a PublishSubject it keeps no history, so a
     * subscriber sees only tokens emitted after it subscribed.
     */
    private val mPurchaseIdSingle: PublishSubject<List<String>> = PublishSubject.create()
    private val purchaseStatusConverter = PaymentStatusConverter()
    private val subscriptionListConverter = IapSubsListConverter()

    /**
     * Used by mapVerificationCodeResult for the result of generating an email code. The similarly
     * named verifyEmailConverter on the next line converts the result of verifying a code.
     */
    private val verifyEmailCodeConverter = EmailVerificationCodeConverter()
    private val verifyEmailConverter = VerifyEmailCodeConverter()

    /**
     * A null phone number becomes "". This keeps the Single free of null, and reserveNumber emits ""
     * when nothing was reserved.
     */
    private fun ReserveNumberResponseApi.emptyGuard(): String = this.phoneNumber ?: ""
    /**
     * Lifts an already computed value into a Single so a chain can end in flatMap. Single.just
     * rejects null, which the T : Any bound rules out at compile time.
     */
    private fun <T : Any> T.wrapValue(): Single<T> = Single.just(this)

    /**
     * Copies the four API fields into CheckUserResponse by position, so this order must match the
     * constructor's parameter order.
     */
    private fun mapCheckUserResult(checkUserResponseApi: CheckUserResponseApi): CheckUserResponse {
        Timber.d("checkUserResponseApi $checkUserResponseApi")
        return CheckUserResponse(
            checkUserResponseApi.termsOfServiceUrl,
            checkUserResponseApi.status,
            checkUserResponseApi.geofenced,
            checkUserResponseApi.message
        )
    }

    private fun mapVerifyEmailCodeResult(verifyEmailCodeApi: VerifyEmailCodeResponseFields): VerifyEmailCodeResult {
        Timber.d("verifyEmailCode response $verifyEmailCodeApi")
        return verifyEmailConverter.toDomain(verifyEmailCodeApi)
    }

    private fun mapGetSubscriptionsResult(getSubscriptionListApi: IapSubsListApi): List<IapProductsListModel> {
        return subscriptionListConverter.convertList(getSubscriptionListApi)
    }

    private fun mapAreaCodePrefixesResult(areaCodePrefixResponse: AreaCodePrefixResponse): AreaCodePrefixes {
        return subscriptionConverter.toDomain(areaCodePrefixResponse)
    }

    /**
     * The !! turns a null from the converter into a NullPointerException. Because this runs inside
     * the Single's map, that exception becomes the error delivered downstream. mapUsStatesResult
     * below behaves the same way.
     */
    private fun mapCreateAccountResult(getAccountIdApi: CreateAccountResponse): CreateAccountResult {
        return createAccountConverter.convert(getAccountIdApi)!!
    }

    private fun mapUsStatesResult(usStatesApi: UsStatesResponse): UsStatesList {
        return getStatesConverter.toDomain(usStatesApi)!!
    }

    private fun mapVerificationCodeResult(it: GenerateEmailVerificationCode): EmailVerificationCode {
        return verifyEmailCodeConverter.convert(it)
    }

    private fun mapUpdatePaymentStatusResult(updatePaymentStatusResponse: UpdatePaymentStatusResponse): PaymentStatus {
        return purchaseStatusConverter.toDomain(updatePaymentStatusResponse)
    }

    private fun mapAccountStatusResult(iapPurchaseIDApi: IapPurchaseIdApi): BillingRepository {
        return iapConverter.convert(iapPurchaseIDApi)
    }

    /**
     * Positional copy like mapCheckUserResult. The constructor order is allowed, reason,
     * isGeofenced, message.
     */
    private fun mapValidateStoreResult(validateMjWithStoreResponseApi: ValidateStoreResponseApi): ValidateMjWithStoreResponse {
        Timber.d("validateMJWithStorewithApi $validateMjWithStoreResponseApi")
        return ValidateMjWithStoreResponse(
            validateMjWithStoreResponseApi.allowed,
            validateMjWithStoreResponseApi.reason,
            validateMjWithStoreResponseApi.isGeofenced,
            validateMjWithStoreResponseApi.message
        )
    }


    /**
     * A missing body or a missing response field is decoded as the empty string instead of failing
     * here, so the decoder decides what empty input yields.
     */
    private fun handleAccountStatusResponse(encodedResponse: Response<IapProductsResponse>): IapPurchaseIdApi {
        Timber.d("MJIap: getPurchaseIdfromApi ${encodedResponse.body()?.response}")
        val decodedResponse = encodedResponse.body()?.response ?: ""
        return dbKeyCoder.decodeIapPurchase(decodedResponse, 6)
    }

    /**
     * Uses the same empty-string fallback as handleAccountStatusResponse, decoding with
     * decodeAccountInfo.
     */
    private fun handleUpdatePaymentStatusResponse(encodedResponse: Response<ResponseApi>): UpdatePaymentStatusResponse {
        Timber.d("MJIap: updatePaymentStatustoApi ${encodedResponse.body()?.response}")
        val decodedResponse = encodedResponse.body()?.response ?: ""
        val decodeAccountInfo = dbKeyCoder.decodeAccountInfo(decodedResponse, 6)

        return decodeAccountInfo
    }

    /**
     * Uses the same empty-string fallback, decoding with decodeCreateAccount.
     */
    private fun handleCreateAccountResponse(encodedResponse: Response<CreateAccountEncodedResponseApi>): CreateAccountResponse {
        Timber.d("createAccountwithApi body ${encodedResponse.body()}")
        val encodedBody = encodedResponse.body()?.response?:""
        return dbKeyCoder.decodeCreateAccount(encodedBody, 6)
    }

    /**
     * Unlike the handlers that fall back to "", a null body or null response field throws a plain
     * Exception here, and the Single reports it as its error.
     */
    private fun handleGenerateEmailCode(encodedResponse: Response<ReserveNumResponseApi>): GenerateEmailVerificationCode {
        Timber.d("Encoded response from /generateEmailVerifyCode $encodedResponse")
        return encodedResponse.body()?.response?.let { encodedData ->
            dbKeyCoder.decodeVerifyEmail(encodedData, 6)
        } ?: throw Exception("Empty body for /generateEmailVerifyCode")
    }

    /**
     * Behaves the same as handleGenerateEmailCode: a missing encoded field throws instead of being
     * decoded as "".
     */
    private fun handleVerifyEmail(encodedResponse: Response<VerifyEmailCodeResponseApi>): VerifyEmailCodeResponseFields {
        Timber.d("Encoded response from /verifyEmailCode $encodedResponse")
        return encodedResponse.body()?.response?.let { encodedData ->
            dbKeyCoder.decodeEmailVerification(encodedData, 6)
        } ?: throw Exception("Empty body for /verifyEmailCode")
    }

    /**
     * Returns a Single, so getAccountwithApi chains it with flatMap. A decoded list with no
     * products counts as a failure. The EmptyProductException becomes the Single's error, so
     * callers never receive an empty product list.
     */
    private fun handleSubscriptionListResponse(encodedResponse: Response<IapSubsEncodedResponseApi>): Single<IapSubsListApi> {
        Timber.d("MJIap: getSubscriptionsListfromApi ${encodedResponse.body()?.response}")
        val decodedSubsResponseList = encodedResponse.body()?.response ?: ""
        val decodedData = dbKeyCoder.decodeIapSubscriptions(decodedSubsResponseList, 6)

        if (decodedData.products.isEmpty()) throw EmptyProductException(EmptyProduct.FROM_SERVER_GET_SUBSCRIPTIONS_API)
        else return Single.just(decodedData)
    }

    /**
     * A 2xx response without a body fails here with NullPointerException from !!. Non-2xx
     * responses never reach this point, because onUsStatesResponse throws first and map is
     * skipped.
     */
    private fun handleUsStatesResponse(encodedResponse: Response<UsStatesResponse>): UsStatesResponse {
        Timber.d("getUsStatesfromApi response ${encodedResponse.body()}}")
        val body = encodedResponse.body()
        return body!!
    }

    /**
     * Same rule as handleUsStatesResponse: a 2xx with a null body fails with
     * NullPointerException.
     */
    private fun extractAreaCodeBody(encodedResponse: Response<AreaCodePrefixResponse>): AreaCodePrefixResponse {
        Timber.d("getAreaCodePrefixfromApi response ${encodedResponse.body()}}")
        return encodedResponse.body()!!
    }

    // Turns a non-2xx status into the matching registration error; 2xx returns normally.
    private fun emptyMessageErrorHandler(code: Int, headers: Headers, message: String, errorBody: String?) {
        // Branch order matters. 503 is tested before the general 500..599 range, so it yields
        // CodeRuntimeError with a retry delay. Example: 503 with header Retry-After: 30 throws
        // CodeRuntimeError("ServiceUnavailable", 30), and without that header the delay is 0.
        // Codes 200 to 299 match no branch, so the function returns and the stream goes on.
        when {
            code == 503 -> {
                throw CodeRuntimeError("ServiceUnavailable", headers["Retry-After"]?.toInt() ?: 0)
            }
            // Any other 5xx status, for example 502, gets the generic server error that carries
            // the code.
            code in 500..599 -> {
                Timber.e("SignUp error: $message - code: $code")
                throw DescribedRuntimeError("SignUp Registration error", code)
            }
            // Also reads Retry-After, defaulting to 0, but throws CodeRuntimeException rather than
            // CodeRuntimeError.
            code == 417 -> {
                throw CodeRuntimeException("417-Retry", headers["Retry-After"]?.toInt() ?: 0)
            }
            code == 456 -> {
                // The error body is parsed as JSON and its string field reason is decoded into an
                // ErrorInfo attached to the exception. Only onCheckUserResponse,
                // onValidateStoreResponse, onAccountStatusResponse and
                // onUpdatePaymentStatusResponse pass the real error body. The other handlers pass
                // null, which becomes "" here.
                val errorResponse = JSONObject(errorBody ?: "")
                val decodedResponse = errorResponse.getString("reason")
                val decodedFraudInfo: ErrorInfo = dbKeyCoder.decodeFraudInfo(decodedResponse, 6)
                throw FraudAccountException(FraudAccountCase.SIGNUP, code, decodedFraudInfo)
            }
            code == 401 -> {
                throw CodedDescriptionError("failure to decrypt", code)
            }
            ((code < 200) || (code > 299)) -> {
                Timber.e("Registration error: $message - code: $code")
                throw DescribedError("Registration error", code)
            }
        }
    }


    /**
     * Takes a non-null Response, so its caller must check for null first. On a transport error no
     * response exists and the check is skipped, so the original error passes through unchanged.
     */
    private fun onCheckUserResponse(encodedGetResponse: Response<*>, e: Throwable?) {
        Timber.d("MJ: checkUserfromApi  response: $encodedGetResponse \n error: $e \n body: ${encodedGetResponse.body()}")
        if (e != null)
            Timber.e("Registration error - checkuser $e")
        // errorBody().string() consumes the OkHttp body stream, which can be read only once.
        encodedGetResponse.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), errorBody()?.string()
            )
        }
    }

    /**
     * Same structure as onCheckUserResponse, and it also forwards the error body, so a 456 can be
     * decoded.
     */
    private fun onValidateStoreResponse(encodedGetResponse: Response<*>, e: Throwable?) {
        Timber.d("MJ: validateMJWithStorewithApi  response: $encodedGetResponse \n error: $e \n body: ${encodedGetResponse.body()}")
        if (e != null)
            Timber.e("error - validateMJWithStorewithApi $e")
        encodedGetResponse.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), errorBody()?.string()

            )
        }
    }

    /**
     * On success the response is present and its status is checked. On failure RxJava passes a
     * null response, so the fallback below throws a new exception. It is a SocketTimeoutException
     * or UnknownHostException when e is one, otherwise an IllegalStateException. Because this
     * throw happens while the error event is handled, RxJava 2 delivers a CompositeException that
     * holds both the original error and the new one.
     */
    private fun onAccountStatusResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        Timber.d("MJIap: getPurchaseIdfromApi response: $encodedGetResponse \n error: $e")
        if (e != null)
            Timber.e("MJIAp: Registration error - getSubscriptionsListfromApi $e")
        // run returns Unit for a present response, never null, so the elvis branch runs only when
        // the response itself is null.
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), errorBody()?.string()
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    /**
     * Same null-response handling as onAccountStatusResponse, and it forwards the error body.
     */
    private fun onUpdatePaymentStatusResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        Timber.d("MJIap: updatePaymentStatustoApi response: $encodedGetResponse \n error: $e")
        if (e != null)
            Timber.e("MJIAp: Registration error - updatePaymentStatustoApi $e")
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), errorBody()?.string()
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    /**
     * Same structure as onAccountStatusResponse, but null is passed in place of the error body.
     * The handlers from here to onEmailVerificationResponse follow this same pattern.
     */
    private fun onSubsListResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        Timber.d("MJIap: getSubscriptionsListfromApi response: $encodedGetResponse \n error: $e")
        if (e != null)
            Timber.e("MJIAp: Registration error - getSubscriptionsListfromApi $e")
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), null
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    private fun onCreateAccountResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        Timber.d("createAccountwithApi response: $encodedGetResponse \n error: $e")
        if (e != null)
            Timber.e("Registration error - createAccount $e")
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), null
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    private fun onAreaCodePrefixResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        Timber.d("getAreaCodePrefixfromApi response: $encodedGetResponse\n error: $e")
        if (e != null)
            Timber.e("Registration error - getAreaCodePrefixfromApi $e")
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), null
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    private fun onUsStatesResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        Timber.d("getUsStatesfromApi response: $encodedGetResponse\n error: $e")
        if (e != null)
            Timber.e("Registration error - getUsStatesfromApi $e")
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), null
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    /**
     * Unlike the handlers above, it logs nothing on success and hands e to Timber, so the stack
     * trace is logged.
     */
    private fun onReserveNumberResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        if (e != null) Timber.e(e, "Registration error - reserveNumberwithApi $e")
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), null
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    /**
     * Like onReserveNumberResponse, it logs only failures and includes the throwable.
     */
    private fun onGenerateEmailResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        if (e != null)
            Timber.e(e, "Error generating email verification code.")
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), null
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    private fun onEmailVerificationResponse(encodedGetResponse: Response<*>?, e: Throwable?) {
        // The log reads the body through a safe call, because the response is null on the error
        // path.
        Timber.d("VerifyEmailWithApi response $encodedGetResponse error $e body ${encodedGetResponse?.body()}")
        if (e != null)
            Timber.e("error - VerifyEmailWithApi $e")
        encodedGetResponse?.run{
            emptyMessageErrorHandler(
                code(), headers(), message(), null
            )
        }?: run{
            if (e is SocketTimeoutException) {
                throw SocketTimeoutException("response is null!")
            } else if (e is UnknownHostException) {
                throw UnknownHostException("response is null!")
            } else {
                throw IllegalStateException("response is null!")
            }
        }
    }

    /**
     * firstOrError takes the first emission of the Observable from the API and fails with
     * NoSuchElementException if it completes without one. This sender passes the endpoint address
     * explicitly through fetchUrlAlt.
     */
    private fun createAccountWithApi(dbKey: String): Single<Response<CreateAccountEncodedResponseApi>> {
        return signUpRemoteService.fetchUrlAlt("https://api.service.example:8443/api/v2/createAccount", dbKey,
            dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp
        ).firstOrError()
    }

    /**
     * Each sender passes the same platform, versionName and buildStamp values from dbKeyGenerator
     * alongside the key.
     */
    private fun getUsStatesWithApi(dbKey: String): Single<Response<UsStatesResponse>> {
        return signUpRemoteService.getUsStates(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp).firstOrError()
    }

    private fun getAreaCodePrefixWithApi(dbKey: String): Single<Response<AreaCodePrefixResponse>> {
        return signUpRemoteService.getAreaCodePrefix(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp).firstOrError()
    }

    private fun reserveNumberWithApi(dbKey: String): Single<Response<ReserveNumResponseApi>> {
        return signUpRemoteService.reserveNumber(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp).firstOrError()
    }

    private fun verifyEmailWithApi(dbKey: String): Single<Response<VerifyEmailCodeResponseApi>> {
        return signUpRemoteService.verifyEmailCode(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp).firstOrError()
    }

    private fun generateEmailWithApi(dbKey: String): Single<Response<ReserveNumResponseApi>> {
        return signUpRemoteService.generateEmailVerifyCode(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp).firstOrError()
    }

    /**
     * purchaseID!! throws NullPointerException when the purchase has no ID. Because this runs
     * inside the flatMap after authenticate, it becomes the Single's error and no request is sent.
     */
    private fun updatePaymentStatuswithApi(purchaseResult: SubscriptionPurchaseResult, dbKey: String): Single<Response<ResponseApi>> {
        val paymentResponse =
            PaymentRequestBody(purchaseResult.orderID, purchaseResult.purchaseID!!,
                purchaseResult.productID, purchaseResult.receipt)
        return signUpRemoteService.updatePaymentStatus(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp, paymentResponse
            ).firstOrError()
    }

    /**
     * receipts must be a java.util.ArrayList at runtime. Any other List class, including lists
     * built by Kotlin's listOf, fails the cast with ClassCastException.
     */
    private fun validateMJWithStorewithApi(receipts: List<String>, dbKey: String): Single<Response<ValidateStoreResponseApi>> {
        val checkUserBody = CheckUserRequestBody(receipts as ArrayList<String>)
        return signUpRemoteService.validateMjWithStore(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp, checkUserBody).firstOrError()
    }

    private fun getPurchaseIdfromApi(dbKey: String): Single<Response<IapProductsResponse>> {
        return signUpRemoteService.getStandaloneSubscriptionPurchase(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp).firstOrError()
    }

    /**
     * Uses the general fetchUrl call with the GET_SUBS_LIST_V2 endpoint constant rather than a
     * dedicated API method.
     */
    private fun getSubscriptionsListfromApi(subsDbKey: String): Single<Response<IapSubsEncodedResponseApi>> {
        return signUpRemoteService.fetchUrl(AuthorizationEndpoint.GET_SUBS_LIST_V2.url, subsDbKey,
            dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp
        ).firstOrError()
    }

    /**
     * Has the same ArrayList precondition on receiptId as validateMJWithStorewithApi.
     */
    private fun checkUserfromApi(receiptId: List<String>, dbKey: String): Single<Response<CheckUserResponseApi>> {
        val checkUserBody = CheckUserRequestBody(receiptId as ArrayList<String>)
        return signUpRemoteService.checkUser(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp, checkUserBody).firstOrError()
    }

    /**
     * Deletes every row whose accountId matches, so duplicates are removed together and no match
     * is a no-op. Realm allows deleteAllFromRealm only inside a write transaction.
     */
    private fun deleteSignUpData(accountId: String, realm: Realm) {
        val where = realm.where(SignUpDataModel::class.java)
        val model = where.equalTo("accountId", accountId).findAll()
        Timber.d("MJ: deleteSignUpData count " + model.size + " " + model.firstOrNull())
        model.deleteAllFromRealm()
    }

    /**
     * A missing record is not an error. When findFirst returns null, a fresh SignUpDataModel is
     * used, so the caller gets SignUpParams filled with that model's default values. If several
     * rows share the accountId, only the first is read, and no password is copied back.
     */
    private fun getSignUpData(accountId: String, realm: Realm): SignUpParams {
        val where = realm.where(SignUpDataModel::class.java)
        val model = where.equalTo("accountId", accountId).findFirst()
            ?: SignUpDataModel()

        val signUpParams = SignUpParams()
        signUpParams.accountId = model.accountId
        signUpParams.emailId = model.emailId
        signUpParams.userName = model.userName
        signUpParams.phoneNumber = model.phoneNumber
        signUpParams.isLegacySubUpgrade = model.legacySubUpgrade
        signUpParams.isRePurchase = model.rePurchase
        signUpParams.isCanadianSmsPurchase = model.canadianSmsPurchase
        return signUpParams
    }

    /**
     * copyToRealmOrUpdate replaces an existing object with the same primary key instead of adding
     * another. Realm requires a write transaction and a primary key on the model for this call.
     */
    private fun saveSignUpData(signUpDataModel: SignUpDataModel, realm: Realm) {
        realm.copyToRealmOrUpdate(signUpDataModel)
    }

    /**
     * The chain waits for authenticate, checks the status, decodes the body, and only then emits
     * the purchase token on mPurchaseIdSingle before passing the decoded result on. Failed updates
     * therefore never reach getStoreIds listeners. If purchaseToken is null, the !! fails the
     * Single even though the server call already succeeded.
     */
    private fun updatePaymentStatusApiCall(
        signUpParams: SignUpParams,
        purchaseResult: SubscriptionPurchaseResult
    ): Single<UpdatePaymentStatusResponse> {
        return dbKeyGenerator.authenticate(
            email = signUpParams.emailId,
            apiCall = 5,
            password = signUpParams.password,
            accountId = signUpParams.accountId,
            paymentStatus = signUpParams.status,
            dealId = signUpParams.dealId,
            productCodeId = signUpParams.productCodeId,
            phoneNumber = signUpParams.phoneNumber,
            offerId = signUpParams.offerId
        )
            .flatMap { dbKey ->
                updatePaymentStatuswithApi(purchaseResult, dbKey)
            }
            .doOnEvent { encodedGetResponse, e ->
                onUpdatePaymentStatusResponse(encodedGetResponse, e)
            }
            .map { encodedResponse ->
                handleUpdatePaymentStatusResponse(encodedResponse)
            }
            .flatMap { updatePaymentStatusResponseApi ->
                mPurchaseIdSingle.onNext(listOf(purchaseResult.purchaseToken!!))
                Single.just(updatePaymentStatusResponseApi)
            }
    }


    /**
     * Fetches the subscription products. promo travels as authenticate's token field, and an empty
     * product list ends as EmptyProductException rather than an empty result.
     */
    private fun getAccountwithApi(emailId: String, password: String, accountId: String, promo: String?): Single<IapSubsListApi> {
        return dbKeyGenerator.authenticate(
            email = emailId,
            apiCall = 6,
            password = password,
            accountId = accountId,
            token = promo
        ).flatMap { dbKey ->
            getSubscriptionsListfromApi(dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            onSubsListResponse(encodedGetResponse, e)
        }.flatMap { encodedResponse ->
            handleSubscriptionListResponse(encodedResponse)
        }
    }

    private fun createAccountRequest(
        email: String, firstName: String, lastName: String, userPassword: String
    ): Single<CreateAccountResponse> {
        // The email is upper-cased with Locale.US so the result does not depend on the device
        // locale; Turkish dotted and dotless i are the usual case. Only createAccountRequest,
        // requestUsStates, getAccountwithReceipt and getAccountIdwithReceipt upper-case the
        // email. The other calls send it as given.
        return dbKeyGenerator.authenticate(
            email = email.uppercase(Locale.US),
            apiCall = 4,
            first_name = firstName,
            last_name = lastName,
            password = userPassword
        ).flatMap { dbKey ->
            createAccountWithApi(dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            onCreateAccountResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            handleCreateAccountResponse(encodedResponse)
        }.flatMap { createAccountResponseApi ->
            createAccountResponseApi.wrapValue()
        }
    }

    /**
     * The US states body is used as received, with no dbKeyCoder decoding step.
     */
    private fun requestUsStates(emailId: String): Single<UsStatesResponse> {
        return dbKeyGenerator.authenticate(
            email = emailId.uppercase(Locale.US),
            apiCall = 1
        ).flatMap { dbKey ->
            getUsStatesWithApi(dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            onUsStatesResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            handleUsStatesResponse(encodedResponse)
        }
    }

    /**
     * Area code prefixes also skip decoding, and the email is sent without upper-casing.
     */
    private fun getareaCodePrefix(emailId: String, password: String, usState: String): Single<AreaCodePrefixResponse> {
        return dbKeyGenerator.authenticate(
            email = emailId,
            apiCall = 2,
            usState = usState,
            password = password
        ).flatMap { dbKey ->
            getAreaCodePrefixWithApi(dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            onAreaCodePrefixResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            extractAreaCodeBody(encodedResponse)
        }
    }

    /**
     * areaCode and prefix go into authenticate's key inputs. An empty encoded response is not an
     * error and ends as "" in reserveNumber.
     */
    private fun getPhoneNumberfromApi(emailId: String, password: String, areaCode: String, prefix: String): Single<ReserveNumberResponseApi> {
        return dbKeyGenerator.authenticate(
            email = emailId,
            apiCall = 3,
            areacode = areaCode,
            prefix = prefix,
            password = password
        ).flatMap { dbKey ->
            reserveNumberWithApi(dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            onReserveNumberResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            handleReserveNumberResponse(encodedResponse)
        }.flatMap { reserveNumberResponseApi ->
            reserveNumberResponseApi.wrapValue()
        }
    }

    /**
     * A null or empty encoded string yields an empty ReserveNumberResponseApi instead of an error.
     * reserveNumber then turns that into "".
     */
    private fun handleReserveNumberResponse(encodedResponse: Response<ReserveNumResponseApi>): ReserveNumberResponseApi {
        Timber.d("reserveNumberwithApi ${encodedResponse.body()?.response}")
        if (!encodedResponse.body()?.response.isNullOrEmpty()) {
            return dbKeyCoder.decodeNumData(encodedResponse.body()?.response ?: "", 6)
        }
        return ReserveNumberResponseApi()
    }

    /**
     * Here promo goes into authenticate's device_cc field. The doOnEvent guard skips the status
     * check when no response arrived. Transport errors therefore reach the caller unchanged
     * instead of being combined as in the other request methods.
     */
    private fun getAccountwithReceipt(receipts: List<String>, emailId: String, promo: String?): Single<CheckUserResponse> {
        return dbKeyGenerator.authenticate(
            email = emailId.uppercase(Locale.US),
            apiCall = 0,
            device_cc = promo
        ).flatMap { dbKey ->
            checkUserfromApi(receipts, dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            if (encodedGetResponse != null) onCheckUserResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            extractCheckUserBody(encodedResponse)
        }.map { checkUserResponse ->
            mapCheckUserResult(checkUserResponse)
        }
    }

    /**
     * A 2xx response with no body fails with NullPointerException via !!. extractValidateStoreBody
     * below does the same.
     */
    private fun extractCheckUserBody(encodedResponse: Response<CheckUserResponseApi>): CheckUserResponseApi {
        return encodedResponse.body()!!
    }

    /**
     * Arguments map into authenticate as follows: deviceId becomes password, purpose becomes
     * pValue, promo becomes token and accountExists becomes device_cc. Like getAccountwithReceipt,
     * it skips the status check when no response exists.
     */
    private fun getAccountIdwithReceipt(
        receipts: List<String>, deviceId: String, purpose: String, promo: String?,
        accountExists: String?, emailId: String
    ): Single<ValidateMjWithStoreResponse> {
        return dbKeyGenerator.authenticate(
            email = emailId.uppercase(Locale.US),
            apiCall = 9,
            password = deviceId,
            pValue = purpose,
            token = promo,
            device_cc = accountExists
        ).flatMap { dbKey ->
            validateMJWithStorewithApi(receipts, dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            if (encodedGetResponse != null) onValidateStoreResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            extractValidateStoreBody(encodedResponse)
        }.map { validateMjUserApi ->
            mapValidateStoreResult(validateMjUserApi)
        }
    }

    private fun extractValidateStoreBody(it: Response<ValidateStoreResponseApi>): ValidateStoreResponseApi {
        return it.body()!!
    }

    /**
     * Code generation and code verification send the email as given and need no password.
     */
    private fun generateEmailVerificationCode(userEmail: String): Single<GenerateEmailVerificationCode> {
        return dbKeyGenerator.authenticate(
            email = userEmail,
            apiCall = 12
        ).flatMap { dbKey ->
            generateEmailWithApi(dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            onGenerateEmailResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            handleGenerateEmailCode(encodedResponse)
        }.flatMap { generateEmailVerificationCodeApi ->
            wrapGenerateEmailCodeResult(generateEmailVerificationCodeApi)
        }
    }

    private fun wrapGenerateEmailCodeResult(generateEmailVerificationCodeApi: GenerateEmailVerificationCode) = generateEmailVerificationCodeApi.wrapValue()

    /**
     * The code the user entered travels as authenticate's verificationCode field. A missing body
     * throws in handleVerifyEmail before any mapping.
     */
    private fun verifyEmailCodeRequest(userEmail: String, verifyEmailCode: String): Single<VerifyEmailCodeResult> {
        return dbKeyGenerator.authenticate(
            email = userEmail,
            apiCall = 13,
            verificationCode = verifyEmailCode
        ).flatMap { dbKey ->
            verifyEmailWithApi(dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            onEmailVerificationResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            handleVerifyEmail(encodedResponse)
        }.map { verifyEmailCodeApi ->
            mapVerifyEmailCodeResult(verifyEmailCodeApi)
        }
    }

    /**
     * Example: a 2xx response whose encoded field is empty gives ReserveNumberResponseApi(), and
     * this method emits "". A decoded response with a phone number emits that number.
     */
    override fun reserveNumber(
        emailId: String,
        password: String,
        areaCode: String,
        prefix: String
    ): Single<String> {
        return getPhoneNumberfromApi(emailId, password, areaCode, prefix)
            .map {
                it.emptyGuard()
            }
    }

    override fun verifyEmailCode(emailId: String, verificationCode: String): Single<VerifyEmailCodeResult> {
        return verifyEmailCodeRequest(emailId, verificationCode)
    }

    /**
     * The parameter order differs from the private method, which takes the receipt list first.
     */
    override fun checkUser(emailId: String, receipt: List<String>, promo: String?): Single<CheckUserResponse> {
        return getAccountwithReceipt(receipt, emailId, promo)
    }

    override fun generateEmailCode(emailId: String): Single<EmailVerificationCode> {
        return generateEmailVerificationCode(emailId)
            .map { mapVerificationCodeResult(it) }
    }

    /**
     * Upstream failures, including EmptyProductException for an empty list, pass through map
     * unchanged.
     */
    override fun getSubscriptionsList(emailId: String, password: String, accountId: String, promo: String?): Single<List<IapProductsListModel>> {
        return getAccountwithApi(emailId, password, accountId, promo)
            .map { mapGetSubscriptionsResult(it) }
    }

    override fun validateWithStore(
        signUpParams: SignUpParams,
        purpose: String,
        promo: String?,
        receipt: List<String>,
        accountExists: String?
    ): Single<ValidateMjWithStoreResponse> {
        // From signUpParams only the password, sent as authenticate's password field under the
        // name deviceId, and the emailId are used.
        return getAccountIdwithReceipt(receipt, signUpParams.password, purpose, promo, accountExists, signUpParams.emailId)
    }

    override fun getAreaCodePrefixes(emailId: String, password: String, usState: String): Single<AreaCodePrefixes> {
        return getareaCodePrefix(emailId, password, usState)
            .map { mapAreaCodePrefixesResult(it) }
    }

    override fun createAccount(emailId: String, firstName: String, lastName: String, password: String): Single<CreateAccountResult> {
        return createAccountRequest(emailId, firstName, lastName, password)
            .map { mapCreateAccountResult(it) }
    }

    override fun getUsStates(emailId: String): Single<UsStatesList> {
        return requestUsStates(emailId)
            .map { mapUsStatesResult(it) }
    }

    /**
     * Besides converting the result, a success publishes the purchase token to getStoreIds
     * subscribers.
     */
    override fun updateStore(signUpParams: SignUpParams, purchaseResult: SubscriptionPurchaseResult): Single<PaymentStatus> {
        return updatePaymentStatusApiCall(signUpParams, purchaseResult)
            .map { mapUpdatePaymentStatusResult(it) }
    }

    /**
     * It upserts exactly the fields that getSignUpData reads
     * back. It calls createAsyncRealmTask without an explicit configuration, unlike getSignUpData
     * and deleteSignUpData.
     */
    override fun saveSignUpData(signUpParams: SignUpParams): Completable {
        // signUpParams is read when this method is called, not when the Completable is subscribed,
        // so later changes to it are not saved.
        val signUpDataModel = SignUpDataModel()
        signUpDataModel.emailId = signUpParams.emailId
        signUpDataModel.userName = signUpParams.userName
        signUpDataModel.accountId = signUpParams.accountId
        signUpDataModel.phoneNumber = signUpParams.phoneNumber
        signUpDataModel.legacySubUpgrade = signUpParams.isLegacySubUpgrade
        signUpDataModel.rePurchase = signUpParams.isRePurchase
        signUpDataModel.canadianSmsPurchase = signUpParams.isCanadianSmsPurchase
        return createAsyncRealmTask {
            saveSignUpData(signUpDataModel, it)
        }
    }

    override fun getSignUpData(accountId: String): Single<SignUpParams> {
        // Reads from the signUpConfiguration Realm. For an unknown accountId it emits
        // default-filled params rather than failing.
        return createAsyncRealmTaskWithValue(RealmConfigurations.signUpConfiguration) {
            getSignUpData(accountId, it)
        }
    }

    override fun getStoreIds(): Observable<List<String>> {
        // Every subscriber shares this one subject, so a token from any updateStore call reaches
        // all current listeners.
        return mPurchaseIdSingle
            .onErrorReturn { null }
    }

    override fun deleteSignUpData(accountId: String): Completable {
        // Uses the signUpConfiguration Realm explicitly, like getSignUpData.
        return createAsyncRealmTask(RealmConfigurations.signUpConfiguration) {
            deleteSignUpData(accountId, it)
        }
    }

    override fun getAccountStatus(productId: String, emailId: String, password: String): Single<BillingRepository> {
        // The password argument goes into getAccountIdbyEmail's deviceId parameter, which sends it
        // as authenticate's password field.
        return getAccountIdbyEmail(productId, emailId, password)
    }

    private fun getAccountIdbyEmail(productId: String, emailId: String, deviceId: String): Single<BillingRepository> {
        // productId is sent as productcodeId, and the decoded purchase data passes through
        // iapConverter. A transport failure surfaces as a CompositeException from
        // onAccountStatusResponse.
        return dbKeyGenerator.authenticate(
            email = emailId,
            apiCall = 7,
            password = deviceId,
            productcodeId = productId
        ).flatMap { dbKey ->
            getPurchaseIdfromApi(dbKey)
        }.doOnEvent { encodedGetResponse, e ->
            onAccountStatusResponse(encodedGetResponse, e)
        }.map { encodedResponse ->
            handleAccountStatusResponse(encodedResponse)
        }.map { iapPurchaseIDApi ->
            mapAccountStatusResult(iapPurchaseIDApi)
        }.flatMap {  accountStatus ->
            wrapAccountStatusResult(accountStatus)
        }
    }

    private fun wrapAccountStatusResult(accountStatus: BillingRepository) = accountStatus.wrapValue()

    } // SignUpRepositoryImpl
