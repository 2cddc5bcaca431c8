/*
 * Gson-mapped pair of nullable strings, province and key, filled from the JSON keys of the same
 * names; CanadianProvincesResponseApi holds a list of them.
 */
package areacode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CanadianProvincesApi {
   @SerializedName("province")
   @Expose
   @Nullable
   private String province;
   /**
    * Gson leaves either field null when its key is missing, and toString prints that null as text.
    */
   @SerializedName("key")
   @Expose
   @Nullable
   private String key;

   @Nullable
   public final String getKey() {
      return this.key;
   }

   @Nullable
   public final String getProvince() {
      return this.province;
   }

   public final void setKey(@Nullable String key) {
      this.key = key;
   }

   public final void setProvince(@Nullable String province) {
      this.province = province;
   }

   @Override
   @NotNull
   public String toString() {
      return "CanadianProvincesApi{province=" + this.province + ", key=" + this.key + "}";
   }
}
