/*
 * Hangs up the call with the given id through the SIP service, passed to retryWithSipRegistration
 * under the "hangup-call" tag, and completes or fails with that Completable.
 */
package app.sip.usecase

import app.service2.SipCompletableRetry
import app.service2.SipService
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class HangupCallUseCase(
    private val sipServiceWrapper: SipService,
    private val executorCompletableWithReregister: SipCompletableRetry
) : ParamCompletableUseCase<String> {

    override fun execute(callId: String): Completable {
        return executorCompletableWithReregister.retryWithSipRegistration("hangup-call") {
            sipServiceWrapper.hangUpCall(callId)
        }
    }
}
