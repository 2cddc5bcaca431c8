package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Abstract class that is extended by [QueryPurchasesSuccess] and [QueryPurchasesFailure].
 * These can be used as an easy way to return either multiple items that are available for
 * purchase, or instead an error response containing an error code
 *
 * @property result Result constant, based off [BillingClient.BillingResponse]
 * @property purchases The list of purchases, only available on success
 * @constructor Create empty Query purchases response a wrapper to return either a [List] of
 * [PurchaseHistoryRecord] or an exception
 */
sealed class QueryPurchasesResponse(
  val result: Int?,
  val purchases: List<PurchaseHistoryRecord>? = null
) {

  /**
   * When the request to query for any purchases was
   * successful
   *
   * @property billingResponse Result constant, based off [BillingClient.BillingResponse]
   * @property items The list of items that have been purchased
   */
  data class QueryPurchasesSuccess(
    private val billingResponse: Int,
    private val items: List<PurchaseHistoryRecord>
  ) : QueryPurchasesResponse(billingResponse, items)

  /**
   * When the request to query for any earlier purchases was
   * not successful
   *
   * @property billingResponse Result constant, based off [BillingClient.BillingResponse]
   */
  data class QueryPurchasesFailure(
    private val billingResponse: Int? = null
  ) : QueryPurchasesResponse(billingResponse)
}
