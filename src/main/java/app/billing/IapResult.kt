/*
 * Holds one purchase outcome as a Gson model; the serialized names map each field to a JSON key.
 * The full constructor sets every field, and the shorter one describes a successful purchase.
 */
package app.billing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class IapResult {

    @Expose
    @SerializedName("Error")
    var errorCode: Int = 0

    @Expose
    @SerializedName("Receipt")
    var receipt: String = ""

    @Expose
    @SerializedName("ProductID")
    var productId: String? = ""

    @Expose
    @SerializedName("OrderID")
    var orderId: String = ""

    @Expose
    @SerializedName("PurchaseID")
    var purchaseId: String = ""

    @Expose
    @SerializedName("ErrorDescription")
    var errorDescription: String = ""

    /**
     * Kept apart from errorCode so an error from the store API can be recorded beside the app's
     * own code.
     */
    @Expose
    @SerializedName("ErrorCodeStoreAPI")
    var storeErrorCode: Int = 0

    /**
     * orderID and receipt default to empty strings, so failed purchases can be built without them.
     */
    constructor(productID: String, purchaseID: String,
                errorCode: Int, errorDescription: String, storeErrorCode: Int,
                orderID: String = "", receipt: String = "") {
        this.productId = productID
        this.purchaseId = purchaseID
        this.errorCode = errorCode
        this.errorDescription = errorDescription
        this.storeErrorCode = storeErrorCode
        this.orderId = orderID
        this.receipt = receipt
    }

    /**
     * Sets errorCode 0, errorDescription "No Error" and storeErrorCode 0; for example ("p1", "x9",
     * "o7", "r") yields Result(error=0, ..., errorCodeStoreAPI=0).
     */
    constructor(productID: String, purchaseID: String,
                orderID: String, receipt: String) : this(productID,
                    purchaseID,
                    0,
                    "No Error", 0,
                    orderID,
                    receipt)


    override fun toString(): String {
        return "Result(error=$errorCode, " +
                "receipt=$receipt, " +
                "productID=$productId, " +
                "orderID=$orderId, " +
                "purchaseID=$purchaseId " +
                ", errorDescription=$errorDescription " +
                ", errorCodeStoreAPI=$storeErrorCode " +
                ")"
    }

}
