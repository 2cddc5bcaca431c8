/*
 * Empties the history by returning HistoryDao.clearHistoryEntries, a Completable that takes no
 * parameters.
 */
package calls

import app.api.HistoryDao
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class CallsDeleteAllCommand(callsRepo: HistoryDao) : CompletableUseCase {
    private val repository = callsRepo
    override fun execute(): Completable {
        return repository.clearHistoryEntries()
    }
}
