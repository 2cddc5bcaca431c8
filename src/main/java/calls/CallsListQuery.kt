/*
 * Streams all CallLogEntry items from HistoryDao.getAllHistory as a Flowable.
 */
package calls

import app.api.HistoryDao
import app.model.CallLogEntry
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class CallsListQuery(callsRepo: HistoryDao) : FlowableSupplier<List<CallLogEntry>> {
    private val repository = callsRepo
    override fun execute(): Flowable<List<CallLogEntry>> {
        println("execute()")
        // defer postpones getAllHistory until subscribe, so each subscriber triggers a fresh call.
        return Flowable.defer({ repository.getAllHistory() })

    }

}
