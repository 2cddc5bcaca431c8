package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

/**
 * Abstract class that is extended by [ItemsForPurchaseSuccess] and [ItemsForPurchaseFailure].
 * These can be used as an easy way to return either multiple items that are available for
 * purchase, or instead an error response containing an error code
 *
 * @property result Result constant, based off [BillingClient.BillingResponse]
 * @property skus The list of skuDetails, only available on success
 * @constructor Create empty Items for purchase response a wrapper to return either a [List] of
 * [ProductDetails] or an exception
 */
sealed class ItemsForPurchaseResponse(
  val result: Int?,
  val skus: List<ProductDetails>? = null
) {
  /**
   * When the request of returning a list of available products for purchases was
   * successful
   *
   * @property billingResponse Result constant, based off [BillingClient.BillingResponse]
   * @property items The list of skuDetails, only available on success
   */
  data class ItemsForPurchaseSuccess(
    private val billingResponse: Int,
    private val items: List<ProductDetails>
  ) : ItemsForPurchaseResponse(billingResponse, items)

  /**
   * When the request of returning a list of available products for purchases was
   * not successful
   *
   * @property billingResponse Result constant, based off [BillingClient.BillingResponse]
   */
  data class ItemsForPurchaseFailure(
    private val billingResponse: Int? = null
  ) : ItemsForPurchaseResponse(billingResponse)
}
