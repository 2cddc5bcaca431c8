/*
 * Gson-mapped node of the area-code data: one area string paired with its list of CityApi entries.
 * Both are nullable and filled from the JSON keys area and city, and AreaCodePrefixResponse holds
 * a list of these nodes.
 */
package areacode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AreaCityCodeApi {
   @SerializedName("area")
   @Expose
   @Nullable
   private String area;
   @SerializedName("city")
   @Expose
   @Nullable
   private List<CityApi> city;

   @Nullable
   public final String getArea() {
      return this.area;
   }

   @Nullable
   public final List<CityApi> getCity() {
      return this.city;
   }

   public final void setArea(@Nullable String area) {
      this.area = area;
   }

   public final void setCity(@Nullable List<CityApi> city) {
      this.city = city;
   }

   @Override
   @NotNull
   public String toString() {
      // The city list prints through each CityApi's own toString.
      return "AreaCityCodeApi{area=" + this.area + ", city=" + this.city + "}";
   }
}
