/*
 * Returns HistoryDao.pruneHistory as a Completable, which signals only completion or error.
 */
package calls

import app.api.HistoryDao
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class RecentCallsCountQuery(repo: HistoryDao) : CompletableUseCase {
    val repository = repo
    override fun execute(): Completable {
        return repository.pruneHistory()
    }
}
