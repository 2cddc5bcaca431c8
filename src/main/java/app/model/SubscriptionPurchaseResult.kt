/*
 * Mutable holder for a purchase outcome, built empty and then filled one field at a time.
 */
package app.model

class SubscriptionPurchaseResult{
    var error: Int = 0
    var receipt: String = ""
    var productID: String = ""
    var orderID: String = ""
    var purchaseID: String? = ""
    var purchaseToken: String? = ""

    override fun toString(): String {
        // purchaseToken is left out of this text.
        return "SubscriptionPurchaseResult(error=$error, receipt='$receipt', productID='$productID', orderID=$orderID, purchaseID=$purchaseID)"
    }

}
