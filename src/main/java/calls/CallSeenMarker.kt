/*
 * Marks a call by calling HistoryDao.setHistoryFlag with its id and a fixed true value.
 */
package calls

import app.api.HistoryDao
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class CallSeenMarker(repo: HistoryDao) : ParamCompletableUseCase<String> {
    val repository = repo
    override fun execute(callId: String): Completable {
        return repository.setHistoryFlag(callId, true)
    }
}
