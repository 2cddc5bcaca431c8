/*
 * Reserves a phone number for an email and password from an area code and prefix, through the
 * sign-up repository.
 */
package app.account

import app.api.SignUpRepository
import app.usecase.FourParamObservableUseCase
import io.reactivex.Single

class ReserveNumberUseCase(
    private val signUpRepository: SignUpRepository
) : FourParamObservableUseCase<
        @JvmSuppressWildcards String,
        @JvmSuppressWildcards String,
        @JvmSuppressWildcards String,
        @JvmSuppressWildcards String,
        @JvmSuppressWildcards String> {

    /**
     * Arguments go to reserveNumber in the same order; its string result is emitted unchanged.
     */
    override fun execute(
        emailId: String,
        password: String,
        areaCode: String,
        prefix: String
    ): Single<String> {
        // No retry, mapping or error handling is added, so a failure from reserveNumber reaches
        // the subscriber unchanged.
        return signUpRepository.reserveNumber(emailId, password, areaCode, prefix)
    }

}
