/*
 * Deletes a batch of CallLogEntry items in one HistoryDao.deleteHistoryEntries call, handing over
 * the mutable list as is.
 */
package calls

import app.api.HistoryDao
import app.model.CallLogEntry
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class CallsDeleter(callsRepo: HistoryDao) : ParamCompletableUseCase<MutableList<CallLogEntry>> {
    private val repository = callsRepo
    override fun execute(calls: MutableList<CallLogEntry>): Completable {
        return repository.deleteHistoryEntries(calls)
    }
}
