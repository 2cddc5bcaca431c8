/*
 * Writes return Completable and reads return Single<String>.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single

/** The account's caller name (CNAM). */
interface CnamRepository {
    fun insertCnam(cnam: String): Completable

    fun getCnams(): Single<String>

    /**
     * deleted may be null; cnam may not.
     */
    fun updateCnam(cnam: String, deleted: String?): Completable

    /**
     * cnam may be null here, unlike in insertCnam and deleteCnam.
     */
    fun fetchCnam(cnam: String?): Single<String>

    fun getCurrentCnam(): Single<String>

    fun deleteCnam(cnam: String): Completable
}
