package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

/**
 * Product details query result; only a success carries the details list.
 */
sealed class SkuDetailsResponse(
    val result: Int?
) {
    open val skuDetailsList: List<ProductDetails>? = null

	data class SkuDetailsSuccess(private val responseCode: Int, override val skuDetailsList: List<ProductDetails>?) : SkuDetailsResponse(responseCode)
	data class SkuDetailsFailure(private val responseCode: Int? = null) : SkuDetailsResponse(responseCode)
}
