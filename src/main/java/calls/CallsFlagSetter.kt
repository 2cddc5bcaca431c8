/*
 * Forwards one boolean, with no id, to HistoryDao.setHistoryVisible and returns its Completable.
 */
package calls

import app.api.HistoryDao
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class CallsFlagSetter(callsRepository: HistoryDao) : ParamCompletableUseCase<Boolean> {

    private val repository = callsRepository

    override fun execute(flag: Boolean): Completable {
        return repository.setHistoryVisible(flag)
    }
}
