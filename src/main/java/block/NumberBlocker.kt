/*
 * Blocks a bare number string by passing it to AddressBook.addAddressItem, whereas
 * BlockedNumberBlocker saves a full BlockedNumber.
 */
package block

import app.api.AddressBook
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class NumberBlocker(blockNumbersRepository: AddressBook) : ParamCompletableUseCase<String> {
    private val repository = blockNumbersRepository
    override fun execute(number: String): Completable {
        return repository.addAddressItem(number)
    }
}
