package app.sip.usecase

import app.service2.SipService
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SetVolumeUseCase(
    private val sipServiceWrapper: SipService
) : ParamCompletableUseCase<Int> {
    override fun execute(param: Int): Completable = setVolume(param)
    /**
     * The volume is passed unchanged to notifyKeyEvent; no range check is done here.
     */
    fun setVolume(volume: Int): Completable = sipServiceWrapper.notifyKeyEvent(volume)
}
