/*
 * Counts stored items for one did key through ItemDao.countItemsByKey, emitting the result as a
 * Single.
 */
package message.usecase

import app.api.ItemDao
import app.usecase.ListParamObservableUseCase
import io.reactivex.Single

class ConversationCountUseCase(val repo: ItemDao) : ListParamObservableUseCase<String, Long> {

    override fun execute(did: String): Single<Long> {
        return repo.countItemsByKey(did)
    }
}
