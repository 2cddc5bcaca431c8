/*
 * Holds four mutable purchase fields that start empty, and formats them as one labelled line.
 */
package app.model

class CallClickListener {
    var productId: String = ""
    var purchaseId: String = ""
    var applicationUsername: String = ""
    var responseUrl: String = ""

    /**
     * The output is labelled Purchase rather than with the class name.
     */
    override fun toString(): String {
        return "Purchase(productID='$productId', purchaseID='$purchaseId', applicationUsername='$applicationUsername'," +
                " responseURL='$responseUrl')"
    }
}
