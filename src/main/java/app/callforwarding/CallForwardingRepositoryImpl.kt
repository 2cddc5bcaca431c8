/*
 * Reads and writes the call-forwarding setting through a remote API for the user stored on the
 * device. Both operations run the same chain: load stored device credentials, fetch the user
 * profile, pair the two, pass login, password and profile token to dbKeyGenerator.createAccount to
 * get a key, then call the remote service with that key and the generator's platform, versionName
 * and buildStamp. A 456 status is treated as a fraud case: the error body's "reason" is decoded
 * through dbKeyCoder and raised as FraudAccountException. Reads map the response body into
 * CallForwardingStatus; writes pass the status code through checkSetResponse.
 */
package app.callforwarding

import app.api.ReceiptApi
import app.api.UserApi
import app.errors.FraudAccountCase
import app.errors.FraudAccountException
import app.errors.MessageRuntimeException
import app.mapper.CallForwardingStatusMapper
import app.model.CallForwardingStatus
import app.service.CallForwardingApi
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.service.pojo.CallForwardingRequestBody
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Call forwarding repository implementation
 *
 * @property callForwardingRemoteService Call forwarding api
 * @property accountDataRepo Account data repository
 * @property dbKeyGenerator Db key generator
 * @property dbKeyCoder Db key coder
 * @property credentialsDataStore Credentials data store
 */
class CallForwardingRepositoryImpl(private val callForwardingRemoteService: CallForwardingApi,
                                   private val credentialsDataStore: DeviceLocalSource,
                                   private val accountDataRepo: UserApi,
                                   private val dbKeyGenerator : AuthRequestBuilder,
                                   private val dbKeyCoder: ResponseDecoder
): ReceiptApi {

    /**
     * Call forwarding mapper
     */
    private val callForwardingMapper = CallForwardingStatusMapper()

    /**
     * Gets the call forwarding status
     *
     * @return Call forwarding status
     * @see Single
     */
    override fun getReceipt (): Single<CallForwardingStatus> {
        // The profile request is nested inside this flatMap so the credentials are still in scope
        // and both results can travel on together.
        return credentialsDataStore.getDevice().flatMap{ credentialsData ->
            Timber.d("getCallForwardingStatus: credentialsData -> call: accountDataDao.entry...")
            accountDataRepo.getProfile().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .map { accountData ->
                    Timber.d("getCallForwardingStatus: accountData.token: ***")
                // The pair carries the profile and the credentials into the next flatMap, which
                // needs the token from one and the login and password from the other.
                Pair(accountData, credentialsData)

            }
        }.flatMap {
            val accountData = it.first
            val credentialsData = it.second
            Timber.d("getCallForwardingStatus: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
            // The login is upper-cased with Locale.US so the result does not depend on the device
            // locale, where a lowercase i could otherwise map to a different capital. The value
            // this Single emits becomes the key for the remote call below.
            dbKeyGenerator.createAccount(email = credentialsData.login.uppercase(Locale.US), password = credentialsData.password, isSubscribe = false, "", token = accountData.token, 6, true)
        }.flatMap {dbKey ->
            callForwardingRemoteService.getCallForwarding(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).firstOrError()
        }
            .doOnError { Timber.d("CallForwarding - getCallForward $it") }
            .doOnSuccess {
                // doOnSuccess runs before map, so throwing here turns the success into an error
                // and the mapper never sees a 456 response.
                if (it.code() == 456) {
                    val errorBody = it.errorBody()
                    // If there is no error body, the empty string reaches JSONObject, which throws
                    // JSONException, so the stream fails with that error and not with
                    // FraudAccountException.
                    val errorString = errorBody?.string() ?: ""
                    val errorJson = JSONObject(errorString)
                    val decodedError = dbKeyCoder.decodeFraudInfo(errorJson.getString("reason"), 6)
                    throw FraudAccountException(FraudAccountCase.CALL_FORWARDING, it.code(), decodedError)
                }
            }
            .map { response ->
                callForwardingMapper.toDomain(response.body()!!)
            }
    }

    /**
     * Sets the call forwarding status
     *
     * @param receipt Call forwarding status to set
     * @return Completable
     * @see Completable
     */
    override fun saveReceipt(receipt: CallForwardingStatus): Completable {
        // callForwardNumber is force-unwrapped here, before the stream is built, so a status
        // without a number throws as soon as saveReceipt is called, not on subscription.
        val setCallForwardingBody = CallForwardingRequestBody (receipt.callForwardStatus, receipt.callForwardNumber!!)
        return credentialsDataStore.getDevice().flatMap{ credentialsData ->
            Timber.d("setCallForwarding: credentialsData -> call: accountDataDao.entry...")
            accountDataRepo.getProfile().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .map { accountData ->
                    Timber.d("setCallForwarding: accountData.token: ***")
                    Pair(accountData, credentialsData)

                }
        }.flatMap{
            val accountData = it.first
            val credentialsData = it.second
            Timber.d("setCallForwarding: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
            // This step matches getReceipt exactly, so a change to how the key is built must be
            // made in both places.
            dbKeyGenerator.createAccount(email = credentialsData.login.uppercase(Locale.US), password = credentialsData.password, isSubscribe = false, "", token = accountData.token, 6, true)
        }.flatMapCompletable { dbKey ->
            callForwardingRemoteService.setCallForwarding(dbKey, dbKeyGenerator.platform, dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp, setCallForwardingBody).map { response ->
                checkSetResponse(response)
            }.ignoreElement().subscribeOn(Schedulers.io())
                .doOnError { Timber.e(it, "setCallForwarding failed") }
                .doOnComplete { Timber.d("setCallForwarding success") }
        }
    }

    /**
     * Check set response
     *
     * @param it Response of the set call forwarding request
     */
    private fun checkSetResponse(it: Response<Void>) {
        // Only 200 counts as success; any other code fails, including other 2xx codes such as 204,
        // which ends in MessageRuntimeException("204").
        if (it.code() == 200) {
            return
        } else if (it.code() == 456) {
            val errorBody = it.errorBody()
            val errorString = errorBody?.string() ?: ""
            val errorJson = JSONObject(errorString)
            // The decoded reason is passed into the exception together with the status code and
            // the CALL_FORWARDING case, so callers can handle it as a fraud case.
            val decodedError = dbKeyCoder.decodeFraudInfo(errorJson.getString("reason"), 6)
            throw FraudAccountException(
                FraudAccountCase.CALL_FORWARDING,
                it.code(),
                decodedError,
            )
        } else {
            // The exception message holds only the numeric status code, for example "500", and no
            // text from the response body.
            throw MessageRuntimeException(it.code().toString())
        }
    }
}
