/*
 * Streams the ShortMessage list for one did key from ItemDao.getItemsByKey, whereas
 * GetMessagesForDidUseCase uses observeItems for the same key.
 */
package message.usecase

import app.api.ItemDao
import app.model.ShortMessage
import app.usecase.SingleParamUseCase
import io.reactivex.Flowable

class GetConversationMessagesUseCase(
    private val messagesRepository: ItemDao
) : SingleParamUseCase<String, List<ShortMessage>> {

    override fun execute(did: String): Flowable<List<ShortMessage>> {
        return messagesRepository.getItemsByKey(did)
    }
}
