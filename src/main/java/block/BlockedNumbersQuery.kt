/*
 * Lists blocked numbers by returning AddressBook.getAddressItems as is, so the whole list arrives
 * in one Single emission.
 */
package block

import app.api.AddressBook
import app.model.BlockedNumber
import app.usecase.FlowableProvider
import io.reactivex.Single

class BlockedNumbersQuery(blockNumbersRepository: AddressBook) :
        FlowableProvider<List<BlockedNumber>> {
    private val repository = blockNumbersRepository

    override fun execute(): Single<List<BlockedNumber>> {
        return repository.getAddressItems()
    }
}
