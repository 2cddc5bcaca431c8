/*
 * Updates a call's time through HistoryDao.updateHistoryEntry, always passing true as the third
 * argument after the id and time.
 */
package calls

import app.api.HistoryDao
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class CallTimeUpdater(repo: HistoryDao) :
        TwoParamCompletableUseCase<String, Long> {
    val repository = repo
    override fun execute(callId: String, time: Long): Completable {
        return repository.updateHistoryEntry(callId, time, true)
    }
}
