/*
 * Keeps one optional permission delegate and one boolean in static fields behind the INSTANCE
 * singleton. Callers write them through the setters and read them back later through the getters;
 * the class itself only stores and returns these values and calls none of the delegate's methods.
 */
package com.ralretra.android.paidappsignupscreens;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Process-wide holder for the current permission delegate and a settings-opened flag. Both are
 * static, so they outlive any single screen.
 */
@StabilityInferred(parameters = 0)
public final class LocationController {
  public static final int $stable;
  @NotNull
  public static final LocationController INSTANCE;
  /**
   * Null until setLocationDelegate receives a delegate; the getter returns it as is, so callers
   * must handle null.
   */
  @Nullable
  private static LocationPermissionDelegate locationDelegate;
  /**
   * Starts false; only setLocationSettingsOpened changes it.
   */
  private static boolean isLocationSettingsOpened;

  private LocationController() {
  }

  @Nullable
  public final LocationPermissionDelegate getLocationDelegate() {
    return locationDelegate;
  }

  public final boolean isLocationSettingsOpened() {
    return isLocationSettingsOpened;
  }

  public final void setLocationDelegate(@Nullable LocationPermissionDelegate locationPermissionDelegate) {
    locationDelegate = locationPermissionDelegate;
  }

  /**
   * The parameter shadows the static field, so the class-qualified name is needed to write the
   * field instead of the parameter.
   */
  public final void setLocationSettingsOpened(boolean isLocationSettingsOpened) {
    LocationController.isLocationSettingsOpened = isLocationSettingsOpened;
  }
  /**
   * Five callbacks that an implementation registered through setLocationDelegate provides for
   * other code to call.
   */
  public interface LocationPermissionDelegate {

    void checkLocation();

    void doLogout();

    void onDeviceLocationGranted();

    void onLocationPermissionDenied();

    void onLocationPermissionGranted();
  }
  static {
    INSTANCE = new LocationController();
    $stable = 8;
  }
}
