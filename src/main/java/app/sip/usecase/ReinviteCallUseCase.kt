package app.sip.usecase

import app.service2.SipCompletableRetry
import app.service2.SipService
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class ReinviteCallUseCase(
    private val sipServiceWrapper: SipService,
    private val executorCompletableWithReregister: SipCompletableRetry
) : TwoParamCompletableUseCase<String, Boolean> {
    override fun execute(firstParam: String, secondParam: Boolean): Completable = reinvite(firstParam, secondParam)
    /**
     * The unhold flag goes to reinviteCall with the call id, run through retryWithSipRegistration under
     * the "reinvite-call" action.
     */
    fun reinvite(callId: String, unhold: Boolean): Completable {
        return executorCompletableWithReregister.retryWithSipRegistration(
            userAction = "reinvite-call",
            operation = { sipServiceWrapper.reinviteCall(callId, unhold) }
        )
    }
}
