/*
 * Passes a list of strings to the repository's id count query and returns its Observable of an
 * integer paired with a string list.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.ListParamSingleUseCase
import io.reactivex.Observable

class GetContactsIdsCountUseCase(
  val repo: ContactRepository
) : ListParamSingleUseCase<String, Pair<Int, List<String>>> {
  override fun execute(parameter: List<String>): Observable<Pair<Int, List<String>>> =
    repo.getContactsIdsCount(parameter)
}
