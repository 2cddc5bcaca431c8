/*
 * Applies one isBlocked string to a list of numbers in a single HistoryDao.updateHistory call and
 * returns that Completable.
 */
package calls

import app.api.HistoryDao
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class BlockedNumbersUpdater(repo: HistoryDao) : TwoParamCompletableUseCase<List<String>, String> {
    val repository = repo
    override fun execute(numbers: List<String>,
            isBlocked: String): Completable {
        return repository.updateHistory(numbers, isBlocked)
    }
}
