/*
 * Gson-mapped wrapper for the JSON key ca-provinces, a nullable list of CanadianProvincesApi
 * entries.
 */
package areacode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CanadianProvincesResponseApi {
   /**
    * The hyphen in ca-provinces cannot appear in a Java name, so the mapping depends on this
    * annotation.
    */
   @SerializedName("ca-provinces")
   @Expose
   @Nullable
   private List<CanadianProvincesApi> canadianProvinces;

   @Nullable
   public final List<CanadianProvincesApi> getCanadianProvinces() {
      return this.canadianProvinces;
   }

   public final void setCanadianProvinces(@Nullable List<CanadianProvincesApi> canadianProvinces) {
      this.canadianProvinces = canadianProvinces;
   }

   @Override
   @NotNull
   public String toString() {
      // Each entry prints through CanadianProvincesApi.toString.
      return "CanadianProvincesResponseApi{candianProvinces=" + this.canadianProvinces + "}";
   }
}
