/*
 * Passes the number and boolean flag unchanged to the repository's getContactsByNumber; what the
 * flag selects is left to the repository.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.usecase.TwoParamObservableUseCase
import io.reactivex.Single

/**
 * Searches contacts by a phone number
 */
class SearchContactsByNumber(
  private val repo: ContactRepository
) : TwoParamObservableUseCase<String, Boolean, List<Contact>> {
  override fun execute(
    number: String,
    criteria: Boolean
  ): Single<List<Contact>> = repo.getContactsByNumber(number, criteria)
}
