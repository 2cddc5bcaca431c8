/*
 * Saves draft text for a did through ItemDao.saveItem, printing a trace line to standard output on
 * each execute call before delegating.
 */
package message.usecase

import app.api.ItemDao
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class SaveDraftMessageUseCase(private val messagesRepository: ItemDao) : TwoParamCompletableUseCase<String, String> {

    override fun execute(did: String, text: String): Completable {
        println("SaveDraftMessageUseCase")
        return messagesRepository.saveItem(did, text)
    }
}
