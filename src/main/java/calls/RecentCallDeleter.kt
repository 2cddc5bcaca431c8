/*
 * Takes a call id and returns the Completable from HistoryDao.getHistoryByKey for that id.
 */
package calls

import app.api.HistoryDao
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class RecentCallDeleter(recentCallsRepository: HistoryDao) : ParamCompletableUseCase<String> {

    private val repository = recentCallsRepository

    override fun execute(callId: String): Completable {
        return repository.getHistoryByKey(callId)
    }

}
