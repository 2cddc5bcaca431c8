/*
 * Saves SIP credentials by taking sipAlias and sipToken from a SipParams and passing them, alias
 * first, to AccountApi.updateAccount.
 */
package app.account

import app.api.AccountApi
import app.model.SipParams
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SipCredentialsSaveUseCase(private val sipCredentialsRepository: AccountApi) :
    ParamCompletableUseCase<SipParams> {

    override fun execute(parameter: SipParams): Completable {
        return sipCredentialsRepository.updateAccount(parameter.sipAlias, parameter.sipToken)
    }
}
