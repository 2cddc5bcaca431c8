/*
 * Clears the message store through ItemDao.clear and emits the Long that call yields, as a Single.
 */
package message.usecase

import app.api.ItemDao
import app.usecase.FlowableProvider
import io.reactivex.Single

class ClearMessagesUseCase(private val messagesRepository: ItemDao) : FlowableProvider<Long> {

    override fun execute(): Single<Long> {
        return messagesRepository.clear()
    }
}
