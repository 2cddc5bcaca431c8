/*
 * Connects a remote voicemail service and a local voicemail data source behind the
 * VoicemailRepository interface. Reads, counts and heard-state changes go straight to the local
 * source. Delete and refresh first load the user profile. Status lookups and status updates first
 * load the stored device credentials and then the profile, before calling the remote service.
 * Status calls turn the credentials and the profile token into a request string through
 * dbKeyGenerator.createAccount, send it with the generator's platform, version and build values,
 * and then map or check the reply. Remote calls are subscribed on the io scheduler, and local
 * writes happen only after the remote step they depend on has succeeded.
 */
package voicemail

import app.api.VoicemailRepository
import app.api.UserApi
import app.errors.MessageRuntimeException
import app.mapper.VoicemailStatusConverter
import app.model.AccountData
import app.model.Credentials
import app.model.Voicemail
import app.model.VoicemailStatus
import app.phone.describeException
import app.phone.describeThread
import app.voicemail.data.VoicemailDataSource
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.util.AuthRequestBuilder as DbKeyGenerator
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import remote.VoicemailApiException
import remote.VoicemailRemoteService
import retrofit2.Response
import timber.log.Timber

class VoicemailRepositoryImpl(
        private val voicemailRemoteService: VoicemailRemoteService,
        private val voicemailDao: VoicemailDataSource,
        private val credentialsDataStore: DeviceLocalSource,
        private val accountDataRepo: UserApi,
        private val dbKeyGenerator: DbKeyGenerator
                             ) : VoicemailRepository {
    /**
     * One converter instance, reused by getVoicemailStatus to turn the remote status body into the
     * domain VoicemailStatus.
     */
    private val voicemailMapper = VoicemailStatusConverter()

    override fun markAllVoicemailsHeard(): Completable {
        return voicemailDao.markAllVoicemailsHeard()
    }

    override fun deleteVoicemail(voiceMailId: String): Completable {
        // The profile's extension is parsed with toInt, so a non-numeric extension fails the chain
        // with NumberFormatException before any remote call is made. The remote call takes this
        // extension and the id, and the local entry is removed only when the reply succeeds.
        return accountDataRepo.getProfile()
                .flatMapObservable { accountData ->
                    voicemailRemoteService.enableVoicemail(
                            accountData.extension.toInt(),
                            voiceMailId
                                                 )
                            .subscribeOn(Schedulers.io())
                }
                .flatMapCompletable { response ->
                    if (response.isSuccessful) {
                        // Reached only for a 2xx reply, as judged by Retrofit's isSuccessful. A
                        // failed remote call therefore leaves the local entry in place.
                        voicemailDao.deleteVoicemail(voiceMailId)
                    } else {
                        // Any non-2xx reply, such as 404, fails the Completable with the message
                        // "returned:404" and skips the local delete.
                        Completable.error(
                                VoicemailApiException("returned:${response.code()}")
                                         )
                    }
                }
    }

    override fun getVoicemails(): Single<List<Voicemail>> {
        return voicemailDao.getVoicemails()
    }

    override fun observeUnheardCount(): Flowable<Int> {
        return voicemailDao.observeUnheardCount()
    }

    override fun observeVoicemails(): Flowable<List<Voicemail>> {
        return voicemailDao.observeVoicemails()
    }

    override fun setUnheardCount(quantity: Int): Completable {
        return voicemailDao.setUnheardCount(quantity)
    }

    override fun incrementUnheardCount(): Completable {
        return voicemailDao.incrementUnheardCount()
    }

    override fun getVoicemailStatus(): Single<VoicemailStatus> {
        // Four steps run in order, and each needs the previous result: the stored credentials,
        // then the profile paired with them, then the built request string, then the remote reply.
        return credentialsDataStore.getDevice()
                .flatMap {
                    getVoicemailStatusFlow(it)
                }
                .flatMap {
                    buildVoicemailStatusRequest(it)
                }
                .flatMap {
                    fetchVoicemailStatus(it)
                }
                .map {
                    // A reply with a null body makes !! throw, and the Single delivers that as an
                    // error instead of a status. The HTTP code is not checked at this step.
                    voicemailMapper.toDomain(it.body()!!)
                }
    }

    override fun refreshVoicemails(): Completable {
        timber.log.Timber.d("pullVoicemailFromOrigin")
        // Errors from the profile load are only logged here; they still reach the subscriber.
        return accountDataRepo.getProfile()
                .doOnError {
                    Timber.d("### ${it.describeException()} ${describeThread()}")
                }.flatMapCompletable { accountData ->
                    pullVoicemailsFromOrigin(accountData)
                }
    }

    /**
     * Uses the subActiveFlag and promoCode fields and the updateStatus endpoint. updateVoicemailEmailStatus uses
     * the optin fields and the email endpoint instead.
     */
    override fun updateVoicemailStatus(enable: String, couponCode: String?): Completable {
        // Follows the same shape as getVoicemailStatus, except that enable and couponCode travel
        // in the built request as vmstatus and vmtimer, and the reply is only checked for code
        // 200.
        return credentialsDataStore.getDevice()
                .flatMap {
                    updateVoicemailStatusFlow(it)
                }
                .flatMap {
                    buildStatusUpdate(enable, couponCode, it)
                }
                .flatMapCompletable { dbKeyGenerated ->
                    updateStatusRequest(dbKeyGenerated)
                }
    }

    override fun updateVoicemailEmailStatus(enable: String, couponCode: String?): Completable {
        // Mirrors updateVoicemailStatus, except that enable and couponCode are sent as
        // vmemailstatus and vmemail and the request goes to updateEmailStatus.
        return credentialsDataStore.getDevice()
                .flatMap {
                    updateVoicemailEmailStatusFlow(it)
                }
                .flatMap {
                    buildEmailStatusUpdate(enable, couponCode, it)
                }
                .flatMapCompletable { dbKeyGenerated ->
                    updateEmailStatusRequest(dbKeyGenerated)
                }
    }

    private fun getVoicemailStatusFlow(
            it: Credentials
                                      ): Single<Pair<AccountData, Credentials>> {
        timber.log.Timber.d("getVoicemailstatus: credentialsData -> call: accountDataDao.entry...")
        // Pairs the profile with the credentials from the previous step, so
        // buildVoicemailStatusRequest can read the token and the login together. The profile load
        // is subscribed to and observed on the main thread.
        return accountDataRepo.getProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { accountData ->
                    timber.log.Timber.d("getVoicemailstatus: accountData.token: ${accountData.token}")
                    Pair(accountData, it)
                }
    }

    private fun buildVoicemailStatusRequest(
            it: Pair<AccountData, Credentials>
                                           ): SingleSource<String> {
        val accountData: AccountData = it.first
        val credentials: Credentials = it.second
        timber.log.Timber.d("getVoicemailstatus: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
        // The login is upper-cased with Locale.US, so the result does not change with the device
        // locale. The unnamed positional arguments are fixed values that follow createAccount's
        // parameter order, so reordering them changes the request.
        return dbKeyGenerator.createAccount(
                email = credentials.login.uppercase(Locale.US),
                password = credentials.password,
                false,
                "",
                token = accountData.token,
                6,
                true
                                           )
    }

    private fun fetchVoicemailStatus(
            dbKey: String
                                    ): SingleSource<Response<VoicemailStatusResponse>> {
        // The request string goes first, followed by the generator's platform, version name and
        // build stamp. The call runs on io and delivers on the main thread. Only the first
        // emission is used, and a source that completes empty becomes a NoSuchElementException
        // error.
        return voicemailRemoteService.getStatus(
                dbKey,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp
                                      )
                .subscribeOn(
                        Schedulers.io()
                            )
                .observeOn(
                        AndroidSchedulers.mainThread()
                          )
                .firstOrError()
    }

    private fun pullVoicemailsFromOrigin(
            it: AccountData
                                        ): Completable {
        timber.log.Timber.d(" ### flat map => ${describeThread()}")
        // Makes one remote fetch by numeric extension and saves each emitted list through
        // saveVoicemails. The Completable finishes only after the source and every save have
        // completed, and errors are logged and passed on.
        return voicemailRemoteService.getVoicemails(it.extension.toInt())
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { items ->
                    voicemailDao.saveVoicemails(items)
                }
                .doOnError {
                    Timber.d("### pullVoicemailFromOrigin ${it.describeException()} ${describeThread()}")
                }
    }

    /**
     * Only code 200 counts as success. A 204 reply, for example, throws MessageRuntimeException
     * with the message "204", and the callers' map turns that into an error of their Completable.
     */
    private fun checkResponseSuccess(response: Response<Void>) {
        // throw an exception if the response code is not 200
        if (response.code() != 200) {
            throw MessageRuntimeException(response.code().toString())
        }
    }

    private fun updateVoicemailEmailStatusFlow(
            it: Credentials
                                              ): SingleSource<Pair<AccountData, Credentials>> {
        timber.log.Timber.d("updateVoicemailEmailStatus: credentialsData -> call: accountDataDao.entry...")
        // Uses the same profile and credentials pairing as getVoicemailStatusFlow, here feeding
        // buildEmailStatusUpdate.
        return accountDataRepo.getProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { accountData ->
                    timber.log.Timber.d("updateVoicemailEmailStatus: accountData.token: ${accountData.token}")
                    Pair(accountData, it)
                }
    }

    private fun buildEmailStatusUpdate(
            enable: String,
            couponCode: String?,
            it: Pair<AccountData, Credentials>
                                      ): SingleSource<String> {
        val accountData: AccountData = it.first
        val credentials: Credentials = it.second
        timber.log.Timber.d("updateVoicemailEmailStatus: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
        // Passes the same fixed arguments as buildVoicemailStatusRequest plus vmemailstatus and
        // vmemail. A null couponCode is passed through as it is.
        return dbKeyGenerator.createAccount(
                email = credentials.login.uppercase(Locale.US),
                password = credentials.password,
                false,
                "",
                token = accountData.token,
                6,
                true,
                vmemailstatus = enable,
                vmemail = couponCode
                                           )
    }

    private fun updateEmailStatusRequest(
            dbKeyGenerated: String
                                        ): CompletableSource {
        // The map step exists only to run checkResponseSuccess, whose throw becomes the error;
        // toCompletable then drops the mapped value. doOnError logs without swallowing the error,
        // so callers still see the failure.
        return voicemailRemoteService.updateEmailStatus(
                dbKeyGenerated,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp
                                              )
                .map { response ->
                    checkResponseSuccess(response)
                }
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(it, "updateVoicemailEmailStatus failed")
                }
                .doOnComplete {
                    timber.log.Timber.d("updateVoicemailEmailStatus success")
                }
    }

    private fun updateVoicemailStatusFlow(
            it: Credentials
                                         ): SingleSource<Pair<AccountData, Credentials>> {
        timber.log.Timber.d("updateVoicemailStatus: credentialsData -> call: accountDataDao.entry...")
        // Uses the same pairing of profile and credentials, here feeding buildStatusUpdate.
        return accountDataRepo.getProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { accountData ->
                    timber.log.Timber.d("updateVoicemailStatus: accountData.token: ${accountData.token}")
                    Pair(accountData, it)
                }
    }

    private fun buildStatusUpdate(
            enable: String,
            couponCode: String?,
            it: Pair<AccountData, Credentials>
                                 ): SingleSource<String> {
        val accountData: AccountData = it.first
        val credentials: Credentials = it.second
        timber.log.Timber.d("updateVoicemailStatus: accountData, credentials -> call: dbKeyGenerator.getDbKey()")
        // Sends enable as vmstatus and couponCode as vmtimer, alongside the same fixed arguments
        // used by the other builders.
        return dbKeyGenerator.createAccount(
                email = credentials.login.uppercase(Locale.US),
                password = credentials.password,
                false,
                "",
                token = accountData.token,
                6,
                true,
                vmstatus = enable,
                vmtimer = couponCode
                                           )
    }

    private fun updateStatusRequest(
            dbKeyGenerated: String
                                   ): CompletableSource {
        // Uses the same check-then-complete pattern as updateEmailStatusRequest, against the
        // updateStatus endpoint, with its own log messages.
        return voicemailRemoteService.updateStatus(
                dbKeyGenerated,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp
                                         )
                .map { response ->
                    checkResponseSuccess(response)
                }
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(it, "updateVoicemailStatus failed")
                }
                .doOnComplete {
                    timber.log.Timber.d("updateVoicemailStatus success")
                }
    }
}
