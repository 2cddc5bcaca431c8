/*
 * Emits the RegistrationState values of the SIP service's registerResult stream, passed through
 * unchanged with no mapping or filtering.
 */
package app.sip.usecase

import app.model.RegistrationState
import app.service2.SipService
import app.usecase.EventSource
import io.reactivex.Observable

class ObserveCallStateUseCase(
    private val sipServiceWrapper: SipService
) : EventSource<RegistrationState> {
    override fun execute(): Observable<RegistrationState> = sipServiceWrapper.registerResult()
}
