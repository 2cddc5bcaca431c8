/*
 * Backs the local cnam store by passing saving and clearing straight to CnamDao and returning its
 * Completables unchanged.
 */
package app.cnam

import app.api.CnamLocalRepository
import app.storage.CnamDao
import io.reactivex.Completable

class CnamDaoRepository(private val cnamDao: CnamDao): CnamLocalRepository {

  override fun insertCnam(cnam: String): Completable = cnamDao.saveCnam(cnam)

  override fun clearCnams(): Completable = cnamDao.clear()

}
