package app.api

import io.reactivex.Completable

/** Caller names kept on the device. */
interface CnamLocalRepository {
    fun insertCnam(cnam: String): Completable

    fun clearCnams(): Completable
}
