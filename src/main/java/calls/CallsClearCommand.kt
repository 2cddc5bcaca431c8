/*
 * Runs HistoryDao.clear and returns its Single, which emits one Long to the caller.
 */
package calls

import app.api.HistoryDao
import app.usecase.FlowableProvider
import io.reactivex.Single

class CallsClearCommand(callsRepository: HistoryDao) : FlowableProvider<Long> {

    private val repository = callsRepository

    override fun execute(): Single<Long> {
        return repository.clear()
    }
}
