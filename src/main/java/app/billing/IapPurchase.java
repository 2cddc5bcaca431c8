/*
 * Holds one in-app purchase record as four nullable strings that Gson maps to and from the JSON
 * keys named in each @SerializedName, with plain getters and setters and a toString that prints
 * all four fields.
 */
package app.billing;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IapPurchase {
   @Expose
   @SerializedName("ProductID")
   @Nullable
   private String productId;
   @Expose
   @SerializedName("PurchaseID")
   @Nullable
   private String purchaseId;
   @Expose
   @SerializedName("applicationUsername")
   @Nullable
   private String applicationUsername;
   @Expose
   @SerializedName("ResponseURL")
   @Nullable
   private String responseUrl;

   @Nullable
   public final String getApplicationUsername() {
      return this.applicationUsername;
   }

   @Nullable
   public final String getProductId() {
      return this.productId;
   }

   @Nullable
   public final String getPurchaseId() {
      return this.purchaseId;
   }

   @Nullable
   public final String getResponseUrl() {
      return this.responseUrl;
   }

   public final void setApplicationUsername(@Nullable String applicationUsername) {
      this.applicationUsername = applicationUsername;
   }

   public final void setProductId(@Nullable String productId) {
      this.productId = productId;
   }

   public final void setPurchaseId(@Nullable String purchaseId) {
      this.purchaseId = purchaseId;
   }

   public final void setResponseUrl(@Nullable String responseUrl) {
      this.responseUrl = responseUrl;
   }

   @Override
   @NotNull
   public String toString() {
      // Each field is copied into a local and appended, and a null field prints as the text null,
      // so a record with only product id p1 prints IAPPurchase(productID=p1, purchaseID=null,
      // applicationUsername=null, responseURL=null).
      String productId = this.productId;
      String purchaseId = this.purchaseId;
      String applicationUsername = this.applicationUsername;
      String responseUrl = this.responseUrl;
      StringBuilder builder = new StringBuilder();
      builder.append("IAPPurchase(productID=");
      builder.append(productId);
      builder.append(", purchaseID=");
      builder.append(purchaseId);
      builder.append(", applicationUsername=");
      builder.append(applicationUsername);
      builder.append(", responseURL=");
      builder.append(responseUrl);
      builder.append(")");
      return builder.toString();
   }
}
