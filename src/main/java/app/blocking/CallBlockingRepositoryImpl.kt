/*
 * Reads and changes the server-side call-blocking status through one Rx chain shared by both
 * methods. The chain loads stored device credentials, then the user profile for its token, then
 * builds a key from login, password and token with createAccount. It finally sends that key, with
 * platform, version and build values, to CallBlockStatusApi. Each step starts only after the
 * previous one succeeds, so a failure anywhere ends the chain with that error. The read path
 * converts the response to CallBlockedStatus. The write path carries the wanted state inside the
 * key and fails on any HTTP code but 200.
 */
package app.blocking

import app.api.CallBlockingRepository
import app.api.UserApi
import app.callblock.CallBlockStatusApi
import app.converter.NumberBlockModelConverter
import app.errors.MessageRuntimeException
import app.model.CallBlockedStatus
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.util.AuthRequestBuilder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import retrofit2.Response
import timber.log.Timber

internal class CallBlockingRepositoryImpl(
    private val callBlockingRemoteService: CallBlockStatusApi,
    private val accountDataRepository: UserApi,
    private val credentialsDataStore: DeviceLocalSource,
    private val dbKeyGenerator: AuthRequestBuilder,
    private val numberBlockModelConverter: NumberBlockModelConverter
) : CallBlockingRepository {

    /**
     * The remote call is subscribed on the single-thread scheduler and only its first emission is
     * used. If it completes without emitting, firstOrError fails with NoSuchElementException.
     */
    override fun getCallBlockingStatus(): Single<CallBlockedStatus> {
        return credentialsDataStore.getDevice()
                .flatMap { credentialsData ->
                    Timber.d("getCallBlockingStatus: credentialsData -> call: accountDataRepository.getProfile()..")
                    // observeOn moves what follows to the main thread, so the pairing and the
                    // createAccount call below run there.
                    accountDataRepository.getProfile().observeOn(AndroidSchedulers.mainThread())
                            .map { accountData ->
                                Timber.d("getCallBlockingStatus: accountData.token: ***")
                                // Pairs profile and credentials so the next step can destructure
                                // both.
                                Pair(accountData, credentialsData)
                            }
                }
                .flatMap { (accountData, credentialsData) ->
                    Timber.d("getCallBlockingStatus: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
                    // Uppercasing with Locale.US keeps the login the same on every device locale,
                    // for example Turkish, where the default locale would map i to a dotted
                    // capital.
                    dbKeyGenerator.createAccount(
                            credentialsData.login.uppercase(Locale.US),
                            credentialsData.password,
                            isSubscribe = false,
                            "",
                            token = accountData.token,
                            encodeType = 6,
                            isWeb = true
                    )
                }
                .flatMap { dbKey ->
                    callBlockingRemoteService.getBlockStatus(
                            dbKey,
                            dbKeyGenerator.platform,
                            dbKeyGenerator.versionName,
                            dbKeyGenerator.buildStamp
                    )
                            .subscribeOn(Schedulers.single())
                            .firstOrError()
                            .map { response -> numberBlockModelConverter.convert(response) }
                            .doOnError { error ->
                                Timber.d("getCallBlockingStatus $error")
                            }
                }
    }

    /**
     * blockEnable is not checked here and goes to createAccount as block_enable unchanged.
     */
    override fun setCallBlockingStatus(blockEnable: String): Completable {
        Timber.d("setCallBlockingStatus: setCallBlockingStatus $blockEnable")

        return credentialsDataStore.getDevice()
                .flatMap { credentialsData ->
                    Timber.d("setCallBlockingStatus: credentialsData -> call: accountDataRepository.getProfile()..")
                    // Unlike the read path, this step both subscribes and observes on the main
                    // thread.
                    accountDataRepository.getProfile().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                            .map { accountData ->
                                Timber.d("setCallBlockingStatus: accountData.token: ***")
                                Pair(accountData, credentialsData)
                            }
                }
                .flatMap { (accountData, credentialsData) ->
                    Timber.d("setCallBlockingStatus: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
                    // The key is built as in the read path with block_enable added. Because
                    // postBlockStatus takes no separate state argument, the key is what carries
                    // the requested state.
                    dbKeyGenerator.createAccount(
                            credentialsData.login.uppercase(Locale.US),
                            credentialsData.password,
                            isSubscribe = false,
                            "",
                            token = accountData.token,
                            encodeType = 6,
                            isWeb = true,
                            block_enable = blockEnable
                    )
                }
                .flatMapCompletable { dbKey ->
                    Timber.d("dbKey -> call CallBlockingRemoteService.setCallBlockingStatus()")

                    // The post runs on the io scheduler. Each response passes through
                    // checkResponseCode, then ignoreElement drops the value so the caller sees
                    // only completion or error.
                    callBlockingRemoteService.postBlockStatus(
                            dbKey,
                            dbKeyGenerator.platform,
                            dbKeyGenerator.versionName,
                            dbKeyGenerator.buildStamp
                    )
                            .map { response ->
                                checkResponseCode(response)
                            }
                            .ignoreElement()
                            .subscribeOn(Schedulers.io())
                            .doOnError { e ->
                                Timber.e(e, "setCallBlockingStatus failed ====")
                            }
                            .doOnComplete {
                                Timber.d("setCallBlockingStatus success ====")
                            }
                }
    }

    /**
     * Throws MessageRuntimeException with the status code as its message for anything but 200. For
     * example, 204 yields "204". Thrown inside map, it becomes the Completable's error.
     */
    private fun checkResponseCode(response: Response<Void>) {
        if (response.code() != 200) {
            throw MessageRuntimeException(response.code().toString())
        }
    }
}
