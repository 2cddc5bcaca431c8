package com.ralretra.mjreactiveplaybilling.model

/**
 * Result of launching a billing flow; success only means the flow was launched.
 */
sealed class PurchaseResponse(
    val result: Int?
) {
	data class PurchaseSuccess(private val responseCode: Int) : PurchaseResponse(responseCode)
	data class PurchaseFailure(private val responseCode: Int? = null) : PurchaseResponse(responseCode)
}
