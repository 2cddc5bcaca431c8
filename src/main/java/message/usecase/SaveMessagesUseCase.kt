/*
 * Inserts a list of ShortMessage objects in one ItemDao.insertItems call rather than one insert
 * per message, returning that Completable.
 */
package message.usecase

import app.api.ItemDao
import app.model.ShortMessage
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveMessagesUseCase(private val messagesRepository: ItemDao) : ParamCompletableUseCase<List<ShortMessage>> {

    override fun execute(messages: List<ShortMessage>): Completable {
        return messagesRepository.insertItems(messages)
    }
}
