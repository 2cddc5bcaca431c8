/*
 * Checks a call id by returning HistoryDao.hasHistory as a Single of Boolean, giving one answer
 * per execution.
 */
package calls

import app.api.HistoryDao
import app.usecase.ListParamObservableUseCase
import io.reactivex.Single

class CallStatusQuery(callsRepo: HistoryDao) : ListParamObservableUseCase<String, Boolean> {
    private val repository = callsRepo
    override fun execute(callId: String): Single<Boolean> {
        return repository.hasHistory(callId)
    }
}
