/*
 * Stores and reads one account record, a list of per-number status rows and a list of subscription
 * rows in Realm. Each public method wraps a private routine in createAsyncRealmTask,
 * createAsyncRealmTaskWithValue or createAsyncFlowable, which hand that routine the Realm instance
 * it works on, and returns the result as a Completable, Single or Flowable. Reads of numbers and
 * subscriptions convert rows through a mapper the caller supplies, so this class never builds
 * those domain objects itself. Saving numbers or subscriptions only adds rows, so replacing a list
 * takes a clear call before the save.
 */
package app.auth

import org.jetbrains.annotations.NotNull
import app.account2.AccountDataModel
import app.account2.AccountStatusModel
import app.account2.SubscriptionsInfoModel
import app.db.user.RealmConfigurations
import app.model.NumbersInfo
import app.model.SubscriptionsInfo
import com.mj.callapp.data.util.createAsyncFlowable
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery
import timber.log.Timber

class AccountDataStore {

    @NotNull
    fun getAccount(): Single<AccountDataModel> {
        // Fails with the IllegalArgumentException from getEntrySingle when no account row is
        // stored, rather than emitting an empty value.
        return createAsyncRealmTaskWithValue { getEntrySingle(it) }
    }

    @NotNull
    fun getNumbers(@NotNull modelToDomain: Function1<AccountStatusModel, NumbersInfo>): Single<List<NumbersInfo>> {
        return createAsyncRealmTaskWithValue { getNumbersInfo(modelToDomain, it) }
    }

    @NotNull
    fun getSubscriptions(@NotNull modelToDomain: Function1<SubscriptionsInfoModel, SubscriptionsInfo>): Single<List<SubscriptionsInfo>> {
        return createAsyncRealmTaskWithValue { getSubscriptionsInfo(modelToDomain, it) }
    }

    @NotNull
    fun saveAccountAsync(@NotNull accountData: AccountDataModel): Completable {
        return createAsyncRealmTask { saveAccount(accountData, it) }
    }

    @NotNull
    fun saveNumbersAsync(@NotNull numbersInfoModel: List<AccountStatusModel>): Completable {
        return createAsyncRealmTask { saveNumbersInfo(numbersInfoModel, it) }
    }

    @NotNull
    fun saveSubscriptionsAsync(@NotNull subscriptionsInfoModel: List<SubscriptionsInfoModel>): Completable {
        return createAsyncRealmTask { saveSubscriptionsInfo(subscriptionsInfoModel, it) }
    }

    @NotNull
    fun clearAccountAsync(): Completable {
        return createAsyncRealmTask { clearAll(it) }
    }

    @NotNull
    fun clearNumbersAsync(): Completable {
        return createAsyncRealmTask { clearAllNumbers(it) }
    }

    @NotNull
    fun clearSubscriptionsAsync(): Completable {
        return createAsyncRealmTask { clearAllSubscriptions(it) }
    }

    @NotNull
    fun observeAccount(): Flowable<AccountDataModel> {
        // Empty result lists are dropped and each non-empty list is reduced to its first row, so
        // nothing reaches subscribers while no account is stored, for example after
        // clearAccountAsync.
        return createAsyncFlowable({ accountQuery(it) }).filter { isNotEmpty(it) }
            .map { firstAccount(it) }
    }

    private fun getEntrySingle(bgRealm: Realm): AccountDataModel {
        Timber.i("--- getEntrySingle " + RealmConfigurations.describeRealmState())
        // findFirst gives null on an empty table, and the elvis turns that into the error.
        val _accountData: app.account2.AccountDataModel = bgRealm.where(AccountDataModel::class.java)
            .findFirst() as AccountDataModel? ?: throw IllegalArgumentException("Missing account data")
        // copyFromRealm returns an unmanaged copy that is not tied to bgRealm, so the caller can
        // keep it after that Realm is closed.
        return bgRealm.copyFromRealm(_accountData) as AccountDataModel
    }

