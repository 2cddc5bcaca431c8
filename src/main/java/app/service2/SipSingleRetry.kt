/*
 * Does the same for commands that return a value: a failure whose cause is not a SipAuthException
 * leads to a push-token fetch, a SIP re-registration and one more call of lambda, whose value
 * becomes the result.
 */
package app.service2

import com.mj.callapp.device.sip.SipAuthException
import app.sip.usecase.RegisterSipUseCase
import io.reactivex.Single
import push.PushTokenQuery
import java.util.logging.Level
import java.util.logging.Logger

class SipSingleRetry(private val registerSipUseCase: RegisterSipUseCase,
                     private val getPushTokenUseCase: PushTokenQuery) {
    private val logger = Logger.getLogger(SipSingleRetry::class.java.name)

    // Runs the command; on a failure not caused by an auth error, re-registers SIP and runs it once more
    fun <T> retryWithSipRegistration(reason: String, lambda: () -> Single<T>): Single<T> {
        return lambda().onErrorResumeNext { err ->
            val cause = err.cause
            when (cause) {
                is SipAuthException -> Single.error(err)
                else -> {
                    logger.log(Level.WARNING, "Couldn't run SIP command, will re-register", err)
                    // The token feeds the registration, and lambda is called again only after the
                    // registration succeeds, so lambda must build a new Single on each call; a
                    // second failure is passed on.
                    getPushTokenUseCase.get().flatMap { token ->
                        registerSipUseCase.execute(token,
                            "",
                            reason
                        )
                    }.flatMap { lambda() }
                }
            }
        }
    }
}
