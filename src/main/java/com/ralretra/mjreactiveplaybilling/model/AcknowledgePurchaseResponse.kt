/*
 * Each subclass keeps its code private and passes it up, so callers read it through result; only a
 * failure can leave it null.
 */
package com.ralretra.mjreactiveplaybilling.model

/**
 * Result of acknowledging a purchase.
 */
sealed class AcknowledgePurchaseResponse(
    val result: Int?
) {
	data class AcknowledgePurchaseSuccess(private val responseCode: Int) : AcknowledgePurchaseResponse(responseCode)
	data class AcknowledgePurchaseFailure(private val responseCode: Int? = null) : AcknowledgePurchaseResponse(responseCode)
}
