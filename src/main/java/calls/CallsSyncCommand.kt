/*
 * Returns HistoryDao.flushHistory as a parameterless Completable, with nothing added before or
 * after.
 */
package calls

import app.api.HistoryDao
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class CallsSyncCommand(callsRepo: HistoryDao) : CompletableUseCase {

    private val repository = callsRepo

    override fun execute(): Completable {
        return repository.flushHistory()
    }
}
