/*
 * Hands its single string parameter unchanged to the IAP repository's fetchPurchaseId and returns
 * that Single, whose value is a BillingRepository.
 */
package app.iap

import app.api.IapRepository
import app.usecase.ListParamObservableUseCase
import billing.BillingRepository
import io.reactivex.Single

/**
 * Purchase id the server issues for a product.
 */
class GetPurchaseIDFromApiUseCase(private val iapRepository: IapRepository) :
    ListParamObservableUseCase<String, BillingRepository> {

    override fun execute(param: String): Single<BillingRepository> = iapRepository.fetchPurchaseId(param)
}
