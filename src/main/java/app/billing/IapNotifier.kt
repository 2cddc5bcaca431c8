/*
 * Reports in-app purchases to a server and publishes the tokens of the purchases the server
 * accepted. notifyPurchases turns each purchase into a PurchaseItem and runs one Rx chain: device
 * credentials, account profile, a key from createAccount, a POST to the account's notify URL, a
 * status check, and then token extraction and result mapping. The helper steps pass untyped Pairs
 * to each other, so their casts depend on the order in which the previous step builds its Pair.
 * Tokens go into a BehaviorSubject, so a later observeTokens subscriber still gets the most recent
 * list.
 */
package app.billing

import app.api.NotifierApi
import app.api.UserApi
import app.errors.AccessDeniedException
import app.mapper.PurchaseMapper
import app.model.AccountData
import app.model.Credentials
import app.model.PurchaseDetails
import app.model.PurchaseResult
import app.response.PurchaseNotificationResponse
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.util.AuthRequestBuilder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Response
import timber.log.Timber

internal class IapNotifier(
    private val accountDataRepository: UserApi,
    private val credentialsDataStore: DeviceLocalSource,
    private val remoteService: NotificationApi,
    private val dbKeyGenerator: AuthRequestBuilder
) : NotifierApi {
    /**
     * Holds only the latest token list and replays it to each new subscriber.
     */
    private val tokensSubject = BehaviorSubject.create<List<String>>()
    private val responseMapper: PurchaseMapper = PurchaseMapper()

    override fun observeTokens(): Observable<List<String>> {
        // If the subject errors, the value from onTokensError is emitted in its place and the
        // stream completes.
        return tokensSubject.onErrorReturn(this::onTokensError)
    }

    override fun notifyPurchases(iapPurchases: List<PurchaseDetails>): Single<List<PurchaseResult>> {
        // An empty list throws IllegalArgumentException at once, before any network call is made.
        require(iapPurchases.isNotEmpty())
        val notification = OutOfBandNotificationResult()
        for (purchase in iapPurchases) {
            // Each purchase needs a non-empty purchaseId, and the `!!` below relies on this check.
            require(purchase.purchaseId?.isNotEmpty() == true)

            val item = PurchaseItem(
                errorCode = purchase.error,
                receipt = purchase.receipt,
                productID = purchase.productId,
                orderID = purchase.orderId,
                purchaseID = purchase.purchaseId!!
            )
            notification.result.add(item)
        }
        Timber.d("ACME:  notify: credentialsData -> call: accountDataDao.entry...")
        // The steps run in sequence, each feeding the next; if any step fails, the failure skips
        // the rest and reaches the subscriber as an error.
        return credentialsDataStore.getDevice()
            .flatMap(this::fetchAccountData)
            .flatMap(this::fetchDbKeyAndNotify)
            .flatMap { notifyPutAccountRate(notification, it) }
            .doOnEvent(this::handleNotifyError)
            .flatMap { processNotifyResponse(iapPurchases, it) }
    }

    private fun processNotifyResponse(
        list: List<PurchaseDetails>,
        response: Response<PurchaseNotificationResponse>): SingleSource<List<PurchaseResult>> {
        // Tokens are pushed to observers before the mapped results are emitted by the returned
        // Single.
        val list = extractTokens(list, response.body()!!)
        tokensSubject.onNext(list)
        return Single.just(
            responseMapper.mapPurchases(response.body()!!)
        )
    }

    private fun fetchAccountData(credentials: Credentials): Single<Pair<AccountData, Credentials>> {
        return accountDataRepository.getProfile()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { pairAccountWithCredentials(credentials, it) }
    }

    private fun pairAccountWithCredentials(credentials: Credentials, accountDataModel: AccountData): Pair<AccountData, Credentials> {
        return Pair(accountDataModel, credentials)
    }

    private fun fetchDbKeyAndNotify(pair: Pair<*, *>): Single<Pair<String?, String>> {
        // The casts assume the order from pairAccountWithCredentials: AccountData first,
        // Credentials second.
        val accountData = pair.first as AccountData
        val credentials = pair.second as Credentials

        Timber.d("ACME:  notify: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
        return dbKeyGenerator.createAccount(
            email = credentials.login,
            password = credentials.password,
            false,
            "",
            token = accountData.token,
            1,
            true,
            identity = accountData.number,
            iapEnabled = 1
        ).map { dbkey -> pairAccountWithDbKey(accountData, dbkey) }
    }

    private fun pairAccountWithDbKey(accountData: AccountData, dbkey: String): Pair<String?, String> {
        // The notify URL comes first and may be null; notifyPutAccountRate reads the Pair in this
        // order.
        return Pair(accountData.iapNotifyURLV3, dbkey)
    }

    private fun onTokensError(it: Throwable): List<String>? {
        return null
    }

    // Collects the tokens of the purchases whose result code is 100000 or 100301 (duplicate)
    private fun extractTokens(list: List<PurchaseDetails>, response: PurchaseNotificationResponse): ArrayList<String> {
        Timber.d("ACME:  in getTokenFromResponse()")
        Timber.d("ACME:  purchaseResponseApi $response")
        val tokensList = ArrayList<String>()
        for (record in response.purchases) {
            for (i in list.indices) {
                if (record.result == "100000") {
                    if(record.purchaseId == list[i].purchaseId){
                        tokensList.add(list[i].purchaseToken!!)
                    }
                } else if (record.result == "100301") {
                    Timber.d("ACME: Duplicate Purchases identified in server notify")
                    if(record.purchaseId == list[i].purchaseId){
                        tokensList.add(list[i].purchaseToken!!)
                    }
                }
            }
        }
        Timber.d("ACME:  Token List $tokensList")
        return tokensList
    }

    private fun notifyPutAccountRate(notification: OutOfBandNotificationResult, pair: Pair<*, *>): Single<Response<PurchaseNotificationResponse>> {
        val url = pair.first as String?
        val dbKey = pair.second as String
        Timber.d("ACME:  notify: dbKey -> call remoteService.putAccountRateCall()")
        Timber.d("ACME:  notify: ${notification.result}")
        return remoteService.postOutOfBandResult(url, dbKey, dbKeyGenerator.platform,
            dbKeyGenerator.versionName, dbKeyGenerator.buildStamp, notification)
            .subscribeOn(Schedulers.io())
    }

    private fun handleNotifyError(response: Response<PurchaseNotificationResponse>, e: Throwable?) {
        Timber.d("ACME: ipp notify $response \n error: $e \n body: ${response.body()}")
        if (e != null) {
            Timber.d("ipp notify error $e")
        }
        Timber.d("ACME:  Notify iap outofband response: ${response.message()}")
        Timber.d("ACME:  Notify iap outofband response: ${response.headers()}")
        Timber.d("ACME:  Notify iap outofband response: ${response.body()}")
        Timber.d("ACME:  Notify iap outofband response: ${response.raw()}")
        // A 420 or 401 becomes AccessDeniedException, so callers can tell access failures apart
        // from the generic Exception that any other non-2xx status raises.
        if (response.code() == 420 || response.code() == 401) {
            throw AccessDeniedException("Notify iap access denied")
        } else if (response.code() < 200 || response.code() > 299) {
            Timber.d("ACME:  Notify iap error: ${response.message()} - code: ${response.code()}")
            throw Exception("Notify iap error")
        }
    }

}
