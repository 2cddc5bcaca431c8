package app.purchase

/**
 * In-app product offered by the server; sku is the Google Play product id.
 */
data class IapProduct(
    val productId: String,
    val sku: String,
    val name: String,
    val title: String
)
