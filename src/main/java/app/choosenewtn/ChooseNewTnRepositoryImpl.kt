/*
 * Requests a new phone number for an account as one Completable. It first gets a key from the
 * generator's createAccount call, then sends a ResubscribeRequest that carries the receipt, along
 * with that key and the generator's platform, version and build values. Any response other than
 * HTTP 200 becomes a CodedThrowable holding the status code, so the Completable fails. Both
 * failure and success are logged.
 */
package app.choosenewtn

import app.api.ChooseNewTnRepository
import app.auth.AccountDataStore
import app.errors.CodedThrowable
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.service.pojo.ResubscribeRequest
import com.mj.callapp.data.util.AuthRequestBuilder as DbKeyGenerator
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class ChooseNewTnRepositoryImpl(
  private val chooseNewTNRemoteService: ChooseNewTnApi,
  private val accountDataDao: AccountDataStore,
  private val credentialsDataStore: DeviceLocalSource,
  private val dbKeyGenerator: DbKeyGenerator
) : ChooseNewTnRepository {

    /**
     * The key request always uses encodeType 6, isWeb true, an empty subscription and a null
     * token; only email, password and phone number come from the caller.
     */
    override fun chooseNewTn(
        emailId: String,
        password: String,
        accountId: String,
        phnNumber: String,
        subscriptionId: String,
        receipt: String
    ): Completable {
        Timber.d("ChooseNewTNRepositoryImpl: Response: chooseNewTM")

        return dbKeyGenerator.createAccount(
          email = emailId,
          password = password,
          isSubscribe = false,
          subscription = "",
          token = null,
          encodeType = 6,
          isWeb = true,
          phoneNumber = phnNumber
        )
                .flatMapCompletable { dbKey -> buildChooseNewTnRequest(receipt, dbKey) }
    }

    /**
     * referenceId is the caller's receipt. map runs checkResponse, so a non-200 response turns
     * into an error. ignoreElement drops the Unit result and leaves only completion or failure.
     * The request runs on the io scheduler.
     */
    private fun buildChooseNewTnRequest(referenceId: String, dbKey: String): CompletableSource =
            ResubscribeRequest(referenceId).let { request ->(
                    chooseNewTNRemoteService.chooseNewTn(
                            appKey = dbKey,
                            platform = (dbKeyGenerator.platform),
                            versionName = (dbKeyGenerator.versionName),
                            buildStamp = (dbKeyGenerator.buildStamp),
                            requestBody = request
                    )
                            .map { res -> checkResponse(res) }
                            .ignoreElement()
                            .subscribeOn(Schedulers.io())
                            .doOnError { logError(it) }
                            .doOnComplete { logSuccess() }
                    )
            }

    /**
     * Only exactly 200 passes; a 201 or a 404, for example, throws CodedThrowable carrying that
     * code.
     */
    private fun checkResponse(response: Response<*>) {
        Timber.d("ChooseNewTNRepositoryImpl: Response: $response ${response.code()}")
        if (response.code() == 200) {
            return
        } else {
            throw CodedThrowable("ChooseNewTNRepositoryImpl error", response.code())
        }
    }

    private fun logError(e: Throwable) = Timber.e(e,"ChooseNewTNRepositoryImpl failed ====")

    private fun logSuccess() = Timber.d("ChooseNewTNRepositoryImpl success ====")

}
