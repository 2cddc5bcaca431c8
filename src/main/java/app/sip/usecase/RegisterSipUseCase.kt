/*
 * Starts SIP registration through BaseRegisterSipUseCase with startRegister false and a reason
 * supplied by the caller.
 */
package app.sip.usecase

import app.model.RegistrationState
import app.usecase.ThreeParamObservableUseCase
import io.reactivex.Single

class RegisterSipUseCase(
    private val baseRegisterSipUseCase: BaseRegisterSipUseCase
) : ThreeParamObservableUseCase<String?, String, String, RegistrationState> {
    override fun execute(firstParam: String?, enticeBlob: String, reason: String): Single<RegistrationState> {
        return baseRegisterSipUseCase.execute(
            fcmToken = firstParam ?: "",
            enticeBlob = enticeBlob,
            startRegister = false,
            reason = reason
        )
    }
}
