/*
 * Runs the repository number search and reduces its list to one contact: the first match, or a new
 * contact built in memory holding the searched number.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.contacts.PhoneNumber
import app.usecase.TwoParamObservableUseCase
import io.reactivex.Single

class SearchOrCreateContact(
  private val repo: ContactRepository
) : TwoParamObservableUseCase<String, Boolean, Contact> {
  override fun execute(
    number: String,
    criteria: Boolean
  ): Single<Contact> {
    return repo.getContactsByNumber(number, criteria)
      .map { contacts ->
        if (contacts.size > 0) {
          // With several matches, the order of the list the repository returns decides which
          // contact wins.
          contacts[0]
        } else {
          // No match: a new contact holding only the searched number
          Contact().apply {
            phoneNumbers.add(PhoneNumber().apply {
              this.number = number
            })
          }
        }
      }
  }
}
