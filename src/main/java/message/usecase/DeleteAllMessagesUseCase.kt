/*
 * Removes all stored items by delegating to ItemDao.deleteAllItems and returning its Completable
 * unchanged.
 */
package message.usecase

import app.api.ItemDao
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class DeleteAllMessagesUseCase(private val repo: ItemDao) : CompletableUseCase {

    override fun execute(): Completable {
        return repo.deleteAllItems()
    }

}
