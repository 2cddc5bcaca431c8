package app.sip.usecase

import app.service2.SipService
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class HoldCallUseCase(
    private val sipServiceWrapper: SipService
) : TwoParamCompletableUseCase<String, Boolean> {
    /**
     * firstParam is the call id and secondParam the hold flag.
     */
    override fun execute(firstParam: String, secondParam: Boolean): Completable = holdCall(firstParam, secondParam)
    /**
     * The hold flag is forwarded unchanged, with the call id, to holdCall.
     */
    fun holdCall(callId: String, hold: Boolean): Completable = sipServiceWrapper.holdCall(callId, hold)
}
