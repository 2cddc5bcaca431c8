package app.storage

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Local store of the account's caller name.
 */
interface CnamDao {
    fun saveCnam(cnam: String): Completable

    fun loadCnam(): Single<String>

    fun clear(): Completable
}
