/*
 * Submits sign-up parameters, a purpose string and receipts to SignUpRepository.validateWithStore,
 * returning its Single result.
 */
package app.account

import app.api.SignUpRepository
import app.model.SignUpParams
import app.model.ValidateMjWithStoreResponse
import app.usecase.FourParamObservableUseCase
import io.reactivex.Single

class ReceiptSubmitUseCase(private val signUpRepository: SignUpRepository) :
    FourParamObservableUseCase<SignUpParams, String, Pair<String?, String?>, List<String>, ValidateMjWithStoreResponse> {

    override fun execute(signUpParams: SignUpParams, purpose: String, tokenAndCountry: Pair<String?, String?>, receipt: List<String>): Single<ValidateMjWithStoreResponse> {
        // The pair is split around the receipt list: its first value goes before it and its second
        // after it; either may be null.
        return signUpRepository.validateWithStore(
            signUpParams, purpose, tokenAndCountry.first,
            receipt, tokenAndCountry.second
        )
    }
}
