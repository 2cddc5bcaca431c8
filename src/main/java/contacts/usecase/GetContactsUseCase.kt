/*
 * Streams the repository's remote contact list as a Flowable, passing it through without any
 * transformation.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class GetContactsUseCase(
  val repo: ContactRepository
) : FlowableSupplier<List<Contact>> {
  override fun execute(): Flowable<List<Contact>> = repo.getRemoteContacts()
}
