/*
 * Forces a device contact refresh, then pulls all remote contacts only after that refresh
 * completes without error.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class RefreshContacts(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable = repo.refreshDeviceContacts(force = true)
    .andThen(repo.pullAllRemote())
}
