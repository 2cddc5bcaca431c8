package app.account

import app.api.SignUpRepository
import app.model.SignUpParams
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveSignUpDataUseCase(private val signUpRepository: SignUpRepository) : ParamCompletableUseCase<SignUpParams> {
    override fun execute(signUpParams: SignUpParams): Completable {
        // Passes the sign-up parameters straight to the sign-up repository's saveSignUpData call.
        return signUpRepository.saveSignUpData(signUpParams)
    }
}
