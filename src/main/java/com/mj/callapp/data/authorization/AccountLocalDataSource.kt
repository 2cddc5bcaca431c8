/*
 * Implements UserApi over two stores: account, number and subscription records go through
 * AccountDataStore, converted by AccountDataMapper between stored models and domain objects, while
 * three single strings live in three private SharedPreferences files. Reads return Single or
 * Flowable and writes return Completable, so no work starts until a caller subscribes. logout
 * reads the stored account, rewrites its token and flags, then saves it back through
 * updateProfile.
 */
package com.mj.callapp.data.authorization

import android.content.Context
import androidx.annotation.WorkerThread
import app.api.UserApi
import app.auth.AccountDataStore
import app.account2.AccountDataModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import app.mapper.AccountDataMapper
import app.model.AccountData
import app.model.NumbersInfo
import app.model.SubscriptionsInfo
import app.phone.describeException
import app.phone.describeThread
import timber.log.Timber

class AccountLocalDataSource(
    private val context: Context,
    private var accountDao: AccountDataStore,
    private val converter: AccountDataMapper
) : UserApi {

    /**
     * Each preferences file holds one key; each getter returns "" when its key was never written.
     */
    companion object {
        private const val LAST_LOGIN_PREF = "LAST_LOGIN"
        private const val LAST_LOGIN_NUMBER_KEY = "last_login_number"
        private const val EVENT_ID_PREF = "X_MJDS_EVENTID"
        private const val EVENT_ID_VALUE_KEY = "xmjds_eventid_value"
        private const val SUBSCRIPTIONS_PREF = "SUBSCRIPTIONS_NAME"
        private const val SUBS_NAME_KEY = "subs_name"
    }

    /**
     * The read must succeed before the write: if getProfile errors, the error reaches the caller
     * and updateProfile never runs.
     */
    private fun modifyAccountDataWithPartialTokenFlow(): Completable {
        Timber.d("modifyAccountDataWithPartialToken()")
        return this.getProfile().map { account ->
                // Keep only the first segment of the token, marked as partial
                val tok: String = account.token
                // split treats "." literally, so "aaa.bbb.ccc" becomes "aaa.0", a token with no
                // dot such as "abc" becomes "abc.0", and an empty token becomes ".0".
                val splitted = tok.split(".")
                account.token = splitted[0] + ".0"
                account.legacyStandaloneInGracePeriod = false
                account.legacyStandalonePastGracePeriod = false
                account.accountUpgradeInProgress = true
                account
            }.flatMapCompletable { acc ->
                updateProfile(acc)
            }

    }

    override fun getUserName(): Single<String> {
        return Single.fromCallable {
            // fromCallable reads at subscription time, so each subscriber sees the current value.
            context.getSharedPreferences(SUBSCRIPTIONS_PREF, Context.MODE_PRIVATE)
                .getString(SUBS_NAME_KEY, "")
        }
    }

    /**
     * Reads the key that setPhone writes.
     */
    override fun getUserEmail(): Single<String> {
        return Single.fromCallable {
            context.getSharedPreferences(LAST_LOGIN_PREF, Context.MODE_PRIVATE)
                .getString(LAST_LOGIN_NUMBER_KEY, "")
        }
    }

    override fun observeProfile(): Flowable<AccountData> {
        // Errors are logged, then still passed downstream; each emitted record is converted to the
        // domain type.
        return accountDao.observeAccount()
            .doOnError { error: Throwable ->
                Timber.e(
                    error,
                    "getAccountData() error " + describeException(error)
                            + " " + describeThread()
                )
            }.map { account: AccountDataModel ->
                converter.toAccountDomain(
                    account
                )
            }
    }

    @WorkerThread
    override fun updateProfile(data: AccountData): Completable {
        // The annotation is a lint hint only; this method does not pick a scheduler itself.
        return accountDao.saveAccountAsync(converter.toAccountEntity(data))
    }

    override fun getProfile(): Single<AccountData> {
        Timber.d("getAccountDataSingle")
        // Errors are logged at debug level and still reach the subscriber.
        return accountDao.getAccount()
            .doOnError { error: Throwable? ->
                Timber.d(
                        "### " + describeException(error!!) + " " + describeThread()
                    )
            }.map { account: AccountDataModel ->
                converter.toAccountDomain(
                    account
                )
            }
    }


    /**
     * The account record is kept and rewritten rather than deleted.
     */
    override fun logout(): Completable {
        return modifyAccountDataWithPartialTokenFlow()
    }

    override fun getUserId(): Single<String> {
        return Single.fromCallable {
            context.getSharedPreferences(EVENT_ID_PREF, Context.MODE_PRIVATE)
                .getString(EVENT_ID_VALUE_KEY, "")
        }
    }



    override fun addAddress(value: String): Completable {
         // apply updates the in-memory value at once and writes to disk in the background.
         return Completable.fromAction { context.getSharedPreferences(EVENT_ID_PREF, Context.MODE_PRIVATE)
                                                 .edit()
                                                 .putString(EVENT_ID_VALUE_KEY, value).apply() }


    }

    override fun deleteUser(): Completable {
        // Stores "" rather than removing the key, so getUserId afterwards emits the same "" as
        // when nothing was saved.
        return addAddress("")
    }

    override fun saveAddresses(numbersInfo: List<NumbersInfo>): Completable {
        Timber.d("MJ: save numbers info ${numbersInfo}")
        // andThen subscribes the save only after the clear completes; if the clear fails, nothing
        // is saved. The list is mapped when this method is called, not on subscription, and an
        // empty list leaves the store cleared.
        return accountDao.clearNumbersAsync()
                .andThen(accountDao.saveNumbersAsync(numbersInfo.map {
                    converter.toNumbersInfoModel(it)
                } ))
                .doOnError { Timber.e(it, "MJ: saveNumbersInfo failed") }
    }

    override fun getAddresses(): Single<List<NumbersInfo>> {
         // The mapper is passed as a trailing lambda to getNumbers.
         return accountDao.getNumbers() { converter.toNumbersInfo(it) }
    }


    override fun getPaymentCards(): Single<List<SubscriptionsInfo>> {
        return accountDao.getSubscriptions() { converter.toSubscriptionsInfo(it) }
    }

    override fun refreshCards(): Completable {
        // Writes "" to the key that setPhone and getUserEmail use.
        return setPhone("")
    }

    override fun addCard(subsName: String): Completable {
        return Completable.fromAction { context.getSharedPreferences(SUBSCRIPTIONS_PREF, Context.MODE_PRIVATE)
                .edit().putString(SUBS_NAME_KEY, subsName).apply() }
    }

    override fun clearAccountData(): Completable {
        // The only method here that fixes its own scheduler, running the clear on the io pool.
        return accountDao.clearAccountAsync().subscribeOn(Schedulers.io())
    }

    override fun setPhone(phoneStr: String): Completable {
        return Completable.fromAction { context.getSharedPreferences(LAST_LOGIN_PREF, Context.MODE_PRIVATE)
                                                 .edit().putString(LAST_LOGIN_NUMBER_KEY, phoneStr).apply() }
    }

    override fun savePaymentCards(subsInfo: List<SubscriptionsInfo>): Completable {
        Timber.d("MJ: save subs info ${subsInfo}")
        // Same clear-then-save order as saveAddresses: a failed clear skips the save.
        return accountDao.clearSubscriptionsAsync()
            .andThen(accountDao.saveSubscriptionsAsync(subsInfo.map {
                converter.toSubscriptionsInfoModel(it)
            } ))
            .doOnError { Timber.e(it, "MJ: saveSubscriptionsInfo failed") }
    }
}
