package app.model

/**
 * A class to hold the product ID and price of an in-app product.
 */
class IapProductsListModel(
    var productId: String = "",
    var price: Double = 0.0,
    var subscriptionDisplayName: String = "",
    var dealId: String = "",
    var productCodeId: String = "",
    var offerId: String = "",
    var alreadyPurchased: Boolean = false,
    var purchaseToken: String = "",
    var subscriptionType: Int = 0,
    var introductory: Boolean = false,
    var active: Boolean = false,
    var premium: Boolean = false,
    var numberSelectionTypes: List<String> = ArrayList(),
    var selectionIndex: Int = 0,
    var favorite: Boolean = false,
    var description: String = "",
    var allowTransition : Boolean = true
) {
    /**
     * Stays null until set, so priceLabel falls back to price: 4.99 reads "$4.99/mo" and 5.0 reads
     * "$5.0/mo".
     */
    var displayPrice: String? = null

    /**
     * The display price, or a monthly price label built from [price] when none is set.
     */
    val priceLabel: String
        get() = displayPrice ?: "$$price/mo"

    /**
     * Prints identifiers, purchase state and allowTransition only; flags like active, premium,
     * favorite, plus desc and displayPrice, are left out.
     */
    override fun toString(): String {
        return "IapProductsListModel( productId= $productId, subscriptionDisplayName = $subscriptionDisplayName, price = $price," +
                " dealId=$dealId, productCodeId=$productCodeId, offerId=$offerId, alreadyPurchased= $alreadyPurchased,"+
               " purchaseToken= $purchaseToken, subscriptionType= $subscriptionType, allowTransition=$allowTransition)"

    }
 }
