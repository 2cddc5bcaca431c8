/*
 * Records the outcome of a sent message: the stored item matching the confirmation's participant
 * phone number and body is updated with SUCCESS_SENT when success is true, otherwise with ERROR.
 */
package message.usecase

import app.api.ItemDao
import app.model.ConfirmationMessage
import app.model.MessageStatus
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SendConfirmationMessageUseCase(private val messagesRepository: ItemDao) : ParamCompletableUseCase<ConfirmationMessage> {

    override fun execute(confirmationMessage: ConfirmationMessage): Completable {
        return messagesRepository.updateItem(
            confirmationMessage.participantPhoneNumber,
            confirmationMessage.body,
            if (confirmationMessage.success) MessageStatus.SUCCESS_SENT else MessageStatus.ERROR
        )
    }
}
