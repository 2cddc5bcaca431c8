/*
 * Stores one CNAM text in Realm behind CnamDao, with an in-memory copy kept in the cnam field.
 * Each public call hands its work to a createAsyncRealmTask helper, which supplies the Realm used
 * by the private helpers. Saving writes both the field and the stored model, loading prefers the
 * field, and clearing resets both.
 */
package app.storage

import app.cnam2.CnamModel
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import app.db.user.RealmConfigurations.describeRealmState
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber
import java.util.NoSuchElementException

class RealmCnamRepository : CnamDao {

    private var cnam: String? = null

    private fun clearRealm(bgRealm: Realm) {
        Timber.d("---- clear ${describeRealmState()}")
        bgRealm.delete(CnamModel::class.java)
    }

    // Returns the cached value, falling back to the stored one and caching it.
    private fun readCnam(bgRealm: Realm): String {
        // When neither the field nor a stored model has text, this throws NoSuchElementException
        // instead of returning a default.
        return cnam ?: bgRealm.where(CnamModel::class.java).findFirst()?.cnamText?.also {
            cnam = it
        } ?: throw NoSuchElementException("No cnam value")
    }

    private fun writeCnam(cnam: String, bgRealm: Realm) {
        this.cnam = cnam
        // Updates the first stored model if one exists, otherwise creates a new CnamModel.
        val model = bgRealm.where(CnamModel::class.java).findFirst() ?: CnamModel()
        model.setCnam(cnam)
        bgRealm.insertOrUpdate(model)
    }

    override fun saveCnam(cnam: String): Completable = createAsyncRealmTask {
        writeCnam(cnam, it)
    }

    override fun loadCnam(): Single<String> = createAsyncRealmTaskWithValue {
        readCnam(it)
    }

    override fun clear(): Completable = createAsyncRealmTask {
        // The field is reset too, so a later load reads the store instead of the old value.
        cnam = null
        clearRealm(it)
    }

}
