/*
 * Saves an avatar for a contact by passing the contact and its edit to the repository, returning
 * that Completable unchanged.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.contacts.ContactEdit
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class SaveContactAvatar(
  val repo: ContactRepository
) : TwoParamCompletableUseCase<Contact, ContactEdit> {
  override fun execute(parameterA: Contact, parameterB: ContactEdit): Completable = repo.saveContactAvatar(parameterA, parameterB)
}
