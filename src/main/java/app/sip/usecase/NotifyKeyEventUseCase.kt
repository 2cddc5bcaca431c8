package app.sip.usecase

import app.service2.SipService
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class NotifyKeyEventUseCase(
    private val sipServiceWrapper: SipService
) : ParamCompletableUseCase<Int> {
    override fun execute(param: Int): Completable = notifyKeyEvent(param)
    /**
     * The key code is passed unchanged to notifyKeyEvent; no range check is done here.
     */
    fun notifyKeyEvent(keyCode: Int): Completable = sipServiceWrapper.notifyKeyEvent(keyCode)
}
