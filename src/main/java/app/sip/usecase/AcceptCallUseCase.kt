package app.sip.usecase

import app.service2.SipCompletableRetry
import app.service2.SipService
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class AcceptCallUseCase(
    private val sipServiceWrapper: SipService,
    private val registerSipUseCase: RegisterSipUseCase,
    private val executorCompletableWithReregister: SipCompletableRetry
) : ParamCompletableUseCase<String> {
    /**
     * Runs acceptCall for the call id through retryWithSipRegistration as "accept-call"; nothing
     * re-registers after it completes.
     */
    override fun execute(callId: String): Completable {
        return executorCompletableWithReregister.retryWithSipRegistration(
            userAction = "accept-call",
            operation = { sipServiceWrapper.acceptCall(callId) }
        )
    }
}
