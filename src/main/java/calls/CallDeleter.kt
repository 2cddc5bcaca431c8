/*
 * Passes one CallLogEntry to HistoryDao.addHistoryEntry and returns the resulting Completable,
 * with no other step touching the entry.
 */
package calls

import app.api.HistoryDao
import app.model.CallLogEntry
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class CallDeleter(callsRepo: HistoryDao) : ParamCompletableUseCase<CallLogEntry> {
    private val repository = callsRepo
    override fun execute(call: CallLogEntry): Completable {
        return repository.addHistoryEntry(call)
    }
}
