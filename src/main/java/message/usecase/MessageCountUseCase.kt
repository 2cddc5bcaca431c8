/*
 * Counts all stored items through ItemDao.countItems, emitting the total once as a Single.
 */
package message.usecase

import app.api.ItemDao
import app.usecase.FlowableProvider
import io.reactivex.Single

class MessageCountUseCase(val repo: ItemDao) : FlowableProvider<Long> {

    override fun execute(): Single<Long> {
        return repo.countItems()
    }
}
