package contacts.usecase

import app.api.ContactRepository
import app.contacts.PhoneNumber2
import app.usecase.FlowableProvider
import io.reactivex.Single

class GetAllContacts(
  val repo: ContactRepository
) : FlowableProvider<List<PhoneNumber2>> {
  /**
   * Emits phone numbers, not Contact objects, once as a Single.
   */
  override fun execute(): Single<List<PhoneNumber2>> = repo.getAllContacts()
}
