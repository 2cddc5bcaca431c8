/*
 * Exposes the UserApi profile stream as a FlowableSupplier of AccountData, handing back
 * observeProfile's Flowable with no added operators.
 */
package app.account

import app.api.UserApi
import app.model.AccountData
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class AccountDataObservableUseCase(private val accountDataRepository: UserApi) :
    FlowableSupplier<AccountData> {

    override fun execute(): Flowable<AccountData> {
        return accountDataRepository.observeProfile()
    }
}
