/*
 * One purchase entry sent to the notify endpoint; Gson writes each field under its serialized key,
 * and unlike IapResult it carries no error description.
 */
package app.billing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseItem(

		@Expose
		@SerializedName("Error")
		var errorCode: Int,

		@Expose
		@SerializedName("Receipt")
		var receipt: String,

		@Expose
		@SerializedName("ProductID")
		var productID: String,

		@Expose
		@SerializedName("OrderID")
		var orderID: String,

		@Expose
		@SerializedName("PurchaseID")
		var purchaseID: String
) {

	override fun toString(): String {
		return "Result(error=$errorCode, " +
				"receipt=$receipt, " +
				"productID=$productID, " +
				"orderID=$orderID, " +
				"purchaseID=$purchaseID" +
				")"
	}

}
