package app.callforwarding

import app.api.ReceiptApi
import app.model.CallForwardingStatus
import app.usecase.FlowableProvider
import io.reactivex.Single

/** Reads the call forwarding status (switch, number, whether forwarding is allowed). */
class GetCallForwardingUseCase(private val callForwardingRepository: ReceiptApi) : FlowableProvider<CallForwardingStatus> {
    override fun execute(): Single<CallForwardingStatus> = callForwardingRepository.getReceipt()
}
