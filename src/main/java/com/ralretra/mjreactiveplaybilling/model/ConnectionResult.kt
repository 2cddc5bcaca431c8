package com.ralretra.mjreactiveplaybilling.model

/**
 * Result of connecting to the billing service. A disconnect is a failure without a result code.
 */
sealed class ConnectionResult(
    val result: Int?
) {
	data class ConnectionSuccess(private val responseCode: Int) : ConnectionResult(responseCode)
	data class ConnectionFailure(private val responseCode: Int? = null) : ConnectionResult(responseCode)
}
