/*
 * Passes the SIP service's observeStatusCode stream through as integer events, without mapping or
 * filtering.
 */
package app.sip.usecase

import app.service2.SipService
import app.usecase.EventSource
import io.reactivex.Observable

class ObserveCountUseCase(
    private val sipServiceWrapper: SipService
) : EventSource<Int> {
    override fun execute(): Observable<Int> = sipServiceWrapper.observeStatusCode()
}
