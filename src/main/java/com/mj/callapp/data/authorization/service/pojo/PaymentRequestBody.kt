/*
 * Gson request body for a purchase, built from order, purchase, product and receipt strings that
 * are copied into mutable properties serialized as OrderID, PurchaseID, ProductID and Receipt.
 */
package com.mj.callapp.data.authorization.service.pojo

import com.google.gson.annotations.SerializedName

/**
 * The constructor parameters are plain arguments, not properties, so only the body properties
 * below are stored and serialized.
 */
class PaymentRequestBody(
    orderID: String,
    purchaseID: String,
    productID: String,
    receipt: String
) {
    @SerializedName("OrderID")
    var orderId: String = orderID

    @SerializedName("PurchaseID")
    var purchaseId: String = purchaseID

    @SerializedName("ProductID")
    var productId: String = productID

    @SerializedName("Receipt")
    var receipt: String = receipt


    /**
     * The string form is labelled PaymentRequestBodyApi and prints the whole receipt.
     */
    override fun toString(): String {
        return "PaymentRequestBodyApi" + "(" +
                "OrderID=" + orderId +
                ", PurchaseID=" + purchaseId +
                ",ProductID=" + productId +
                ",Receipt=" + receipt +
                ")"
    }
}
