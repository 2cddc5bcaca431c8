/*
 * Applies a contact edit through the repository and returns the repository's Single contact
 * result, adding no logic of its own.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.contacts.ContactEdit
import app.usecase.TwoParamObservableUseCase
import io.reactivex.Single

class UpdateContactUseCase(
  val repo: ContactRepository
) : TwoParamObservableUseCase<Contact, ContactEdit, Contact> {

  override fun execute(
    parameter1: Contact,
    parameter2: ContactEdit
  ): Single<Contact> = repo.updateContact(parameter1, parameter2)
}
