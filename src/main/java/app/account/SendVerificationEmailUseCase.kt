package app.account

import app.api.AuthApi
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SendVerificationEmailUseCase(private val registrationRepository: AuthApi) :
    ParamCompletableUseCase<String> {

    override fun execute(email: String): Completable {
        // Subscription to refreshToken happens on the Schedulers.single() scheduler rather than the
        // subscribing thread.
        return registrationRepository.refreshToken(email).subscribeOn(Schedulers.single())
    }
}
