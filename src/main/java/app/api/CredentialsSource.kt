package app.api

import app.model.Credentials
import io.reactivex.Completable
import io.reactivex.Single

/** Where the signed-in user's login and password are kept. */
interface CredentialsSource {
    fun observeCredentials(): Single<Credentials>

    fun clear(): Completable
}
