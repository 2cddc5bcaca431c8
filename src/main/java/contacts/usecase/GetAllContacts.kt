/*
 * Returns the repository's Single of phone numbers from getAllContacts, with no filtering or
 * mapping of its own.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.PhoneNumber
import app.usecase.FlowableProvider
import io.reactivex.Single

class GetAllContacts(
  val repo: ContactRepository
) : FlowableProvider<List<PhoneNumber>> {
  override fun execute(): Single<List<PhoneNumber>> = repo.getAllContacts()
}
