/*
 * Provides the StringStore's first stored value; execute's return type is inferred from
 * getFirstValue.
 */
package app.account

import app.api.StringStore
import app.usecase.FlowableProvider

class AuthorizationTokenUseCase(private val authorizationRepository: StringStore) : FlowableProvider<String> {

    override fun execute() = authorizationRepository.getFirstValue()
}
