/*
 * Mutable holder for a purchase's outcome, filled field by field; strings start empty, error
 * starts at 0, and toString prints all six fields.
 */
package app.model

class PurchaseDetails {

    override fun toString(): String {
        return "PurchaseDetails(error=$error, receipt='$receipt', productID='$productId', orderID=$orderId, purchaseID=$purchaseId, purchaseToken=$purchaseToken)"
    }

    var error: Int = 0
    var receipt: String = ""
    var productId: String = ""
    var orderId: String = ""
    var purchaseId: String? = ""
    var purchaseToken: String? = ""


}
