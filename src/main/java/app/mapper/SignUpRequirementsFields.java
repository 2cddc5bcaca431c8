/*
 * Gson-mapped holder for a single int read from the JSON key gpsLocation, with a getter, a setter
 * and a toString that prints it.
 */
package app.mapper;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class SignUpRequirementsFields {
   @SerializedName("gpsLocation")
   private int gpsLocation;

   public final int getGpsLocation() {
      return this.gpsLocation;
   }

   public final void setGpsLocation(int gpsLocation) {
      this.gpsLocation = gpsLocation;
   }

   @Override
   @NotNull
   public String toString() {
      return "SignUpRequirementsFields(gpsLocation=" + this.gpsLocation + ")";
   }
}
