/*
 * Satisfies CnamRepository without remote or database work. Every write completes at once, and
 * every read emits an empty string.
 */
package app.cnam

import app.api.CnamRepository
import app.api.UserApi
import app.exception.LineApi
import app.storage.CnamDao
import io.reactivex.Completable
import io.reactivex.Single

class CnamStubRepository(
        private val cnamRemoteService: LineApi,
        private val accountDataRepo: UserApi,
        private val cnamDao: CnamDao
) : CnamRepository {

    override fun insertCnam(cnam: String): Completable = Completable.complete()

    /**
     * Reads return an empty string whatever the input, and the cnam and deleted arguments have no
     * effect.
     */
    override fun getCnams(): Single<String> = Single.just("")

    override fun updateCnam(cnam: String, deleted: String?): Completable = Completable.complete()

    override fun fetchCnam(cnam: String?): Single<String> = Single.just("")

    override fun getCurrentCnam(): Single<String> = Single.just("")

    override fun deleteCnam(cnam: String): Completable = Completable.complete()

}
