package app.account

import app.api.SignUpRepository
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class DeleteSignUpDataUseCase(private val signUpRepository: SignUpRepository) :
    ParamCompletableUseCase<String> {

    override fun execute(accountId: String): Completable {
        // The account id is forwarded unchanged to deleteSignUpData; no validation happens here.
        return signUpRepository.deleteSignUpData(accountId)
    }
}
