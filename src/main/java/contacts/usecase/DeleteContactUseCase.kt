/*
 * Deletes one contact by passing its string parameter straight to the repository's delete call.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class DeleteContactUseCase(
  val repo: ContactRepository
) : ParamCompletableUseCase<String> {
  override fun execute(parameter: String): Completable = repo.deleteContact(parameter)
}
