/*
 * Stores a push token by passing the string to TokenStore.setToken, and PushTokenQuery reads it
 * back through TokenStore.get.
 */
package push

import app.api.TokenStore
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class PushTokenSaver(pushTokenRepository: TokenStore) :
        ParamCompletableUseCase<String> {
    private val repository = pushTokenRepository
    override fun execute(token: String): Completable {
        return repository.setToken(token)
    }
}
