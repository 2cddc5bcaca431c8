/*
 * Reports a subscription purchase result for the given sign-up parameters through
 * SignUpRepository.updateStore, forwarding both unchanged and returning the PaymentStatus Single.
 */
package app.account

import app.api.SignUpRepository
import app.model.PaymentStatus
import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.usecase.TwoParamObservableUseCase
import io.reactivex.Single

class SignUpPurchaseUseCase(private val signUpRepository: SignUpRepository) :
    TwoParamObservableUseCase<SignUpParams, SubscriptionPurchaseResult, PaymentStatus> {

    override fun execute(signUpParams: SignUpParams, purchaseResult: SubscriptionPurchaseResult): Single<PaymentStatus> {
        return signUpRepository.updateStore(signUpParams, purchaseResult)
    }
}
