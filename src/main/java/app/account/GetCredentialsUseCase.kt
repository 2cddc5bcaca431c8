/*
 * Reads the credentials from the credentials source again on every execute call.
 */
package app.account

import app.api.CredentialsSource
import app.model.Credentials
import app.usecase.FlowableProvider
import io.reactivex.Single

/**
 * Emits the signed-in user's stored login and password.
 */
class GetCredentialsUseCase(private val credentialsRepository: CredentialsSource) :
    FlowableProvider<Credentials> {

    override fun execute(): Single<Credentials> = credentialsRepository.observeCredentials()

    /**
     * Lets callers write useCase() instead of useCase.execute(); both give the same Single.
     */
    operator fun invoke(): Single<Credentials> = execute()
}
