/*
 * Gson-mapped city record under an area: three nullable strings, cityCode, block and displayCity.
 * Each is filled from the JSON key of the same name and exposed through a getter and a setter.
 */
package areacode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CityApi {
   @SerializedName("cityCode")
   @Expose
   @Nullable
   private String cityCode;
   @SerializedName("block")
   @Expose
   @Nullable
   private String block;
   /**
    * Every field stays null when its key is absent, so callers that read displayCity or cityCode
    * need a null check.
    */
   @SerializedName("displayCity")
   @Expose
   @Nullable
   private String displayCity;

   @Nullable
   public final String getBlock() {
      return this.block;
   }

   @Nullable
   public final String getCityCode() {
      return this.cityCode;
   }

   @Nullable
   public final String getDisplayCity() {
      return this.displayCity;
   }

   public final void setBlock(@Nullable String block) {
      this.block = block;
   }

   public final void setCityCode(@Nullable String cityCode) {
      this.cityCode = cityCode;
   }

   public final void setDisplayCity(@Nullable String displayCity) {
      this.displayCity = displayCity;
   }

   @Override
   @NotNull
   public String toString() {
      // AreaCityCodeApi uses this output when it prints its city list.
      return "CityApi{cityCode=" + this.cityCode + ", block=" + this.block + ",displayCity=" + this.displayCity + "}";
   }
}
