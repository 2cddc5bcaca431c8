package app.account

import app.api.SignUpRepository
import app.model.EmailVerificationCode
import app.usecase.ListParamObservableUseCase
import io.reactivex.Single

class GenerateEmailCodeUseCase(private val signUpRepository: SignUpRepository) :
    ListParamObservableUseCase<String, EmailVerificationCode> {

    override fun execute(emailId: String): Single<EmailVerificationCode> {
        // Asks the server for an email verification code and emits one EmailVerificationCode result.
        return signUpRepository.generateEmailCode(emailId)
    }
}
