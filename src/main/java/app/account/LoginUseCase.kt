/*
 * Unpacks the nested login arguments and forwards them, with the login and password, to
 * AuthApi.selectNumber2, or returns a failing Completable when the credentials are absent.
 */
package app.account

import app.analytics.events.AnalyticsEvent
import app.api.AuthApi
import app.api.UserApi
import app.usecase.FiveParamCompletableUseCase
import io.reactivex.Completable

class LoginUseCase(private val registrationRepository: AuthApi, private val accountDataRepository: UserApi) :
    FiveParamCompletableUseCase<String, String, String, Triple<Boolean, String?, Pair<String?, AnalyticsEvent>>, Pair<String, String>?> {

    override fun execute(identity: String, token: String, machineName: String, parameters: Triple<Boolean, String?, Pair<String?, AnalyticsEvent>>, credentials: Pair<String, String>?): Completable {
        // parameters holds the flag, a string value and a nested pair of string and event
        val isSuccess = parameters.first
        val otherEmailStatus = parameters.second
        val utmSource = parameters.third.first
        val voipToken = parameters.third.second
        // credentials itself may be null, so both values come out nullable through the safe calls.
        val login = credentials?.first
        val password = credentials?.second
        // The pair's members are non-null types, so this is false only when credentials is null,
        // which yields the error Completable instead of calling selectNumber2.
        return if (login != null && password != null) {
            registrationRepository.selectNumber2(login, password, token, identity, machineName, isSuccess, otherEmailStatus, utmSource, voipToken)
        } else {
            Completable.error(Exception("Login/password cannot be null"))
        }
    }
}
