/*
 * Returns HistoryDao.resetHistory as a parameterless Completable for the caller to subscribe to.
 */
package calls

import app.api.HistoryDao
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class RecentCallsClearCommand(repo: HistoryDao) : CompletableUseCase {
    val repository = repo
    override fun execute(): Completable {
        return repository.resetHistory()
    }
}
