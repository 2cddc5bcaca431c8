/*
 * Reads the repository's remote accept-clicked flag as a Single boolean and returns it unchanged.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.FlowableProvider
import io.reactivex.Single

class ObserveContactsEnabled(
  val repo: ContactRepository
) : FlowableProvider<Boolean> {
  override fun execute(): Single<Boolean> = repo.getRemoteContactsAcceptClicked()
}
