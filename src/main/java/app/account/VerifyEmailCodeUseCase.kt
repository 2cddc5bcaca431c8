package app.account

import app.api.SignUpRepository
import app.model.VerifyEmailCodeResult
import app.usecase.TwoParamObservableUseCase
import io.reactivex.Single

class VerifyEmailCodeUseCase(private val signUpRepository: SignUpRepository) :
    TwoParamObservableUseCase<String, String, VerifyEmailCodeResult> {

    override fun execute(emailId: String, verificationCode: String): Single<VerifyEmailCodeResult> {
        // The email and code reach verifyEmailCode unchanged; no format check happens here.
        return signUpRepository.verifyEmailCode(emailId, verificationCode)
    }
}
