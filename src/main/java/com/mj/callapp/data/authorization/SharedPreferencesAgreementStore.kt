/*
 * Stores the agreement flag and the agreement URL in two separate private SharedPreferences files,
 * and reads each through a deferred Single. Setters write with apply, which persists
 * asynchronously, then return an already completed Completable. The write therefore happens when
 * the setter is called, not when the result is subscribed.
 */
package com.mj.callapp.data.authorization

import android.content.Context
import app.api.AgreementStatusRepository
import app.auth.AgreementStore
import io.reactivex.Completable
import io.reactivex.Single

class SharedPreferencesAgreementStore(private val context: Context, private val agreementStatusDao: AgreementStore) : AgreementStatusRepository {

    override fun setAgreementUrl(url: String): Completable {
        context.getSharedPreferences(agreementUrlPrefsName, Context.MODE_PRIVATE)
            .edit()
            .putString(agreementUrlKey, url)
            .apply()

        return Completable.complete()
    }

    override fun setAgreementStatus(agreed: Boolean): Completable {
        context.getSharedPreferences(agreementPrefsName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(agreementKey, agreed)
                .apply()
        return Completable.complete()
    }

    override fun getAgreementStatus(): Single<Boolean> {
        // Defaults to false when no agreement has been stored.
        return Single.fromCallable {
            context.getSharedPreferences(agreementPrefsName, Context.MODE_PRIVATE)
                .getBoolean(agreementKey, false)
        }
    }

    override fun getAgreementUrl(): Single<String> {
        return Single.fromCallable {
            context.getSharedPreferences(agreementUrlPrefsName, Context.MODE_PRIVATE)
                .getString(agreementUrlKey, "")
        }
    }

    /**
     * Only resets the agreement flag; the stored URL is kept.
     */
    override fun remove(): Completable = setAgreementStatus(false)

    /**
     * Changing these file names or keys would leave values stored under the old names unread.
     */
    companion object {
        private const val agreementPrefsName = "MJ_Agreement"
        private const val agreementKey = "userGiveAgreement"

        private const val agreementUrlPrefsName = "MJ_Agreement_URL"
        private const val agreementUrlKey = "userGiveAgreementURL"
    }

}
