/*
 * Supplies UserApi's userId Single through the FlowableProvider interface, reading the property on
 * each execute call.
 */
package app.account

import app.api.UserApi
import app.usecase.FlowableProvider
import io.reactivex.Single

class AccountIdUseCase(private val accountDataRepository: UserApi) : FlowableProvider<String> {

    override fun execute(): Single<String> {
        return accountDataRepository.userId
    }
}
