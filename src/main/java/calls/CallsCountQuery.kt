/*
 * Returns HistoryDao.countHistory as a Flowable, so the Int count can arrive more than once.
 */
package calls

import app.api.HistoryDao
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class CallsCountQuery(callsRepo: HistoryDao) : FlowableSupplier<Int> {
    val repository = callsRepo
    override fun execute(): Flowable<Int> {
        return repository.countHistory()
    }

}
