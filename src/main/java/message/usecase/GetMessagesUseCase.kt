/*
 * Exposes ItemDao.observeAllItems as a Flowable of ShortMessage lists, adding no filtering or
 * mapping of its own.
 */
package message.usecase

import app.api.ItemDao
import app.model.ShortMessage
import app.usecase.FlowableSupplier
import io.reactivex.Flowable

class GetMessagesUseCase(
    val repo: ItemDao
) : FlowableSupplier<List<ShortMessage>> {

    override fun execute(): Flowable<List<ShortMessage>> {
        return repo.observeAllItems()
    }
}
