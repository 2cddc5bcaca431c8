/*
 * Accepts the given call and hangs up the other one as a single SIP service operation, wrapped in
 * retryWithSipRegistration.
 */
package app.sip.usecase

import app.service2.SipCompletableRetry
import app.service2.SipService
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class RejectAndAcceptNextCallUseCase(
    private val sipServiceWrapper: SipService,
    private val registerSipUseCase: RegisterSipUseCase,
    private val executorCompletableWithReregister: SipCompletableRetry
) : ParamCompletableUseCase<String> {
    /**
     * Runs acceptCallAndHangUpOther for the call id inside retryWithSipRegistration as
     * "reject-and-accept-next-call". No re-registration follows, unlike RejectCallUseCase.
     */
    override fun execute(callId: String): Completable {
        // The operation is a lambda, so the wrapper controls when acceptCallAndHangUpOther's
        // Completable is created, and how often; any error it ends with reaches the subscriber.
        return executorCompletableWithReregister.retryWithSipRegistration(
            userAction = "reject-and-accept-next-call",
            operation = { sipServiceWrapper.acceptCallAndHangUpOther(callId) }
        )
    }
}
