/*
 * Prints a trace line when execute is called, not on subscription, then returns the repository's
 * pull-all-remote Completable.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class PullAllRemoteContacts(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable {
    println("pullAllRemoteContacts ")
    return repo.pullAllRemote()
  }
}
