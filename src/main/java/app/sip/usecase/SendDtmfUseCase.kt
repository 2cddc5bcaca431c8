package app.sip.usecase

import app.service2.SipService
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SendDtmfUseCase(
    private val sipServiceWrapper: SipService
) : ParamCompletableUseCase<String> {
    override fun execute(dtmf: String): Completable {
        // The DTMF string is forwarded unchanged to sendDtmf, with no retry.
        return sipServiceWrapper.sendDtmf(dtmf)
    }
}
