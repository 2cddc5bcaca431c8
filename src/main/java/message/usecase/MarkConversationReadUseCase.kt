/*
 * Passes the did to ItemDao.deleteItem and returns its Completable; nothing else in this class
 * touches a read state.
 */
package message.usecase

import app.api.ItemDao
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class MarkConversationReadUseCase(private val messagesRepository: ItemDao) : ParamCompletableUseCase<String> {

    override fun execute(did: String): Completable {
        return messagesRepository.deleteItem(did)
    }
}
