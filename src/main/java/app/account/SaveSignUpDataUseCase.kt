package app.account

import app.api.StoreApi
import app.model.SignUpParams
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveSignUpDataUseCase(private val signUpRepository: StoreApi) : ParamCompletableUseCase<SignUpParams> {
    override fun execute(signUpParams: SignUpParams): Completable {
        // Passes the sign-up parameters straight to the store API's saveSignUpData call.
        return signUpRepository.saveSignUpData(signUpParams)
    }
}
