/*
 * Implements AccountApi on top of a SIP credentials repository. Reads and observed values pass
 * through the converter to become SipCredentials, while saves and deletes go straight to the
 * repository. Logged-in state is derived from database readiness, and most calls log the Realm
 * state first.
 */
package com.mj.callapp.data.authorization

import androidx.annotation.WorkerThread
import app.api.AccountApi
import app.api.DatabaseManager
import app.auth.SipCredentialsRepository
import app.db.user.RealmConfigurations
import app.mapper.CredentialsConverter
import app.model.SipCredentials
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CredentialsStoreImpl(
    private val credentialsDao: SipCredentialsRepository,
    private val databaseManager: DatabaseManager,
    private val converter: CredentialsConverter
) : AccountApi {

    //** ********************************************************
    // Track some basic info about the current SIP account
    //***********************************************************

    @WorkerThread
    override fun getAccount(): Single<SipCredentials> =
        credentialsDao.readCredentials { converter.toDomain(this) }

    @WorkerThread
    override fun updateAccount(sipLogin: String, sipPassword: String): Completable {
        // Logs the SIP login but not the password.
        Timber.d("---- !!!!!!!!!!!!!!!!! saving credentials sipLogin=$sipLogin ${RealmConfigurations.describeRealmState()}")
        return credentialsDao.saveCredentials(sipLogin, sipPassword)
    }

    @WorkerThread
    override fun deleteAccount(): Completable {
        Timber.d("---- !!!!!!!!!!!!!!!!! removeAllCredentials() ${RealmConfigurations.describeRealmState()}")
        return credentialsDao.clearCredentials()
    }

    /**
     * Emits false without touching the credentials store until the database manager reports the
     * database set. Once the flag is true, switchMap follows observeHasCredentials and drops that
     * inner stream whenever the flag changes. Because of distinctUntilChanged, false with no
     * database followed by false with no credentials emits only once.
     */
    override fun observeLoggedIn(): Flowable<Boolean> {
        Timber.d("---- !!!!!!!!!!!!!!!!! hasCredentials() ${RealmConfigurations.describeRealmState()}")
        return databaseManager
            .observeDatabaseSet()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap {
                if (it) credentialsDao.observeHasCredentials()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()) else Flowable.just(
                    it
                )
            }
            .distinctUntilChanged()
    }

    /**
     * Unlike getAccount, which gives a single value, this converts every emission of the stored
     * credentials.
     */
    override fun observeAccount(): Flowable<SipCredentials> {
        Timber.d("---- !!!!!!!!!!!!!!!!! getCredentialsFlowable() ${RealmConfigurations.describeRealmState()}")
        return credentialsDao.observeCredentials().map { converter.toDomain (it) }
    }
}
