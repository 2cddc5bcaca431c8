package app.model

/**
 * A created account and the products offered to it.
 */
class CreateAccountResult {
    var accountId: String? = null
    var products: List<IapProductsListModel>? = null

    val purchases: List<IapProductsListModel>?
        get() = products

    override fun toString(): String = "CreateAccountResult(accountId=$accountId, products=$products)"
}
