/*
 * Fetches SipCredentials as a Single from AccountApi.getAccount, unlike
 * SipCredentialsStreamUseCase, which returns observeAccount's Flowable.
 */
package app.account

import app.api.AccountApi
import app.model.SipCredentials
import app.usecase.FlowableProvider
import io.reactivex.Single

class SipCredentialsObservableUseCase(private val sipCredentialsRepository: AccountApi) :
    FlowableProvider<SipCredentials> {

    override fun execute(): Single<SipCredentials> {
        return sipCredentialsRepository.getAccount()
    }
}
