/*
 * Fetches contacts for a list of string ids from the repository as one Single list, adding no
 * logic of its own.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.usecase.ListParamObservableUseCase
import io.reactivex.Single

class GetContactsByIds(
  private val repo: ContactRepository
) : ListParamObservableUseCase<List<String>, List<Contact>> {
  override fun execute(parameter: List<String>): Single<List<Contact>> = repo.getContactsByIds(parameter)
}
