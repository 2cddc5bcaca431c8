/*
 * Prints a trace line on execute, then returns the repository's device contact refresh with force
 * off and no remote pull.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class RefreshDeviceContacts(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable {
    println("RefreshDeviceContactsUseCase")

    return repo.refreshDeviceContacts(force = false)
  }
}
