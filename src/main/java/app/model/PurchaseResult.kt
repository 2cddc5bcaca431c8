/*
 * Mutable purchase result filled field by field; every field starts as an empty string, and
 * toString prints all five.
 */
package app.model

class PurchaseResult {

    override fun toString(): String {
        return "PurchaseResult(result=$result, responseId='$responseId', productID='$productId', orderID=$orderId, purchaseID=$purchaseId)"
    }

    var result: String = ""
    var responseId: String = ""
    var productId: String = ""
    var orderId: String = ""
    var purchaseId: String? = ""


}
