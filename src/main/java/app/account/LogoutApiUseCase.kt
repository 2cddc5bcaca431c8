/*
 * Signs out through the auth repository and returns its Completable, leaving error handling to
 * callers.
 */
package app.account

import app.api.AuthApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class LogoutApiUseCase(
  private val registrationRepository: AuthApi
) : CompletableUseCase {

  override fun execute(): Completable =
      registrationRepository
          .signOut()
}
