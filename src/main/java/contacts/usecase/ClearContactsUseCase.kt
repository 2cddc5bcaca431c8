/*
 * Wraps the repository's observer unregistration in a Completable, so it runs only on
 * subscription.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class ClearContactsUseCase(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable = Completable.fromAction { repo.unregisterObserver() }
}
