/*
 * Deletes the stored account through the repository; the returned Completable and its errors reach
 * the caller unchanged.
 */
package app.account

import app.api.AccountApi
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class ClearSipCredentialsUseCase(
    private val sipCredentialsRepository: AccountApi
) : CompletableUseCase {
    override fun execute(): Completable =
        sipCredentialsRepository.deleteAccount()
}
