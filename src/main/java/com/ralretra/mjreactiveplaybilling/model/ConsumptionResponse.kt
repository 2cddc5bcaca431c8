package com.ralretra.mjreactiveplaybilling.model

/**
 * Result of consuming an item; a success carries the token the billing client returned.
 */
sealed class ConsumptionResponse(
    val result: Int?
) {
	data class ConsumptionSuccess(private val responseCode: Int, val purchaseToken: String) : ConsumptionResponse(responseCode)
	data class ConsumptionFailure(private val responseCode: Int? = null) : ConsumptionResponse(responseCode)
}
