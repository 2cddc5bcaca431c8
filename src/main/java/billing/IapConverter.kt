/*
 * Each product from the server becomes an IapProduct, and the purchase-id reply becomes a
 * BillingRepository.
 */
package billing

import app.purchase.IapProduct
import iap.api.IapProductsListApi
import iap.api.IapPurchaseIdApi

/**
 * Maps the decoded IAP server replies to their domain models.
 */
class IapConverter {

    /**
     * productId fills both productId and sku, and displayName fills both name and title, so each
     * pair always matches.
     */
    fun convertProductsList(iapProductsListApi: IapProductsListApi): List<IapProduct> =
        iapProductsListApi.products.map { item ->
            IapProduct(
                productId = item.productId,
                sku = item.productId,
                name = item.displayName,
                title = item.displayName
            )
        }

    fun convert(iapPurchaseIdApi: IapPurchaseIdApi): BillingRepository =
        iapPurchaseIdApi.purchaseDetails.let { details ->
            BillingRepository(details.productId, details.purchaseId)
        }
}
