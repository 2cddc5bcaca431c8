package app.iap

import app.billing.NotificationApi
import billing.BillingRepository
import billing.IapConverter
import app.api.IapRepository
import app.api.UserApi
import app.errors.AccessDeniedException
import app.errors.CodeRuntimeError
import app.errors.FraudAccountCase
import app.errors.FraudAccountException
import iap.api.IapProductsListApi
import iap.api.IapProductsResponse
import iap.api.IapPurchaseIdApi
import app.model.AccountData
import app.model.Credentials
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.purchase.IapProduct
import app.phone.describeException
import com.mj.callapp.data.authorization.AuthorizationEndpoint
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.service.pojo.PaymentRequestBody
import com.mj.callapp.data.util.ResponseDecoder as DbKeyCoder
import com.mj.callapp.data.util.AuthRequestBuilder as DbKeyGenerator
import retrofit2.Response
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Turns the stored device credentials, the user profile and a generated key into remote billing
 * calls, and hands the decoded results to iapConverter. It offers three flows: the product list, a
 * purchase id for one product, and a subscription transition. The first two share one chain shape:
 * credentials, then profile, then key, then request, then a status check, then decode and convert.
 * The only state the flows share is productIdsSubject, and only a successful transition writes to
 * it.
 */
class IapRepositoryImpl(
    private val credentialsDataStore: DeviceLocalSource,
    private val accountDataRepository: UserApi,
    private val dbKeyGenerator: DbKeyGenerator,
    private val dbKeyCoder: DbKeyCoder,
    private val iapRemoteService: NotificationApi,
    private val iapConverter: IapConverter
) : IapRepository {

    /**
     * Replays the most recent list to each new subscriber. It starts empty, so subscribers get
     * nothing until updateSubscriptionTransition gets a 200 and pushes a one-element list holding
     * the purchase token.
     */
    private val productIdsSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()

    /**
     * Subscribers share the subject's state; an error on the subject goes through nullListOnError
     * instead of reaching them as the original throwable.
     */
    override fun productIdsStream(): Observable<List<String>> =
        productIdsSubject.onErrorReturn(::nullListOnError)

    /**
     * Each step needs the previous result. doOnEvent runs checkProvisionResponse, and an exception
     * thrown there turns a successful response into an error downstream, so decoding only runs for
     * status codes that pass. subscribeOn(io) covers the upstream chain, except the profile fetch,
     * which picks the main thread itself.
     */
    override fun fetchProductsList(): Single<List<IapProduct>> {
        Timber.d("ACME: fetchProductsListFromRemoteService() called")
        return credentialsDataStore.getDevice()
            .flatMap { credentials -> fetchAccountAndCredentials(credentials) }
            .flatMap { pair -> fetchDbKeyForAccount(pair) }
            .flatMap { pair -> fetchProductsFromRemote(pair) }
            .doOnEvent { response, throwable -> handleProductsError(response, throwable) }
            .map { response -> extractProductsResponseBody(response) }
            .flatMap(::convertProductsList)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same shape as fetchProductsList, but productID goes into the key, the URL comes from
     * purchaseProductLink, the request is getOutOfBandNotifications and decoding uses
     * decodeIapPurchase.
     */
    override fun fetchPurchaseId(productID: String): Single<BillingRepository> {
        Timber.d("ACME: getPurchaseIDFromRemoteService() called")
        return credentialsDataStore.getDevice()
            .flatMap { credentials -> fetchAccountForPurchaseId(credentials) }
            .flatMap { pair -> fetchDbKeyForPurchase(productID, pair) }
            .flatMap { pair -> fetchPurchaseIdRemote(pair) }
            .doOnEvent { response, throwable -> handlePurchaseIdError(response, throwable) }
            .map { response -> extractPurchaseIdResponse(response) }
            .flatMap(::toPurchaseIdSingle)
            .subscribeOn(Schedulers.io())
    }

    override fun updateSubscriptionTransition(
        signUpParams: SignUpParams,
        purchaseResult: SubscriptionPurchaseResult
    ): Completable = updateSubscriptionTransitionToApi(signUpParams, purchaseResult)

    /**
     * Conversion runs synchronously inside flatMap; Single.just only wraps the finished list, so
     * an exception from the converter becomes the chain's error.
     */
    private fun convertProductsList(iapProductsListApi: IapProductsListApi): SingleSource<List<IapProduct>> {
        Timber.d("ACME: IapProductsListApi $iapProductsListApi")
        return iapConverter.convertProductsList(iapProductsListApi).also { list: List<IapProduct> ->
            Timber.d("ACME: IapProductsListApi after conversion $list")
        }.let { Single.just(it) }
    }

    /**
     * Same wrapping as convertProductsList, for the single purchase-id result.
     */
    private fun toPurchaseIdSingle(iapPurchaseIdApi: IapPurchaseIdApi): SingleSource<BillingRepository> {
        Timber.d("ACME: iapPurchaseIDApi ${iapPurchaseIdApi}")
        return iapConverter.convert(iapPurchaseIdApi).also {
            Timber.d("ACME: IapProductsListApi after conversion $it")
        }.let { Single.just(it) }
    }

    private fun updateSubscriptionTransitionToApi(
        signUpParams: SignUpParams,
        purchaseResult: SubscriptionPurchaseResult
    ): Completable {
        Timber.d("Inside updateSubscriptionTransitionToApi")
        // Builds the key from the sign-up fields first; the payment request is only sent after
        // this key is emitted.
        return dbKeyGenerator.authenticate(
            signUpParams.emailId,
            8,
            usState = signUpParams.usState,
            areacode = signUpParams.areaCode,
            prefix = signUpParams.prefix,
            first_name = signUpParams.firstName,
            last_name = signUpParams.lastName,
            password = signUpParams.password,
            accountId = signUpParams.accountId,
            paymentStatus = signUpParams.status,
        ).flatMapCompletable { dbKey: String ->
            Timber.d("In transition usecase getDbKey")
            // productID and purchaseID are force-unwrapped, so if either is null a
            // NullPointerException ends the Completable with an error before any request is sent.
            val paymentRequestBody = purchaseResult.run {
                PaymentRequestBody(
                    orderID = orderID,
                    productID = productID!!,
                    purchaseID = purchaseID!!,
                    receipt = receipt
                )
            }
            // The request carries the key, the generator's platform, version and build stamp, and
            // the payment body; the status code of the response decides the outcome.
            iapRemoteService.deleteAuthorization(
                AuthorizationEndpoint.IN_OUT_BOUNDS_TRANSITION.url,
                dbKey,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp,
                paymentRequestBody
            ).subscribeOn(Schedulers.io()).flatMapCompletable { response ->
                val responseCode = response.code()
                Timber.d("updateSubscriptionTransitionToApi() response code- $responseCode")
                // 200 completes, 456 becomes a FraudAccountException tagged PROVISION with that
                // code, and every other code, including other 2xx codes such as 201, fails with a
                // generic Exception.
                when (responseCode) {
                    200 -> {
                        // purchaseToken is force-unwrapped too, so a null token makes even a 200
                        // response end in an error, and nothing is pushed to subscribers.
                        productIdsSubject.onNext(listOf(purchaseResult.purchaseToken!!))
                        Timber.d("updateSubscriptionTransitionToApi() is success")
                        Completable.complete()
                    }
                    456 -> Completable.error(
                        FraudAccountException(FraudAccountCase.PROVISION, response.code())
                    )
                    else -> Completable.error(Exception("updateSubscriptionTransitionToApi failed"))
                }
            }
        }
    }

    /**
     * Ignores the throwable and returns null for every input.
     */
    private fun nullListOnError(throwable: Throwable): List<String>? = null

    /**
     * Pairs the profile with the credentials so the next step can read the token and number from
     * one and the login and password from the other.
     */
    private fun fetchAccountAndCredentials(
        credentialsData: Credentials
    ): Single<Pair<AccountData, Credentials>> =
        accountDataRepository.getProfile()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { accountDataModel -> accountDataModel to credentialsData }

    private fun fetchDbKeyForAccount(
        pair: Pair<AccountData, Credentials>
    ): Single<Pair<String?, String>> =
        pair.let { (accountData, credentials) ->
            Timber.d(
                "ACME:  notify: accountData, credentials -> call: dbKeyGenerator.getDbKey()"
            )
            dbKeyGenerator.createAccount(
                email = credentials.login.uppercase(),
                password = credentials.password,
                isSubscribe = false,
                subscription = "",
                token = accountData.token,
                encodeType = 1,
                isWeb = true,
                identity = accountData.number,
                iapEnabled = 1
            ).map { dbKey -> accountData.iapNativeProductsURL to dbKey }
        }

    /**
     * firstOrError keeps only the first emission; an Observable that completes without emitting
     * yields a NoSuchElementException.
     */
    private fun fetchProductsFromRemote(
        urlDbKey: Pair<String?, String>
    ): Single<Response<IapProductsResponse>> =
        urlDbKey.let { (url, dbKey) ->
            iapRemoteService.getInBandNotifications(
                url,
                dbKey,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp
            ).subscribeOn(Schedulers.io()).firstOrError()
        }

    private fun fetchAccountForPurchaseId(
        credentialsData: Credentials
    ): Single<Pair<AccountData, Credentials>> =
        accountDataRepository.getProfile()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { accountDataModel -> accountDataModel to credentialsData }

    private fun fetchDbKeyForPurchase(
        productID: String,
        pair: Pair<AccountData, Credentials>
    ): Single<Pair<String?, String>> =
        pair.let { (accountData, credentials) ->
            Timber.d(
                "ACME:  notify: accountData, credentials -> call: dbKeyGenerator.getDbKey()"
            )
            // Same arguments as fetchDbKeyForAccount plus productId, and the key is paired with
            // purchaseProductLink instead.
            dbKeyGenerator.createAccount(
                email = credentials.login.uppercase(),
                password = credentials.password,
                isSubscribe = false,
                subscription = "",
                token = accountData.token,
                encodeType = 1,
                isWeb = true,
                identity = accountData.number,
                iapEnabled = 1,
                productId = productID
            ).map { dbKey -> accountData.purchaseProductLink to dbKey }
        }

    /**
     * Returns the same response type as the products request; only the decoder chosen later in
     * extractPurchaseIdResponse differs.
     */
    private fun fetchPurchaseIdRemote(
        purchaseIdDbKey: Pair<String?, String>
    ): Single<Response<IapProductsResponse>> =
        purchaseIdDbKey.let { (url, dbKey) ->
            iapRemoteService.getOutOfBandNotifications(
                url,
                dbKey,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp
            ).subscribeOn(Schedulers.io()).firstOrError()
        }

    /**
     * doOnEvent passes a non-null response on success or a non-null throwable on failure; a thrown
     * throwable is only logged here and still reaches subscribers.
     */
    private fun handlePurchaseIdError(
        response: Response<IapProductsResponse>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            Timber.e(throwable, "ACME: Iap getPurchaseID error " + throwable.describeException())
        }
        if (response != null) {
            // May throw, which turns the success into an error for the rest of the chain.
            checkProvisionResponse(response)
        } else {
            // The error Single is created but never subscribed.
            Single.error<Unit> { throwNullPurchaseIdResponse() }
        }
    }

    /**
     * checkNotNull(null) throws IllegalStateException with the given message, so this function
     * never returns normally.
     */
    private fun throwNullPurchaseIdResponse(): Throwable =
        checkNotNull(null) {
            "ACME: Iap getPurchaseID encodedResponse is null!"
        }

    /**
     * A null response, body or rawBody is passed to the decoder as an empty string rather than
     * null.
     */
    private fun extractPurchaseIdResponse(
        response: Response<IapProductsResponse>?
    ): IapPurchaseIdApi = dbKeyCoder.decodeIapPurchase(response?.body()?.rawBody ?: "", 4)

    /**
     * Same handling as handlePurchaseIdError, with extra logging when a response is present.
     */
    private fun handleProductsError(
        response: Response<IapProductsResponse>?, throwable: Throwable?
    ) {
        if (throwable != null) {
            Timber.e(throwable, "ACME: Iap getProductsList error ${throwable.describeException()}")
        }
        if (response != null) {
            Timber.d("ACME: Iap getProductsList encodedResponse not null")
            checkProvisionResponse(response)
        } else {
            // The error Single is created but never subscribed.
            Single.error<Unit> {
                checkNotNull(null) {
                    "ACME: Iap getProductsList encodedResponse is null!"
                }
            }
        }
    }

    /**
     * Maps status codes to exceptions. 420 or 500 means wrong credentials, 400 is a server error,
     * and 503 carries Retry-After. Any other code outside 200..299 (e.g. 404) is logged and raised
     * as a generic Exception, and 2xx codes pass.
     */
    private fun checkProvisionResponse(response: Response<IapProductsResponse>) {
        val code = response.code()
        if (code == 420 || code == 500) {
            throw AccessDeniedException("Wrong login or password")
        } else if (code == 400) {
            throw Exception("Server Error : 400")
        } else if (code == 503) {
            // The Retry-After header is read as an integer; for example "30" gives 30, a missing
            // header gives 0, and a non-numeric value throws NumberFormatException.
            throw CodeRuntimeError(
                "ServiceUnavailable", response.headers().get("Retry-After")?.toInt() ?: 0
            )
        } else if (code !in 200..299) {
            Timber.e("Provisioning error: ${response.message()} - code: $code")
            throw Exception("Provisioning error")
        }
    }

    /**
     * Logs the raw body, then decodes it, using an empty string when the response, body or rawBody
     * is null.
     */
    private fun extractProductsResponseBody(
        response: Response<IapProductsResponse>?
    ): IapProductsListApi {
        Timber.d(
            "ACME: Iap getProductsList encodedResponse ${response?.body()?.rawBody}"
        )
        return dbKeyCoder.decodeIapProducts(response?.body()?.rawBody ?: "", 4)
    }
}
