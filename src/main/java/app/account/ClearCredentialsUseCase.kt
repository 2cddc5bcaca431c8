/*
 * Wraps CredentialsSource.clear as a parameterless CompletableUseCase, returning its Completable
 * with no scheduler or error handling added.
 */
package app.account

import app.api.CredentialsSource
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class ClearCredentialsUseCase(private val credentialsRepository: CredentialsSource) :
    CompletableUseCase {

    override fun execute(): Completable {
        return credentialsRepository.clear()
    }
}