    private fun saveAccount(accountData: AccountDataModel, bgRealm: Realm) {
        Timber.i("---- save: ${accountData} ${RealmConfigurations.describeRealmState()}")
        // insertOrUpdate replaces a row with the same primary key if the model defines one;
        // otherwise it adds another row, and getEntrySingle reads only the first one found.
        bgRealm.insertOrUpdate(accountData)
    }

    private fun clearAll(bgRealm: Realm) {
        Timber.i("--- clear ${RealmConfigurations.describeRealmState()}")
        // Removes every AccountDataModel row, after which getAccount fails until an account is
        // saved again.
        bgRealm.delete(AccountDataModel::class.java)
    }

    private fun saveNumbersInfo(numbersInfoModel: List<AccountStatusModel>, bgRealm: Realm) {
        Timber.i("--- saveNumbersInfo for ${numbersInfoModel.size} models: ${RealmConfigurations.describeRealmState()}")
        // Walks the list in order; an empty list writes nothing.
        val iterator: java.util.Iterator<*> = numbersInfoModel.iterator() as java.util.Iterator<*>

        while(iterator.hasNext()) {
            val model = iterator.next() as AccountStatusModel
            // insert never updates a stored row, so rows already present stay unless
            // clearNumbersAsync ran first.
            bgRealm.insert(model)
        }

    }

    private fun getNumbersInfo(modelToDomain: Function1<AccountStatusModel, NumbersInfo>,
                               bgRealm: Realm): List<NumbersInfo> {
        Timber.i("--- getNumbersInfo: ${RealmConfigurations.describeRealmState()}")
        // The mapper runs over the query results inside the task, so it sees Realm rows rather
        // than copies; an empty table yields an empty list.
        return bgRealm.where(AccountStatusModel::class.java).findAll()
            .map(modelToDomain)
    }

    private fun clearAllNumbers(bgRealm: Realm) {
        // Deletes every AccountStatusModel row through the query result, leaving getNumbers to
        // return an empty list.
        bgRealm.where(AccountStatusModel::class.java)
            .findAll()
            .deleteAllFromRealm()
    }

    private fun saveSubscriptionsInfo(subscriptionsInfoModel: List<SubscriptionsInfoModel>, bgRealm: Realm) {
        val iterator: java.util.Iterator<*> = subscriptionsInfoModel.iterator() as java.util.Iterator<*>

        while(iterator.hasNext()) {
            val model = iterator.next() as SubscriptionsInfoModel
            Timber.d("APP: save subs info model ${model}")
            // As with numbers, insert only adds rows, so an earlier list stays unless
            // clearSubscriptionsAsync ran first.
            bgRealm.insert(model)
        }

    }

    private fun getSubscriptionsInfo(modelToDomain: Function1<SubscriptionsInfoModel, SubscriptionsInfo>,
                                     bgRealm: Realm): List<SubscriptionsInfo> {
        Timber.i("--- getSubscriptionsInfo: ${RealmConfigurations.describeRealmState()}")
        // Same pattern as getNumbersInfo: every row, in query order, through the caller's mapper,
        // and an empty list when none are stored.
        return bgRealm.where(SubscriptionsInfoModel::class.java).findAll()
            .map(modelToDomain)
    }

    private fun clearAllSubscriptions(bgRealm: Realm) {
        // Deletes every SubscriptionsInfoModel row, so getSubscriptions then returns an empty
        // list.
        bgRealm.where(SubscriptionsInfoModel::class.java)
            .findAll()
            .deleteAllFromRealm()
    }

    companion object {
        /**
         * The query has no filter, so observeAccount watches every account row and then keeps only
         * the first.
         */
        private inline fun accountQuery(bgRealm: Realm): RealmQuery<AccountDataModel> {
            return bgRealm.where(AccountDataModel::class.java)
        }

        private inline fun isNotEmpty(it: List<AccountDataModel>): Boolean {
            return !it.isEmpty()
        }

        private inline fun firstAccount(it: List<AccountDataModel>): AccountDataModel {
            return it.first()
        }
    }
}
