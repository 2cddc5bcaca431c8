/*
 * Sets the HistoryDao lock flag: execute passes its Boolean unchanged to setHistoryLocked and
 * returns that Completable.
 */
package app.account

import app.api.HistoryDao
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class CallsUseCase(private val callsRepository: HistoryDao) : ParamCompletableUseCase<Boolean> {

    override fun execute(isEnable: Boolean): Completable {
        return callsRepository.setHistoryLocked(isEnable)
    }
}
