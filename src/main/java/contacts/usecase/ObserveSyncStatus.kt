/*
 * Exposes the repository's sync status stream as a boolean event source.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.EventSource

class ObserveSyncStatus(
  val repo: ContactRepository
) : EventSource<Boolean> {
  override fun execute() = repo.observeSyncStatus()
}
