package billing

/**
 * A billing call answered with a response code other than OK.
 */
class PurchaseQueryException(val code: Int) : Exception("Billing response code $code")
