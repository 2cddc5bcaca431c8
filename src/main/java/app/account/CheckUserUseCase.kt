package app.account

import app.api.SignUpRepository
import app.model.CheckUserResponse
import app.usecase.ThreeParamObservableUseCase
import io.reactivex.Single

class CheckUserUseCase(private val signUpRepository: SignUpRepository) :
    ThreeParamObservableUseCase<String, List<String>, String?, CheckUserResponse> {

    /**
     * The reCAPTCHA token may be null and goes to checkUser unchecked and unchanged.
     */
    override fun execute(emailId: String, receipts: List<String>, reCaptchaToken: String?): Single<CheckUserResponse> {
        return signUpRepository.checkUser(emailId, receipts, reCaptchaToken)
    }
}
