/*
 * Saves one BlockedNumber by handing it to AddressBook.saveAddressItem and returning that
 * Completable unchanged, so its completion and errors reach the caller directly.
 */
package block

import app.api.AddressBook
import app.model.BlockedNumber
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class BlockedNumberBlocker(blockNumbersRepository: AddressBook) :
        ParamCompletableUseCase<BlockedNumber> {
    private val repository = blockNumbersRepository
    override fun execute(blockedNumber: BlockedNumber): Completable {
        return repository.saveAddressItem(blockedNumber)
    }
}
