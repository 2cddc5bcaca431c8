/*
 * Gson fills these classes from the reply by the capitalized keys in the annotations. Each Record
 * holds one purchase's result and ids. A missing key keeps the default, so an absent "Purchases"
 * array leaves an empty list.
 */
package app.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Server reply to a purchase notification: one record per notified purchase.
 */
class PurchaseNotificationResponse {
    @Expose
    @SerializedName("Purchases")
    var purchases = arrayListOf<Record>()

    class Record {
        // Every string defaults to empty, never null, when its key is absent.
        @Expose
        @SerializedName("Result")
        var result: String = ""

        @Expose
        @SerializedName("ResponseID")
        var responseId: String = ""

        @Expose
        @SerializedName("ProductID")
        var productId: String = ""

        @Expose
        @SerializedName("OrderID")
        var orderId: String = ""

        @Expose
        @SerializedName("PurchaseID")
        var purchaseId: String = ""

        override fun toString(): String {
            return "Record(result=$result, responseID=$responseId, productID=$productId, orderID=$orderId, purchaseID=$purchaseId)"
        }
    }

    override fun toString(): String {
        return "PurchaseNotificationResponse(purchases=$purchases)"
    }
}
