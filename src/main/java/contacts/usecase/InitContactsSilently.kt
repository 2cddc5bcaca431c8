/*
 * Imports local contacts and registers the repository observer once the import completes, then
 * stops without any remote pull; a failed import skips registration.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

/**
 * Initiates the contact source silently
 */
class InitContactsSilently(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable {
    println("InitContactRepository ")
    return repo.importInitLocalContacts()
      .doOnComplete {
        repo.registerObserverOnMain()
      }
  }
}
