/*
 * Saves a list of NumbersInfo through the repository's saveAddresses; execute delegates to
 * saveNumbersInfo and returns its Completable.
 */
package app.account

import app.api.UserApi
import app.model.NumbersInfo
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SaveNumbersInfoUseCase(
    private val accountDataRepository: UserApi
) : ParamCompletableUseCase<List<NumbersInfo>> {

    override fun execute(param: List<NumbersInfo>) = saveNumbersInfo(param)

    fun saveNumbersInfo(numbersInfo: List<NumbersInfo>): Completable =
        accountDataRepository.saveAddresses(numbersInfo)
}
