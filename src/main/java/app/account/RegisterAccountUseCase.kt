/*
 * Unpacks grouped sign-in arguments and forwards them to signIn2 on the auth repository, emitting
 * its SignInResult.
 */
package app.account

import app.analytics.events.AnalyticsEvent
import app.api.AuthApi
import app.model.SignInResult
import app.usecase.FourParamObservableUseCase
import io.reactivex.Single

class RegisterAccountUseCase(
    private val registrationRepository: AuthApi
) : FourParamObservableUseCase<
        @JvmSuppressWildcards Triple<String, String, String?>,
        @JvmSuppressWildcards Pair<Boolean, AnalyticsEvent?>,
        @JvmSuppressWildcards Pair<String, String?>,
        @JvmSuppressWildcards Triple<Boolean, String?, String?>,
        @JvmSuppressWildcards SignInResult
        > {

    override fun execute(
        credentials: Triple<String, String, String?>,
        notificationsAndEvent: Pair<Boolean, AnalyticsEvent?>,
        deviceToken: Pair<String, String?>,
        autoLoginAndCaptcha: Triple<Boolean, String?, String?>
    ): Single<SignInResult> {
        val email = credentials.first
        val password = credentials.second
        val areaCode = credentials.third
        val receiveNotifications = notificationsAndEvent.first
        // A null event makes execute return a failed Single with IllegalArgumentException before
        // the repository is called.
        val prefillEmailEvent = notificationsAndEvent.second
            ?: return Single.error(IllegalArgumentException("prefillEmailEvent is required"))
        // The tuple order differs from the names: the captcha code is the second element, the
        // prefilled number the third, and the boolean first element becomes noLogin.
        val captchaCode = autoLoginAndCaptcha.second
        val noLogin = autoLoginAndCaptcha.first
        val prefilledNumber = autoLoginAndCaptcha.third
        // The first element of deviceToken is the device id; a null second element reaches signIn2
        // as an empty string, so Pair("d1", null) sends redirection number "".
        val deviceId = deviceToken.first
        val redirectionNumber = deviceToken.second

        // The sixth parameter of signIn keeps its default value
        return registrationRepository.signIn2(email, password, deviceId, receiveNotifications, captchaCode,
            false, noLogin, prefilledNumber, areaCode,
            redirectionNumber ?: "", prefillEmailEvent!!)
    }
}
