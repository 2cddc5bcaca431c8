package block

import app.api.CallBlockingRepository
import app.model.CallBlockedStatus
import app.usecase.FlowableProvider
import io.reactivex.Single

class CallBlockStatusQuery(callBlockStatusRepository: CallBlockingRepository) :
        FlowableProvider<CallBlockedStatus> {
    private val repository = callBlockStatusRepository

    /**
     * Reads the call-block status once through getCallBlockingStatus, as a Single.
     */
    override fun execute(): Single<CallBlockedStatus> {
        return repository.getCallBlockingStatus()
    }
}
