/*
 * Supplies the Flowable of stored ShortMessage lists from ItemDao.getAllItems, so subscribers
 * receive whatever lists that stream emits.
 */
package message.usecase

import app.api.ItemDao
import app.model.ShortMessage
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class GetAllMessagesUseCase(private val messagesRepository: ItemDao) : FlowableSupplier<List<ShortMessage>> {

    override fun execute(): Flowable<List<ShortMessage>> {
        return messagesRepository.getAllItems()
    }
}
