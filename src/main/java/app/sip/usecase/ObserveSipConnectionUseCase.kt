/*
 * Exposes the SIP service's observeConnected Boolean stream directly as an event source,
 * unchanged.
 */
package app.sip.usecase

import app.service2.SipService
import app.usecase.EventSource
import io.reactivex.Observable

class ObserveSipConnectionUseCase(
    private val sipServiceWrapper: SipService
) : EventSource<Boolean> {
    override fun execute(): Observable<Boolean> = sipServiceWrapper.observeConnected()
}
