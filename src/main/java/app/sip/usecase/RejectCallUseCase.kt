/*
 * Hangs up a call through retryWithSipRegistration as "reject-call"; once hangup completes, it
 * fetches the push token and re-registers, passing the call id as enticeBlob.
 */
package app.sip.usecase

import app.service2.SipCompletableRetry
import app.service2.SipService
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable
import push.PushTokenQuery

class RejectCallUseCase(
    private val sipServiceWrapper: SipService,
    private val registerSipUseCase: RegisterSipUseCase,
    private val getPushTokenUseCase: PushTokenQuery,
    private val executorCompletableWithReregister: SipCompletableRetry
) : ParamCompletableUseCase<String> {
    override fun execute(callId: String): Completable {
        return executorCompletableWithReregister.retryWithSipRegistration(
            userAction = "reject-call",
            operation = { sipServiceWrapper.hangUpCall(callId)
                .doOnComplete {
                    // This chain is subscribed on its own with empty handlers, so its result and
                    // any error are dropped and never affect the returned Completable.
                    getPushTokenUseCase.get()
                        .flatMap { token -> registerSipUseCase.execute(token, callId, "reject-call") }
                        .subscribe({ }, { })
                }
            }
        )
    }
}
