package app.api

import io.reactivex.Completable

/** A cache that can be emptied. */
interface CacheRepository {
    fun clear(): Completable
}
