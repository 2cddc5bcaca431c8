package app.sip.usecase

import app.service2.SipService
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class RecoverFromErrorUseCase(
    private val sipServiceWrapper: SipService
) : CompletableUseCase {
    /**
     * An unregister error is replaced by completion, so subscribers never receive an error.
     */
    override fun execute(): Completable = sipServiceWrapper.unregister().onErrorResumeNext { Completable.complete() }
}
