package app.iap

import app.api.IapRepository
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

/**
 * Tells the server about a subscription bought outside the sign-up flow.
 */
class SubscriptionTransitionUseCase(private val iapRepository: IapRepository) :
    TwoParamCompletableUseCase<SignUpParams, SubscriptionPurchaseResult> {

    override fun execute(param1: SignUpParams, param2: SubscriptionPurchaseResult): Completable =
        iapRepository.updateSubscriptionTransition(param1, param2)
}
