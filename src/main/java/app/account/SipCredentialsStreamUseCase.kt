/*
 * Exposes AccountApi.observeAccount as a FlowableSupplier, giving subscribers a Flowable of
 * SipCredentials rather than getAccount's Single.
 */
package app.account

import app.api.AccountApi
import app.model.SipCredentials
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class SipCredentialsStreamUseCase(private val sipCredentialsRepository: AccountApi) :
    FlowableSupplier<SipCredentials> {

    override fun execute(): Flowable<SipCredentials> {
        return sipCredentialsRepository.observeAccount()
    }
}
