/*
 * Writes a list of SubscriptionsInfo through UserApi.savePaymentCards and returns its Completable;
 * the list passes unchanged, so empty or duplicate entries are not handled here.
 */
package app.account

import app.api.UserApi
import app.model.SubscriptionsInfo
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class AccountSubscriptionsUseCase(private val accountDataRepository: UserApi) :
    ParamCompletableUseCase<List<SubscriptionsInfo>> {

    override fun execute(subsInfo: List<SubscriptionsInfo>): Completable {
        return accountDataRepository.savePaymentCards(subsInfo)
    }
}
