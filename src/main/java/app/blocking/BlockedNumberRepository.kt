/*
 * Implements the AddressBook operations against a remote call-block service. Each public method
 * first loads the account profile from UserApi, then makes one remote call keyed by the account's
 * extension parsed to an Int. NumberBlockModelConverter turns models into request bodies and turns
 * the returned list back into models. The block and delete calls treat any HTTP status other than
 * 200 as an error through checkResponseCode, while the list fetch throws its own fixed-message
 * exception. All network work is subscribed on the io scheduler; the block and fetch chains then
 * deliver results on the Android main thread, but the delete chain does not switch threads.
 */
package app.blocking

import app.api.AddressBook
import app.api.UserApi
import app.callblock.CallBlockExtensionApi
import app.converter.NumberBlockModelConverter
import app.errors.MessageRuntimeException
import app.model.AccountData
import app.model.BlockedNumber
import app.phone.describeException
import app.phone.describeThread
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class BlockedNumberRepository(
    private val numberBlockModelConverter: NumberBlockModelConverter,
    private val blockNumbersRemoteService: CallBlockExtensionApi,
    private val accountDataRepo: UserApi
) : AddressBook {

    /**
     * Sends a delete request for the number through unblockNumberForAccount; if the profile lookup
     * fails, the Completable errors and no remote call is made.
     */
    override fun addAddressItem(number: String): Completable {
        return accountDataRepo.getProfile()
            .flatMapCompletable { account ->
                unblockNumberForAccount(number, account)
            }
    }

    override fun saveAddressItem(blockedNumber: BlockedNumber): Completable {
        return accountDataRepo.getProfile()
            .flatMapCompletable { account ->
                blockNumberForAccount(blockedNumber, account)
            }
    }

    override fun getAddressItems(): Single<List<BlockedNumber>> {
        return accountDataRepo.getProfile()
            .flatMap { account ->
                fetchBlockedNumbers(account)
            }
    }

    private fun blockNumberForAccount(
        blockedNumber: BlockedNumber,
        accountData: AccountData
    ): CompletableSource? {
        Timber.d(" ### flat map => ${describeThread()}")
        // toInt throws for a non-numeric extension, and because this runs inside the caller's
        // flatMapCompletable, that exception becomes an error of the returned Completable. The
        // response is dropped once checkResponseCode accepts it, so the stream simply completes.
        return blockNumbersRemoteService
            .putCallBlock(accountData.extension.toInt(), numberBlockModelConverter.toBlockRequest(blockedNumber))
            .map { response ->
                checkResponseCode(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { logBlockError(it) }
            .flatMapCompletable {
                Completable.complete()
            }
    }

    private fun logBlockError(throwable: Throwable?) {
        Timber.d("### block number ${throwable!!.describeException()} ${describeThread()}")
    }

    private fun fetchBlockedNumbers(
        accountData: AccountData
    ): SingleSource<List<BlockedNumber>>? {
        Timber.d(" ### flat map => ${describeThread()}")
        return blockNumbersRemoteService
            .getCallBlock(accountData.extension.toInt())
            .map { response ->
                return@map if (response.code() != 200)
                    // Only status 200 passes; any other code, such as 204 or 500, fails the Single
                    // with this fixed message rather than with the code.
                    throw MessageRuntimeException("Something is not working as expected")
                else
                    response
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                Timber.d("getBlockedNumbers response ${it.body()}")
                it.body()?.blockNumberList
            }
            .map {
                // Converts each returned entry with the converter, keeping the server's order.
                it.map { blackListNumber ->
                    numberBlockModelConverter.toBlockedNumber(blackListNumber)
                }
            }
            .doOnError {
                Timber.e(it, "### get blocked numbers ${it.message} ${describeThread()}")
            }
    }

    private fun unblockNumberForAccount(
        number: String,
        accountData: AccountData
    ): CompletableSource? {
        Timber.d(" ### flat map => ${describeThread()}")
        // ignoreElements drops the mapped Unit and keeps only completion or error; with no
        // observeOn here, downstream callbacks run on the io thread.
        return blockNumbersRemoteService
            .deleteCallBlock(accountData.extension.toInt(), numberBlockModelConverter.toUnblockRequest(number))
            .map { response ->
                checkResponseCode(response)
            }
            .subscribeOn(Schedulers.io())
            .doOnError { logUnblockError(it) }
            .ignoreElements()
    }

    private fun logUnblockError(throwable: Throwable?) {
        Timber.d("### unblock number ${throwable!!.describeException()} ${describeThread()}")
    }

    /**
     * Returns Unit on 200, so the callers' map emits Unit; otherwise the message is the numeric
     * status, so a 404 response yields the message "404".
     */
    private fun checkResponseCode(response: Response<Void>) {
        if (response.code() != 200)
            throw MessageRuntimeException(response.code().toString())
    }
}
