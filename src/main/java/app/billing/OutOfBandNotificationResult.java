/*
 * Collects PurchaseItem entries under the JSON key Result; the final list starts empty, and the
 * getter hands out that same list, so callers fill it in place.
 */
package app.billing;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class OutOfBandNotificationResult {
   @Expose
   @SerializedName("Result")
   @NotNull
   private final ArrayList<PurchaseItem> result = new ArrayList<>();

   @NotNull
   public final ArrayList<PurchaseItem> getResult() {
      return this.result;
   }

   @Override
   @NotNull
   public String toString() {
      return "OutOfBandNotificationResultApi(result=" + this.result + ")";
   }
}
