/*
 * Fetches the server's product list by passing straight through to the IAP repository and
 * returning its Single unchanged.
 */
package app.iap

import app.api.IapRepository
import app.purchase.IapProduct
import app.usecase.FlowableProvider
import io.reactivex.Single

/**
 * In-app products offered by the server.
 */
class GetIapProductsListFromApiUseCase(private val iapRepository: IapRepository) :
    FlowableProvider<List<IapProduct>> {

    override fun execute(): Single<List<IapProduct>> = iapRepository.fetchProductsList()
}
