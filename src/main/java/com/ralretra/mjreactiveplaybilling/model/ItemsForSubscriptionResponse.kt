package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

/**
 * Abstract class that is extended by [ItemsForSubscriptionSuccess] and
 * [ItemsForSubscriptionFailure].
 * These can be used as an easy way to return either multiple items that are available for
 * subscription, or instead an error response containing an error code
 *
 * @property result Result constant, based off [BillingClient.BillingResponse]
 * @property skuDetails The list of subscriptions item details, only available on success
 * @constructor Create empty Items for subscription response a wrapper to return either a
 * [List] of [ProductDetails] or an exception
 */
sealed class ItemsForSubscriptionResponse(
  val result: Int?,
  val skuDetails: List<ProductDetails>? = null
) {
  /**
   * When the request of returning a list of available subscriptions items was
   * successful
   *
   * @property billingResponse Result constant, based off [BillingClient.BillingResponse]
   * @property items The list of subscription details, only available on success
   */
  data class ItemsForSubscriptionSuccess(
    private val billingResponse: Int,
    private val items: List<ProductDetails>
  ) : ItemsForSubscriptionResponse(billingResponse, items)

  /**
   * When the request of returning a list of available subscriptions items was
   * not successful
   *
   * @property billingResponse Result constant, based off [BillingClient.BillingResponse]
   */
  data class ItemsForSubscriptionFailure(
    private val billingResponse: Int? = null
  ) : ItemsForSubscriptionResponse(billingResponse)
}
