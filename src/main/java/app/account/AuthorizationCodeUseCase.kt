/*
 * Provides the StringStore's second stored value as a Single via FlowableProvider, calling
 * getSecondValue on every execute.
 */
package app.account

import app.api.StringStore
import app.usecase.FlowableProvider
import io.reactivex.Single

class AuthorizationCodeUseCase(private val authorizationRepository: StringStore) : FlowableProvider<String> {

    override fun execute(): Single<String> {
        return authorizationRepository.getSecondValue()
    }
}
