/*
 * Hands a list of contact and edit pairs to the repository's batch update and returns its
 * Observable result unchanged.
 */
package contacts.usecase

import app.api.ContactRepository
import app.contacts.Contact
import app.contacts.ContactEdit
import app.usecase.ListParamSingleUseCase
import io.reactivex.Observable

class BatchContactUpdate(
  val repo: ContactRepository
) : ListParamSingleUseCase<Pair<Contact, ContactEdit>, Pair<Int, List<String>>> {
  override fun execute(parameter: List<Pair<Contact, ContactEdit>>): Observable<Pair<Int, List<String>>> = repo.batchUpdate(parameter)
}
