/*
 * Gson-mapped top level of the area-code response, holding a nullable list of AreaCityCodeApi
 * entries, each of which carries its cities.
 */
package areacode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AreaCodePrefixResponse {
   @SerializedName("area-city-codes")
   @Expose
   @Nullable
   private List<AreaCityCodeApi> areaCodeList;

   @Nullable
   public final List<AreaCityCodeApi> getAreaCodeList() {
      return this.areaCodeList;
   }

   public final void setAreaCodeList(@Nullable List<AreaCityCodeApi> areaCodeList) {
      this.areaCodeList = areaCodeList;
   }

   @Override
   @NotNull
   public String toString() {
      return "AreaCodePrefixResponse{areaCodeList=" + this.areaCodeList + "}";
   }
}
