/*
 * Removes locally stored contacts through the repository's Completable, with no remote step
 * chained after.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class ResetContacts(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable = repo.removeLocalContacts()
}
