/*
 * Blocks, lists and unblocks caller numbers through reactive chains that each start the same way:
 * stored device credentials are read, the user profile is fetched, and both feed
 * dbKeyGenerator.createAccount to produce a key. Every CallBlockApi request carries that key plus
 * the generator's platform, versionName and buildStamp. Block and unblock end as Completables that
 * fail unless checkResponse sees status 200. Listing decodes the body with dbKeyCoder and converts
 * it with NumberBlockModelConverter. Nothing runs until a chain is subscribed, and each step runs
 * in order because it needs the previous step's result.
 */
package app.blocking

import app.callblock.CallBlockApi
import app.converter.NumberBlockModelConverter
import app.errors.MessageRuntimeException
import app.model.BlockedCpn
import app.api.OrderApi
import app.api.UserApi
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.util.ResponseDecoder as DbKeyCoder
import com.mj.callapp.data.util.AuthRequestBuilder as DbKeyGenerator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

/**
 * The class keeps no mutable fields of its own, so calls share nothing beyond the injected
 * collaborators.
 */
class BlockNumberRepositoryImpl constructor(
    private val blockNumbersmjAppRemoteService: CallBlockApi,
    private val accountDataRepository: UserApi,
    private val credentialsDataStore: DeviceLocalSource,
    private val dbKeyGenerator: DbKeyGenerator,
    private val numberBlockModelConverter: NumberBlockModelConverter,
    private val dbKeyCoder: DbKeyCoder,
) : OrderApi {

    /**
     * Called at the start of each chain, so credentials are fetched per request rather than cached
     * in this class.
     */
    private fun getCredentials() = credentialsDataStore.getDevice()

    /**
     * cpn and cpnDescription go only into the key request as blockcpn and blockcpnDesc, and
     * postCallBlock receives just the key and build fields, so the number reaches the server only
     * through the key.
     */
    override fun createOrder(cpn : String, cpnDescription: String): Completable {
        Timber.d("blockNumbermjApp: blockNumbermjApp cpn $cpn")
        return getCredentials()
            .flatMap { credentialsData ->
                Timber.d(
                        "blockNumbermjApp: " +
                        "credentialsData -> call: accountDataRepository.getAccountDataSingle()..")
                // The profile is needed for its token and the credentials for login and password,
                // so both are paired with `to` and destructured together in the next flatMap.
                accountDataRepository.getProfile()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { accountData ->
                            Timber.d(
                                "blockNumbermjApp: " +
                                        "accountData received")
                            accountData to credentialsData
                        }
            }
            .flatMap { (accountData, credentials) ->
                Timber.d(
                        "blockNumbermjApp: " +
                        "accountData, credentials -> call: dbKeyGenerator.getDbKey()")
                // The login is uppercased with Locale.US so the result does not change with the
                // device locale. The positional false, "", 6 and true arguments are identical in
                // all three methods and must stay in the same positions.
                dbKeyGenerator.createAccount(
                    email = credentials.login.uppercase(Locale.US),
                    password = credentials.password,
                    false,
                    "",
                    token = accountData.token,
                    6,
                    true,
                    blockcpn = cpn,
                    blockcpnDesc = cpnDescription,)
            }
            .flatMapCompletable { dbKey ->
                Timber.d("dbKey -> call blockNumbersRemoteService.blockNumbermjApp()")
                // checkResponse throws on any status other than 200, and ignoreElement drops the
                // Unit result. The Completable therefore completes only on 200; a 204, for
                // example, fails with message "204".
                blockNumbersmjAppRemoteService.postCallBlock(
                        dbKey,
                        dbKeyGenerator.platform,
                        dbKeyGenerator.versionName,
                        dbKeyGenerator.buildStamp)
                        .map { response -> checkResponse(response) }
                        .ignoreElement()
                        .subscribeOn(Schedulers.io())
                        .doOnError { e ->
                            Timber.e(e, "block number failed ====")
                        }
                        .doOnComplete {
                            Timber.d("block number success ====")
                        }
            }
    }

    /**
     * Get blocked numbers
     * @return Single emitting the blocked numbers model
     */
    override fun getOrders(): Single<BlockedCpn> =
            getCredentials()
                    .flatMap { credentialsData ->
                        Timber.d("blockNumbermjApp: credentialsData -> call: accountDataRepository.getAccountDataSingle()..")
                        // Unlike createOrder, this profile call sets no schedulers of its own.
                        accountDataRepository.getProfile()
                            .map { accountData ->
                                Timber.d("blockNumbermjApp: accountData received")
                                accountData to credentialsData
                            }
                    }
                    .flatMap { (accountData, credentials) ->
                        Timber.d("blockNumbermjApp: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
                        // The key call takes no block or unblock fields here. The list request
                        // runs on the io scheduler, and firstOrError errors if that source
                        // completes without emitting. A null body or null response field becomes
                        // an empty string before decodeSessionInfo, so the decoder always receives
                        // a string. The converter result is then wrapped in Single.just.
                        dbKeyGenerator.createAccount(
                            email = credentials.login.uppercase(Locale.US),
                            password = credentials.password,
                            false,
                            "",
                            token = accountData.token,
                            6,
                            true,
                        ) }
                    .flatMap { dbKey -> blockNumbersmjAppRemoteService.getBlockList(
                        dbKey,
                        dbKeyGenerator.platform,
                        dbKeyGenerator.versionName,
                        dbKeyGenerator.buildStamp,
                        )
                        .subscribeOn(Schedulers.io())
                        .firstOrError()
                    }
                    .map { response -> dbKeyCoder.decodeSessionInfo(
                        response?.body()?.response.orEmpty(),
                        6,)
                    }
                    .flatMap { blockedNumberResponse ->
                        Single.just(numberBlockModelConverter.convert(blockedNumberResponse))
                    }

    /**
     * Unblock number
     * @param unblockCpn - number that should be removed from block numbers
     * @return Completable
     */
    override fun cancelOrderById(unblockCpn: String): Completable =
            getCredentials()
                    .flatMap { credentialsData ->
                        accountDataRepository.getProfile()
                            .map { accountData -> credentialsData to accountData }
                    }
                    .flatMap { (credentialsData, accountData) -> dbKeyGenerator.createAccount(
                            email = credentialsData.login.uppercase(Locale.US),
                            password = credentialsData.password,
                            false,
                            "",
                            token = accountData.token,
                            6,
                            true,
                            unblockcpn = unblockCpn) }
                    .flatMapCompletable { dbKey ->
                        blockNumbersmjAppRemoteService.postUnblock(
                                dbKey,
                                dbKeyGenerator.platform,
                                dbKeyGenerator.versionName,
                                dbKeyGenerator.buildStamp)
                                .map { checkResponse(it) }
                                .ignoreElement()
                                .subscribeOn(Schedulers.io())
                                .doOnError { e ->
                                    Timber.d(e, "Unblock number failed")
                                }
                                .doOnComplete {
                                    // Within cancelOrderById the pair is built as credentials then
                                    // profile, the reverse of the other methods, and unblockCpn
                                    // travels only in the key as unblockcpn. Failures are logged
                                    // at debug level and still reach the subscriber as errors.
                                    Timber.d("Unblock number success")
                                }
                    }

    /**
     * Only exactly 200 passes, so other success codes such as 201 are treated as failures too.
     */
    private fun checkResponse(response: Response<Void>) {
        if (response.code() != 200) {
            // The status code becomes the exception message; thrown inside map, it turns the
            // Single into an error.
            throw MessageRuntimeException(response.code().toString())
        }
    }
}
