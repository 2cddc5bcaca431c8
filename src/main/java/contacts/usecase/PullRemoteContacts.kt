/*
 * Returns the repository's remote pull Completable directly, without logging or chaining other
 * steps.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class PullRemoteContacts(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable = repo.pullRemote()
}
