/*
 * Applies an avatar edit action to a contact through the repository's updateContactAvatar,
 * returning that Completable without further steps.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.contacts.ContactEdit
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class UpdateContactAvatar(
  val repo: ContactRepository
) : TwoParamCompletableUseCase<Contact, ContactEdit> {
  override fun execute(contact: Contact, avatarEditAction: ContactEdit): Completable = repo.updateContactAvatar(contact, avatarEditAction)
}
