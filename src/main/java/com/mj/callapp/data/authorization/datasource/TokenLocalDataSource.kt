/*
 * Saves, reads and clears the id and refresh tokens through TokenStore, exposing reads as Single
 * values and writes as Completable values.
 */
package com.mj.callapp.data.authorization.datasource

import app.auth.TokenStore
import app.db.user.RealmConfigurations
import com.mj.callapp.data.authorization.service.pojo.AuthToken
import com.mj.callapp.data.authorization.service.pojo.TokenResponse
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class TokenLocalDataSource(private val tokensDao: TokenStore) : AuthorizationLocalSource {

    /**
     * A null idToken or refreshToken is stored as an empty string, so TokenStore never receives
     * null from this method.
     */
    override fun saveSubscription(credentials: AuthToken): Completable {
        Timber.d("Save credentials")
        return tokensDao.saveTokens(credentials.idToken ?: "", credentials.refreshToken ?: "")
    }

    /**
     * getToken yields the stored refresh token and getIdentity the id token. Each log line runs
     * only when the store actually emits a value.
     */
    override fun getToken(): Single<String> = tokensDao.refreshToken.doOnSuccess { Timber.d("Got refreshToken") }

    override fun getIdentity(): Single<String> = tokensDao.token.doOnSuccess { Timber.d("Got idToken") }

    /**
     * The current Realm state is logged before the tokens are cleared, which helps trace what the
     * clear acted on.
     */
    override fun clear(): Completable {
        Timber.d("--- clear ${RealmConfigurations.describeRealmState()}")
        return tokensDao.clearTokens()
    }

    override fun saveCredentials(tokenResult: TokenResponse): Completable {
        Timber.d("Save idToken")
        // Only the id token is replaced; the refresh token keeps the store's default argument
        return tokensDao.saveTokens(tokenResult.idToken)
    }
}
