/*
 * Exposes OrderApi.getOrders as a parameterless use case, returning its Single of BlockedCpn
 * without any mapping.
 */
package block

import app.api.OrderApi
import app.model.BlockedCpn
import app.usecase.FlowableProvider
import io.reactivex.Single

class BlockedCpnsQuery(blockNumbersRepository: OrderApi) :
        FlowableProvider<BlockedCpn> {
    private val repository = blockNumbersRepository

    override fun execute(): Single<BlockedCpn> {
        return repository.getOrders()
    }
}
