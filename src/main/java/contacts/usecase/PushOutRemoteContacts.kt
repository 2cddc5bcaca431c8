/*
 * Prints a trace line when execute is called, then returns the repository's Completable that
 * pushes out all remote contacts.
 */
package contacts.usecase

import app.api.ContactRepository
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class PushOutRemoteContacts(
  val repo: ContactRepository
) : CompletableUseCase {
  override fun execute(): Completable {
    println("pushOutAllRemoteContacts ")
    return repo.pushOutAllRemote()
  }
}
