package block

import app.api.CallBlockingRepository
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class CallBlockEnableCommand(callBlockStatusRepository: CallBlockingRepository) :
        ParamCompletableUseCase<String> {
    private val repository = callBlockStatusRepository

    /**
     * The enable flag travels as a String, passed to setCallBlockingStatus unchanged.
     */
    override fun execute(blockEnable: String): Completable {
        return repository.setCallBlockingStatus(blockEnable)
    }
}
