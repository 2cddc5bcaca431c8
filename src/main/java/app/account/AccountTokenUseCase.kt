/*
 * Provides the UserApi userEmail Single through the FlowableProvider interface, read again on
 * every execute call.
 */
package app.account

import app.api.UserApi
import app.usecase.FlowableProvider
import io.reactivex.Single

class AccountTokenUseCase(private val accountDataRepository: UserApi) : FlowableProvider<String> {

    override fun execute(): Single<String> {
        return accountDataRepository.userEmail
    }
}
