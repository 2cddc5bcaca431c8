/*
 * Persists one login and password pair in Realm and keeps an in-memory Credentials copy so
 * repeated reads skip the query. getCredentials fills the cache from the first stored row on first
 * use, saveCredentials sets the cache and then writes through to that row, and clearCredentials
 * deletes the rows and drops the cache. The cache belongs to each instance, so writes made through
 * another instance to the same Realm do not update it.
 */
package app.auth

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable
import app.account2.CredentialsModel
import app.db.user.RealmConfigurations
import app.model.Credentials
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import java.util.NoSuchElementException
import timber.log.Timber

class CredentialsDataStore {
    @Nullable
    private var cachedCredentials: Credentials? = null

    @NotNull
    fun clearCredentialsAsync(): Completable {
        return createAsyncRealmTask { clearCredentials(it) }
    }

    @NotNull
    fun getCredentials2(): Single<Credentials> {
        return createAsyncRealmTaskWithValue { getCredentials(it) }
    }

    @NotNull
    fun saveCredentialsAsync(@NotNull credentials: CredentialsModel): Completable {
        return createAsyncRealmTask { saveCredentials(credentials, it) }
    }

    private fun getCredentials(realm: Realm): Credentials {
        // Only the presence of cached credentials is logged, never their content
        Timber.d("---- getCredentials() cache=${cachedCredentials != null} ${RealmConfigurations.describeRealmState()}")
        if (cachedCredentials == null) {
            val stored = realm.where(CredentialsModel::class.java)
                .findFirst() as CredentialsModel?
            cachedCredentials = stored?.let { Credentials(it.login, it.password) }
        }
        // With no stored row the cache stays null and the Single fails with
        // NoSuchElementException; the next call tries the query again.
        return cachedCredentials ?: throw NoSuchElementException()
    }

    private fun saveCredentials(model: CredentialsModel, realm: Realm) {
        // Only the presence of cached credentials is logged, never their content
        Timber.d("---- saveCredentials() cache=${cachedCredentials != null} ${RealmConfigurations.describeRealmState()}")
        cachedCredentials = Credentials(model.login, model.password)
        // Reuses the first row so only one credentials row is kept, and creates a new one when the
        // table is empty.
        val credentials: CredentialsModel =
            realm.where(CredentialsModel::class.java).findFirst() as CredentialsModel?
                ?: CredentialsModel()
        credentials.login = model.login
        credentials.password = model.password
        realm.insertOrUpdate(credentials)
    }

    private fun clearCredentials(realm: Realm) {
        Timber.d("---- clear del transaction ${RealmConfigurations.describeRealmState()}")
        realm.delete(CredentialsModel::class.java)
        // Reset after the delete so the next read goes back to Realm, finds no row and fails.
        cachedCredentials = null
    }
}
