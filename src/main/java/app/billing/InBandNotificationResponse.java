/*
 * Wraps the single IapResult that Gson reads from the JSON key Result of an in-band notification
 * reply; the field stays null when that key is absent.
 */
package app.billing;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InBandNotificationResponse {
   @Expose
   @SerializedName("Result")
   @Nullable
   private IapResult result;

   @Nullable
   public final IapResult getResult() {
      return this.result;
   }

   public final void setResult(@Nullable IapResult result) {
      this.result = result;
   }

   @Override
   @NotNull
   public String toString() {
      return "InBandNotificationApi(result=" + this.result + ")";
   }
}
