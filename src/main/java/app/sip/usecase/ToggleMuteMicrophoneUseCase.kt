package app.sip.usecase

import app.service2.SipService
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class ToggleMuteMicrophoneUseCase(
    private val sipServiceWrapper: SipService
) : CompletableUseCase {
    /**
     * Delegates to toggleMute, with no retry wrapper.
     */
    override fun execute(): Completable = sipServiceWrapper.toggleMute()
}
