/*
 * A success needs both a code and a non-null record list, so purchases is null only on failure. A
 * failure's result may also be null, and callers read both values through the base class.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Subscription purchase history; only a success carries the records.
 */
sealed class QuerySubscriptionsResponse(
    val result: Int?,
    val purchases: List<PurchaseHistoryRecord>? = null
) {
	data class QuerySubscriptionsSuccess(private val responseCode: Int, private val purchaseHistory: List<PurchaseHistoryRecord>) : QuerySubscriptionsResponse(responseCode, purchaseHistory)
	data class QuerySubscriptionsFailure(private val responseCode: Int? = null) : QuerySubscriptionsResponse(responseCode)
}
