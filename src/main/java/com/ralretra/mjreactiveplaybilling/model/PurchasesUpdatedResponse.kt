package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.Purchase

/**
 * Purchase update from the billing client; only a success carries the purchases, and they may
 * still be null.
 */
sealed class PurchasesUpdatedResponse(
    val result: Int?,
    val purchases: List<Purchase>? = null
) {
	data class PurchasesUpdatedSuccess(private val responseCode: Int, private val purchaseList: List<Purchase>?) : PurchasesUpdatedResponse(responseCode, purchaseList)
	data class PurchaseUpdatedFailure(private val responseCode: Int? = null) : PurchasesUpdatedResponse(responseCode)
}
