/*
 * Wraps a billing response code and an optional SKU details list; success carries both, while
 * failure carries only the code and leaves the details null.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.SkuDetails

sealed class SkuForPurchaseResponse(
    val result: Int,
    val skuDetails: List<SkuDetails>? = null
) {
	data class SkuForPurchaseSuccess(private val billingResponse: Int, private val items: List<SkuDetails>?) : SkuForPurchaseResponse(billingResponse, items)
	data class SkuForPurchaseFailure(private val billingResponse: Int) : SkuForPurchaseResponse(billingResponse)
}
