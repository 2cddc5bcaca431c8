/*
 * Creates an account by handing email, first name, last name and password to the sign-up
 * repository and emitting its CreateAccountResult, with nothing checked or changed on the way.
 */
package app.account

import app.api.SignUpRepository
import app.model.CreateAccountResult
import app.usecase.FourParamObservableUseCase
import io.reactivex.Single

class CreateAccountUseCase(private val signUpRepository: SignUpRepository) :
    FourParamObservableUseCase<String, String, String, String, CreateAccountResult> {

    override fun execute(emailId: String, firstName: String, lastName: String, password: String): Single<CreateAccountResult> {
        // Arguments keep their order: email, first name, last name, then password.
        return signUpRepository.createAccount(emailId, firstName, lastName, password)
    }
}
