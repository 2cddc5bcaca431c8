/*
 * Wraps the repository logout as a use case; its Completable and errors pass through unchanged.
 */
package app.account

import app.api.UserApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class ClearAccountStateUseCase(
    private val accountDataRepository: UserApi
) : CompletableUseCase {
    override fun execute(): Completable =
        accountDataRepository.logout()
}
