/*
 * Sends a call rating to the server as one RxJava Single chain. The chain reads the stored device
 * credentials, then takes the first account emitted by the account store. It passes the login,
 * password and token to createAccount to get a key. Finally it calls putAccountRateCall with that
 * key, the client metadata and a CallRequest filled from the arguments. Each stage starts only
 * after the previous one succeeds, and an error in any stage ends the chain and reaches the
 * subscriber.
 */
package rating

import api.CallRequest
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.util.AuthRequestBuilder as DbKeyGenerator
import app.auth.AccountDataStore
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class RatingRepositoryImpl(
    private val accountDataDao: AccountDataStore,
    private val credentialsDataStore: DeviceLocalSource,
    private val remoteService: RatingApi,
    private val dbKeyGenerator: DbKeyGenerator
) : RatingRepository {

    override fun sendRating(
        callId: String,
        level: Int,
        selectedAnswers: IntArray,
        opinion: String,
        networkType: String,
        xrtp: String,
        selectSimAbonentId: Int,
        codecs: String,
        releaseCode: String,
        paymentMethodTypeId: Int
    ): Single<Response<Void>> {
        Timber.d("sendRating")
        return credentialsDataStore.getDevice()
            .flatMap { credentialsData ->
                Timber.d("sendRating: credentialsData -> call: accountDataDao.entry...")
                // firstOrError takes one account and fails the chain if the store completes
                // without emitting. The pair carries both records into the next stage.
                accountDataDao.observeAccount().firstOrError()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map { accountData -> Pair(accountData, credentialsData) }
            }
            .flatMap { (accountData, credentialsData) ->
                Timber.d("sendRating: accountData, credentials -> call: dbKeyGenerator.createAccount()")
                dbKeyGenerator.createAccount(
                    credentialsData.login,
                    credentialsData.password,
                    false,
                    "",
                    accountData.token,
                    6,
                    true
                )
            }
            .flatMap { dbKey ->
                val callRatingRequest = CallRequest().apply {
                    // The request is built inside flatMap, so each subscription creates a fresh
                    // CallRequest after the key is ready.
                    setCallId(callId)
                    setLevel(level)
                    setSelectedAnswers(selectedAnswers)
                    setOpinion(opinion)
                    setNetworkType(networkType)
                    setXrtp(xrtp)
                    setSelectSimAbonentId(selectSimAbonentId)
                    setCodecs(codecs)
                    setReleaseCode(releaseCode)
                    setPaymentMethodTypeId(paymentMethodTypeId)
                }
                Timber.d("sendRating: callRatingRequest $callRatingRequest")
                Timber.d("sendRating: dbKey -> call remoteService.putAccountRateCall()")
                // This call runs on the io scheduler, and the doOn handlers only log without
                // changing the result. With a Retrofit Response result, an HTTP error status still
                // arrives as success here.
                remoteService.putAccountRateCall(
                    dbKey,
                    dbKeyGenerator.platform,
                    dbKeyGenerator.versionName,
                    dbKeyGenerator.buildStamp,
                    callRatingRequest
                )
                    .subscribeOn(Schedulers.io())
                    .doOnError {
                        Timber.e(it, "sendRating failed ====")
                    }
                    .doOnSuccess {
                        Timber.d("sendRating success ====")
                    }
            }
    }
}
