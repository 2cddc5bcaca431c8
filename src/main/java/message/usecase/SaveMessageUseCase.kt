/*
 * Inserts a single ShortMessage via ItemDao.insertItem; SaveMessagesUseCase does the same for a
 * whole list in one insertItems call.
 */
package message.usecase

import app.api.ItemDao
import app.model.ShortMessage
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveMessageUseCase(private val messagesRepository: ItemDao) : ParamCompletableUseCase<ShortMessage> {

    override fun execute(message: ShortMessage): Completable {
        return messagesRepository.insertItem(message)
    }
}
