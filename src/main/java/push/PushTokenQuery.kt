package push

import app.api.TokenStore
import app.usecase.FlowableProvider
import io.reactivex.Single

class PushTokenQuery(pushTokenRepository: TokenStore) :
        FlowableProvider<String> {
    private val repository = pushTokenRepository
    /**
     * Reads the stored push token once through the token store.
     */
    override fun execute(): Single<String> {
        return repository.get()
    }

    /**
     * The same as execute, the name its callers use.
     */
    fun get(): Single<String> = execute()
}
