/*
 * Persists call features as a FeaturesModel in Realm, using the injected FeaturesConverter in both
 * directions. Saves and clears go through createAsyncRealmTask, which supplies the Realm. Loading
 * instead opens the default Realm itself inside Maybe.create. It emits the converted first model,
 * or completes empty when none is stored.
 */
package app.storage

import com.mj.callapp.data.util.createAsyncRealmTask
import app.converter.FeaturesConverter
import app.db.user.RealmConfigurations.describeRealmState
import app.features.FeaturesModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.realm.Realm
import app.model.CallFeatures
import timber.log.Timber

class RealmFeaturesRepository(val converter: FeaturesConverter) : FeaturesDao {

    private fun clearRealm(bgRealm: Realm) {
        Timber.d("---- clear ${describeRealmState()}")
        bgRealm.delete(FeaturesModel::class.java)
    }

    private fun readFeatures(emitter: MaybeEmitter<CallFeatures>) {
        // use closes the instance after the block, so the item is converted while its Realm is
        // still open.
        Realm.getDefaultInstance().use {
            val item = it.where(FeaturesModel::class.java).findFirst()
            if (item == null) {
                emitter.onComplete();
            } else {
                emitter.onSuccess(converter.toCallFeatures(item))
            }
        }
    }

    private fun writeFeatures(features: CallFeatures, bgRealm: Realm) {
        // The converter builds the model that is handed to insertOrUpdate.
        bgRealm.insertOrUpdate(converter.toFeaturesModel(features))
    }

    override fun saveFeatures(features: CallFeatures): Completable = createAsyncRealmTask {
        writeFeatures(features, it)
    }

    /**
     * Maybe.create runs readFeatures again for each subscriber, on the thread that subscribes.
     */
    override fun loadFeatures(): Maybe<CallFeatures> = Maybe.create<CallFeatures> {
        readFeatures(it)
    }

    override fun clear(): Completable = createAsyncRealmTask {
        // Deletes every stored FeaturesModel, so a following load completes empty.
        clearRealm(it)
    }
}
