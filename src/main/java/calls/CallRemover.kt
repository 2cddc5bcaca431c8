/*
 * Removes the history entry with the given id through HistoryDao.deleteHistoryEntry and returns
 * that Completable.
 */
package calls

import app.api.HistoryDao
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class CallRemover(repo: HistoryDao) : ParamCompletableUseCase<String> {
    val repository = repo
    override fun execute(callId: String): Completable {
        return repository.deleteHistoryEntry(callId)
    }
}
