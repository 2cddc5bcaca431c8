/*
 * Holds three fixed LocationUIConfig label sets, each built once when the class loads and returned
 * by its static getter, so every caller shares the same instance.
 */
package com.ralretra.android.paidappsignupscreens.data;

import org.jetbrains.annotations.NotNull;

public final class LocationKt {
   @NotNull
   private static final LocationUIConfig PremiumUIConfig = new LocationUIConfig("State", "Area Code", "City");
   @NotNull
   private static final LocationUIConfig CanadianUIConfig = new LocationUIConfig("Province", "City", "Prefix");
   @NotNull
   private static final LocationUIConfig StandardUIConfig = new LocationUIConfig("State", "City", "Prefix");

   @NotNull
   public static final LocationUIConfig getCanadianUIConfig() {
      return CanadianUIConfig;
   }

   @NotNull
   public static final LocationUIConfig getPremiumUIConfig() {
      return PremiumUIConfig;
   }

   @NotNull
   public static final LocationUIConfig getStandardUIConfig() {
      return StandardUIConfig;
   }
}
