/*
 * Refreshes the session with an optional email and password plus an analytics reason, and emits
 * the resulting token as a String.
 */
package app.account

import app.analytics.events.AnalyticsEvent
import app.api.SessionApi
import app.model.SignInResult
import app.usecase.ThreeParamObservableUseCase
import io.reactivex.Single

class RefreshTokenUseCase(
    private val refreshTokenRepo: SessionApi
) : ThreeParamObservableUseCase<
        @JvmSuppressWildcards String?,
        @JvmSuppressWildcards String?,
        @JvmSuppressWildcards AnalyticsEvent,
        @JvmSuppressWildcards String> {

    override fun execute(email: String?, password: String?, reason: AnalyticsEvent) =
        refreshToken(email, password, reason)

    /**
     * A SignInResult with a null token maps to an empty string rather than an error; errors from
     * refreshSession2 pass through unchanged.
     */
    fun refreshToken(
        email: String?,
        password: String?,
        reason: AnalyticsEvent
    ): Single<String> =
        refreshTokenRepo
            .refreshSession2(email, password, reason).map { signInResult ->
                return@map signInResult.token ?: ""
            }
}
