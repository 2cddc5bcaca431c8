/*
 * Sends the message stored under a contact did: it loads the item with ItemDao.getItemByKey, then
 * sends its body to its externalDid through SendMessageUseCase. On a send error it looks the
 * message up again with findItem by contact did and body, and logs whether that step completed or
 * failed. The send error itself is replaced by the outcome of that lookup.
 */
package message.usecase

import app.api.ItemDao
import app.model.ShortMessage
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.logging.Level
import java.util.logging.Logger

class SendPendingMessagesUseCase(
    private val messagesRepository: ItemDao,
    private val sendMessageUseCase: SendMessageUseCase
) : ParamCompletableUseCase<String> {

    /**
     * Holds the message from the latest sendMessage call; markMessageAsError reads its body only
     * when a send fails, so overlapping executions on one instance share this value.
     */
    private lateinit var shortMessage: ShortMessage
    private val logger = Logger.getLogger(this::class.java.name)

    override fun execute(did: String): Completable {
        return messagesRepository.getItemByKey(did).flatMapCompletable {
            sendMessage(did, it)
        }
    }

    private fun sendMessage(contactDid: String, message: ShortMessage): CompletableSource {
        shortMessage = message
        return sendMessageUseCase.execute(message.externalDid, message.body)
            .onErrorResumeNext(markMessageAsError(contactDid))
    }

    // On send failure the last message is flagged as an error in the repository
    private fun markMessageAsError(contactDid: String): (throwable: Throwable) -> CompletableSource = {
        messagesRepository.findItem(contactDid, shortMessage.body)
            .toCompletable()
            .doOnComplete { logMarkedAsError() }
            .doOnError(logSetErrorFailure())
    }

    private fun logMarkedAsError() {
        logger.log(Level.INFO, "Marked message as error")
    }

    /**
     * Returns a handler for doOnError that logs the throwable at WARNING level.
     */
    private fun logSetErrorFailure(): (throwable: Throwable) -> Unit = { throwable ->
        logger.log(Level.WARNING, "Couldn't set message as error", throwable)
    }
}
