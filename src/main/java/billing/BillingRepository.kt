package billing

/**
 * Purchase id the server issued for a product; the purchase id goes to Google Play as the
 * obfuscated account id.
 */
data class BillingRepository(
    val productId: String,
    val purchaseId: String
)
