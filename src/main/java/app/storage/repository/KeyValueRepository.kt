package app.storage.repository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Persistent string settings by key; get gives "" for a key never stored.
 */
interface KeyValueRepository {
    fun get(key: String): Single<String>

    fun put(key: String, value: String): Completable

    fun delete(key: String): Completable
}
