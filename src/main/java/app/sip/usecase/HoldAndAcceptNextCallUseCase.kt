package app.sip.usecase

import app.service2.SipCompletableRetry
import app.service2.SipService
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class HoldAndAcceptNextCallUseCase(
    private val sipServiceWrapper: SipService,
    private val registerSipUseCase: RegisterSipUseCase,
    private val executorCompletableWithReregister: SipCompletableRetry
) : ParamCompletableUseCase<String> {
    /**
     * The operation is a lambda, so the retry wrapper decides when the acceptCallAndHoldOther Completable is
     * created; the action is labelled "hold-and-accept-next-call".
     */
    override fun execute(callId: String): Completable {
        println("HoldAndAcceptNextCallUseCase: execute with callId=$callId;")
        return executorCompletableWithReregister.retryWithSipRegistration(
            userAction = "hold-and-accept-next-call",
            operation = { sipServiceWrapper.acceptCallAndHoldOther(callId) }
        )
    }
}
