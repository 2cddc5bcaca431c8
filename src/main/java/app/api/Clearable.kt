package app.api

import io.reactivex.Completable

/** A store that can be emptied. */
interface Clearable {
    fun clear(): Completable
}
