/*
 * Saves a CallForwardingStatus through ReceiptApi.saveReceipt, the same interface
 * GetCallForwardingUseCase reads the status from through getReceipt.
 */
package app.callforwarding

import app.api.ReceiptApi
import app.model.CallForwardingStatus
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

/** Sets the call forwarding switch and number. */
class SetCallForwardingUseCase(private val callForwardingRepository: ReceiptApi) : ParamCompletableUseCase<CallForwardingStatus> {
    override fun execute(callForwarding: CallForwardingStatus): Completable = callForwardingRepository.saveReceipt(callForwarding)
}
