/*
 * Implements FeaturesRepository so that feature reads and most setters finish at once, while call
 * forwarding goes to the remote service. Each feature read emits a freshly constructed
 * CallFeatures, and the per-number and per-extension setters complete without doing any work.
 * forwardCall first loads the user profile, then sends DND settings for that profile's extension.
 */
package app.features

import android.content.SharedPreferences
import app.api.FeaturesRepository
import app.api.UserApi
import app.converter.FeaturesConverter
import app.model.CallFeatures
import app.model.DndSettings
import features.FeaturesRemoteService
import app.storage.FeaturesDao
import io.reactivex.Completable
import io.reactivex.Single

class FeaturesRepositoryImpl(

    private val remoteService: FeaturesRemoteService,
    val converter: FeaturesConverter,
    var accountRepo: UserApi,
    var prefs: SharedPreferences,
    val featuresDao: FeaturesDao

) : FeaturesRepository {
    override fun getDefaultFeatures(): Single<CallFeatures> {
        return Single.just(CallFeatures())
    }

    override fun getExtensionFeatures(extension: String): Single<CallFeatures> {
        return Single.just(CallFeatures())
    }

    override fun setCallerFeature(enable: Boolean, number: String): Completable {
        return Completable.complete()
    }

    override fun forwardCall(enabled: Boolean, all: Boolean, from: String, to: String): Completable {
        // The profile must be emitted before anything is sent, and a failed profile lookup fails
        // the returned Completable without calling the remote service.
        return accountRepo.getProfile().flatMapCompletable { remoteService.setDndSettings(it.extension, DndSettings(enabled, all, from, to)) }
    }

    override fun setExtensionFeature(
        extension: String,
        enabled: Boolean,
        number: String
    ): Completable {
        return Completable.complete()
    }

    override fun forwardExtensionCall(extension: String, enabled: Boolean, all: Boolean, from: String, to: String): Completable {
        return Completable.complete()
    }

    override fun getFeatures(): Single<CallFeatures> {
        return Single.just(CallFeatures())
    }

}
