/*
 * Registers through BaseRegisterSipUseCase with startRegister true and the reason fixed to "SMS",
 * unlike RegisterSipUseCase, which passes false and the caller's reason.
 */
package app.sip.usecase

import app.model.RegistrationState
import app.usecase.TwoParamObservableUseCase
import io.reactivex.Single

class RegisterSipWithSmsUseCase(
    private val baseRegisterSipUseCase: BaseRegisterSipUseCase
) : TwoParamObservableUseCase<String, String, RegistrationState> {
    override fun execute(fcmToken: String, enticeBlob: String): Single<RegistrationState> =
        baseRegisterSipUseCase.execute(
            fcmToken = fcmToken,
            enticeBlob = enticeBlob,
            startRegister = true,
            reason = "SMS"
        )
}
