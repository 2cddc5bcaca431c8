/*
 * Wraps StringStore.clear as a parameterless CompletableUseCase, returning the store's Completable
 * with no scheduler or error handling added.
 */
package app.account

import app.api.StringStore
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class ClearAuthorizationUseCase(private val authorizationRepository: StringStore) : CompletableUseCase {

    override fun execute(): Completable {
        return authorizationRepository.clear()
    }
}
