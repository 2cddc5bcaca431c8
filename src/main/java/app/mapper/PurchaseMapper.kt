package app.mapper

import app.response.PurchaseNotificationResponse
import app.model.PurchaseResult
import timber.log.Timber

/**
 * Converts the purchase API response into domain purchase results.
 */
class PurchaseMapper {
    /**
     * Converts each purchase record of the API response into a PurchaseResult.
     */
    fun mapPurchases(purchaseResponseApi: PurchaseNotificationResponse): List<PurchaseResult> {
        Timber.d("apiToDomain()")

        val outList = mutableListOf<PurchaseResult>()

        // Produces one result per purchase record, in the same order. Values are copied without
        // defaults, and an empty purchase list gives an empty result.
        for (item in purchaseResponseApi.purchases) {
            val p = PurchaseResult()
            p.result = item.result
            p.orderId = item.orderId
            p.productId = item.productId
            p.purchaseId = item.purchaseId
            p.responseId = item.responseId
            outList.add(p)
        }
        return outList
    }
}
