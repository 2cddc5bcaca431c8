/*
 * Returns the UserApi paymentCards Single, typed as a list of SubscriptionsInfo, through the
 * FlowableProvider interface without applying operators.
 */
package app.account

import app.api.UserApi
import app.model.SubscriptionsInfo
import app.usecase.FlowableProvider
import io.reactivex.Single

class AccountSubscriptionsStreamUseCase(private val accountDataRepository: UserApi) :
    FlowableProvider<List<SubscriptionsInfo>> {

    override fun execute(): Single<List<SubscriptionsInfo>> {
        return accountDataRepository.paymentCards
    }
}
