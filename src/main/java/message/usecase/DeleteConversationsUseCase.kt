/*
 * Deletes items for a list of dids by passing the whole list straight to ItemDao.deleteItems.
 */
package message.usecase

import app.api.ItemDao
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class DeleteConversationsUseCase(private val repo: ItemDao) : ParamCompletableUseCase<List<String>> {
    override fun execute(dids: List<String>): Completable {
        return repo.deleteItems(dids)
    }

}
