/*
 * Sets an enabled state for a history key by forwarding both arguments to
 * HistoryDao.setHistoryEnabled and returning its Completable.
 */
package calls

import app.api.HistoryDao
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class AnonymousBlockSetter(repo: HistoryDao) :
        TwoParamCompletableUseCase<String, Boolean> {
    val repository = repo
    override fun execute(anonymous: String, enable: Boolean): Completable {
        return repository.setHistoryEnabled(anonymous, enable)
    }
}
