package app.account

import app.api.StoreApi
import app.model.AreaCodePrefixes
import app.usecase.ThreeParamObservableUseCase
import io.reactivex.Single

class RegisterUserUseCase(private val signUpRepository: StoreApi) :
    ThreeParamObservableUseCase<String, String, String, AreaCodePrefixes> {

    override fun execute(emailId: String, password: String, usState: String): Single<AreaCodePrefixes> {
        // Forwards email, password and state unchanged, in that order, to createStore.
        return signUpRepository.createStore(emailId, password, usState)
    }
}
