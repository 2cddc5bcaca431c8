/*
 * Imports local contacts, registers the repository observer once that import completes, then pulls
 * all remote contacts, chained as one Completable.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

/**
 * Initiates the contact source sync
 */
class InitContacts(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable {
    println("InitContactRepository ")
    return repo.importInitLocalContacts().doOnComplete {
      repo.registerObserverOnMain()
    }
      .andThen(repo.pullAllRemote())
  }
}
