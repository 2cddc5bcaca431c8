/*
 * Loads the SignUpParams for one account id through SignUpRepository.getSignUpData and returns its
 * Single; the id is forwarded without checks.
 */
package app.account

import app.api.SignUpRepository
import app.model.SignUpParams
import app.usecase.ListParamObservableUseCase
import io.reactivex.Single

class FetchSignUpDataUseCase(private val signUpRepository: SignUpRepository) :
    ListParamObservableUseCase<String, SignUpParams> {

    override fun execute(accountId: String): Single<SignUpParams> {
        return signUpRepository.getSignUpData(accountId)
    }
}
