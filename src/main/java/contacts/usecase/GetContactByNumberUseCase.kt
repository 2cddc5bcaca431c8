/*
 * Looks up a contact for a string key through the repository's mobile id lookup, returning that
 * Flowable unchanged.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.usecase.SingleParamUseCase
import io.reactivex.Flowable

class GetContactByNumberUseCase(
  private val repo: ContactRepository
) : SingleParamUseCase<String, Contact> {
  override fun execute(parameter: String): Flowable<Contact> = repo.getContactByMobileId(parameter)
}
