/*
 * Removes messages by a list of message ids, passing the list straight to ItemDao.removeItems and
 * returning its Completable.
 */
package message.usecase

import app.api.ItemDao
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class DeleteMessagesUseCase(private val repo: ItemDao) : ParamCompletableUseCase<List<String>> {
    override fun execute(messageId: List<String>): Completable {
        return repo.removeItems(messageId)
    }

}
