package app.account

import app.api.SignUpRepository
import app.model.AreaCodePrefixes
import app.usecase.ThreeParamObservableUseCase
import io.reactivex.Single

class GetAreaCodePrefixesUseCase(private val signUpRepository: SignUpRepository) :
    ThreeParamObservableUseCase<String, String, String, AreaCodePrefixes> {

    override fun execute(emailId: String, password: String, usState: String): Single<AreaCodePrefixes> {
        // Forwards email, password and state unchanged, in that order, to getAreaCodePrefixes.
        return signUpRepository.getAreaCodePrefixes(emailId, password, usState)
    }
}
