package message.usecase

import app.api.ItemDao
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

/**
 * Sets the given flag on every listed message id in a single call.
 */
class SetMessagesReadUseCase(
    private val messagesRepository: ItemDao
) : TwoParamCompletableUseCase<List<String>, Boolean> {

    override fun execute(messageIds: List<String>, isRead: Boolean): Completable {
        return messagesRepository.updateItemsEnabled(messageIds, isRead)
    }
}
