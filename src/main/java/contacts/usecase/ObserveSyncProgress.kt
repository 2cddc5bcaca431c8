/*
 * Exposes the repository's dirty subject as a boolean event source.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.EventSource

class ObserveSyncProgress(
  val repo: ContactRepository
) : EventSource<Boolean> {
  override fun execute() = repo.getDirtySubject()
}
