/*
 * Exposes the SIP service's disconnect Completable as a parameterless use case, with no retry.
 */
package app.sip.usecase

import app.service2.SipService
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class DisconnectSipUseCase(
    private val sipServiceWrapper: SipService
) : CompletableUseCase {
    override fun execute(): Completable = sipServiceWrapper.disconnect()
}
