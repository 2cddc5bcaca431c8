package com.ralretra.mjreactiveplaybilling.model

/**
 * Wraps a subscription result code; success always supplies one, while failure may leave it null.
 */
sealed class SubscriptionResponse(
    val result: Int?
) {
	data class SubscriptionSuccess(private val billingResponse: Int) : SubscriptionResponse(billingResponse)
	data class SubscriptionFailure(private val billingResponse: Int? = null) : SubscriptionResponse(billingResponse)
}
