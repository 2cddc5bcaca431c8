/*
 * Turns each kind of billing failure into a thrown BillingClientException that pairs a fixed
 * Operation context string with the failure's result code. Every throwSelf here throws, so a call
 * to it never returns normally. The exception's getErrorMessage, getErrorTitle and
 * getSuggestedAction later map that code to text, with generic text when it is null.
 */
package com.ralretra.mjreactiveplaybilling.exceptions

import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.ConsumptionResponse
import com.ralretra.mjreactiveplaybilling.model.PurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsResponse

/**
    An extension function that takes care of throwing the [BillingClientException]
    on the failure object as needed.
 */
fun AcknowledgePurchaseResponse.AcknowledgePurchaseFailure.throwSelf() { throw BillingClientException(Operation.ACK_FAILURE_CONTEXT.value, this.result) }
/**
 * Connection failures carry CONN_FAILURE_CONTEXT, so the exception's operation sets them apart
 * from the other failure kinds.
 */
fun ConnectionResult.ConnectionFailure.throwSelf() { throw BillingClientException(Operation.CONN_FAILURE_CONTEXT.value, this.result) }
fun ConsumptionResponse.ConsumptionFailure.throwSelf() { throw BillingClientException(Operation.CONSUMPTION_FAILURE_CONTEXT.value, this.result) }
fun PurchaseResponse.PurchaseFailure.throwSelf() { throw BillingClientException(Operation.PURCHASE_FAILURE_CONTEXT.value, this.result) }
fun PurchasesUpdatedResponse.PurchaseUpdatedFailure.throwSelf() { throw BillingClientException(Operation.PURCHASE_UPDATE_FAILURE_CONTEXT.value, this.result) }
fun QuerySubscriptionsResponse.QuerySubscriptionsFailure.throwSelf() { throw BillingClientException(Operation.QUERY_SUBSCRIPTION_FAILURE_CONTEXT.value, this.result) }
/**
 * The failure's result passes unchanged into errorCode.
 */
fun SkuDetailsResponse.SkuDetailsFailure.throwSelf() { throw BillingClientException(Operation.SKU_DETAILS_FAILURE_CONTEXT.value, this.result) }
