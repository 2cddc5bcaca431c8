/*
 * Gson-mapped holder for one nullable string from the capitalised JSON key Response; toString
 * prints it, or null when it is unset.
 */
package app.service;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProvisionResponseApi {
   @SerializedName("Response")
   @Expose
   @Nullable
   private String response;

   @Nullable
   public final String getResponse() {
      return this.response;
   }

   public final void setResponse(@Nullable String response) {
      this.response = response;
   }

   @Override
   @NotNull
   public String toString() {
      return "ProvisionResponseApi(response=" + this.response + ")";
   }
}
