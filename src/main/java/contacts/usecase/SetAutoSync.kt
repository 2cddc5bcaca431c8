/*
 * Passes the boolean auto-sync setting straight to the repository and returns its Completable.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SetAutoSync(
  val repo: ContactRepository
) : ParamCompletableUseCase<Boolean> {

  override fun execute(param: Boolean): Completable = repo.setAutoSync(param)
}
