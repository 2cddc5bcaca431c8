/*
 * Unblocks a number by passing its string to OrderApi.cancelOrderById and returning that
 * Completable without any added handling.
 */
package block

import app.api.OrderApi
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class CpnUnblocker(blockNumbersmjAppRepository: OrderApi) : ParamCompletableUseCase<String> {
    private val repository = blockNumbersmjAppRepository
    override fun execute(unblockCpn: String): Completable {
        return repository.cancelOrderById(unblockCpn)
    }
}
