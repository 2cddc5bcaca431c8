/*
 * Wraps a Completable SIP command so that a failure whose cause is not a SipAuthException leads to
 * one push-token fetch, one SIP re-registration and a second run of the command.
 */
package app.service2

import com.mj.callapp.device.sip.SipAuthException
import app.sip.usecase.RegisterSipUseCase
import io.reactivex.Completable
import push.PushTokenQuery
import java.util.logging.Level
import java.util.logging.Logger

class SipCompletableRetry(private val registerSipUseCase: RegisterSipUseCase,
                          private val getPushTokenUseCase: PushTokenQuery) {
    private val logger = Logger.getLogger(SipCompletableRetry::class.java.name)

    // Runs the command; on a failure not caused by an auth error, re-registers SIP and runs it once more
    fun retryWithSipRegistration(userAction: String, operation: () -> Completable): Completable {
        return operation().onErrorResumeNext { err ->
            val cause = err.cause
            // Only err.cause is tested, so an error with a null cause also re-registers, and
            // errors from the registration or the second run reach the subscriber without another
            // retry.
            when (cause) {
                is SipAuthException -> Completable.error(err)
                else -> {
                    logger.log(Level.WARNING, "Couldn't run SIP command, will re-register", err)
                    getPushTokenUseCase.get().flatMap { token ->
                        registerSipUseCase.execute(token,
                            "",
                            userAction
                        )
                    }.flatMapCompletable { operation() }
                }
            }
        }
    }
}
