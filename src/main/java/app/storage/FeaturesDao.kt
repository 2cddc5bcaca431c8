package app.storage

import app.model.CallFeatures
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Local store of the account's call features; loadFeatures completes empty when none are stored.
 */
interface FeaturesDao {
    fun saveFeatures(features: CallFeatures): Completable

    fun loadFeatures(): Maybe<CallFeatures>

    fun clear(): Completable
}
