/*
 * Passes through the Observable of ConfirmationMessage events from
 * SipService.transportConfirmation, the same message type SendConfirmationMessageUseCase turns
 * into a stored status.
 */
package message.usecase

import app.model.ConfirmationMessage
import app.service2.SipService
import app.usecase.EventSource
import io.reactivex.Observable

class GetSmsConfirmationUseCase(private val sipServiceWrapper: SipService) : EventSource<ConfirmationMessage> {

    override fun execute(): Observable<ConfirmationMessage> {
        return sipServiceWrapper.transportConfirmation()
    }
}
