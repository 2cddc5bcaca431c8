/*
 * execute returns Completable.complete(), which finishes immediately on subscription for any code
 * and password.
 */
package app.account

import app.api.AuthApi
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class VerifyCodeUseCase(registrationRepository: AuthApi) :
    TwoParamCompletableUseCase<@JvmSuppressWildcards String, @JvmSuppressWildcards String> {

    override fun execute(
        code: String,
        password: String
    ): Completable {
        return Completable.complete()
    }
}
