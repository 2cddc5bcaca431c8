/*
 * Emits true whenever the repository reports a remote contact count of zero, and false for any
 * other count.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class IsContactsEmpty(
  val repo: ContactRepository
) : FlowableSupplier<Boolean> {
  override fun execute(): Flowable<Boolean> = repo.getRemoteContactsSize().map { it == 0 }
}
