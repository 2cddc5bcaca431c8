/*
 * Emits the RegistrationState values of the SIP service's getAccount stream unchanged, as an event
 * source taking no parameters.
 */
package app.sip.usecase

import app.model.RegistrationState
import app.service2.SipService
import app.usecase.EventSource
import io.reactivex.Observable

class ObserveCallsUseCase(
    private val sipServiceWrapper: SipService
) : EventSource<RegistrationState> {
    override fun execute(): Observable<RegistrationState> = sipServiceWrapper.getAccount()
}
