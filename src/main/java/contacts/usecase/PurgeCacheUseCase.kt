/*
 * Clears the cache repository through its Completable; the contact repository is not touched here.
 */
package contacts.usecase

import app.api.CacheRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class PurgeCacheUseCase(
  val repo: CacheRepository
) : CompletableUseCase {
  override fun execute(): Completable = repo.clear()
}
