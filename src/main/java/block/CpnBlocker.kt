/*
 * Blocks a number with a description by passing both strings, in that order, to
 * OrderApi.createOrder and returning its Completable.
 */
package block

import app.api.OrderApi
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class CpnBlocker(blockNumbersmjAppRepository: OrderApi) :
        TwoParamCompletableUseCase<String, String> {
    private val repository = blockNumbersmjAppRepository
    override fun execute(cpn: String, cpnDescription: String): Completable {
        return repository.createOrder(cpn,cpnDescription)
    }
}
