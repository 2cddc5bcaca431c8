/*
 * Supplies the UserApi addresses Single, a list of NumbersInfo, through the FlowableProvider
 * interface, with no mapping or filtering.
 */
package app.account

import app.api.UserApi
import app.model.NumbersInfo
import app.usecase.FlowableProvider
import io.reactivex.Single

class AccountSubscriptionsListUseCase(private val accountDataRepository: UserApi) :
    FlowableProvider<List<NumbersInfo>> {

    override fun execute(): Single<List<NumbersInfo>> {
        return accountDataRepository.addresses
    }
}
