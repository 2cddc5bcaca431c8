/*
 * Holds the single required long argument waitSeconds and converts it between a Bundle, a
 * SavedStateHandle and this object. Both factory methods throw IllegalArgumentException when the
 * key is absent, so an instance they return always holds the value. Builder is the other way to
 * create an instance, either from a value or by copying an existing instance's map.
 */
package com.mj.callapp.ui.gui.chats;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CASmsPurchaseFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CASmsPurchaseFragmentArgs() {
  }

  private CASmsPurchaseFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CASmsPurchaseFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CASmsPurchaseFragmentArgs __result = new CASmsPurchaseFragmentArgs();
    // Sets the class loader before any read so that Parcelable contents of the bundle can be
    // unmarshalled with this app's classes.
    bundle.setClassLoader(CASmsPurchaseFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("waitSeconds")) {
      long waitSeconds;
      // If the key holds a value of another type, Bundle.getLong returns 0 instead of throwing.
      waitSeconds = bundle.getLong("waitSeconds");
      __result.arguments.put("waitSeconds", waitSeconds);
    } else {
      throw new IllegalArgumentException("Required argument \"waitSeconds\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CASmsPurchaseFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CASmsPurchaseFragmentArgs __result = new CASmsPurchaseFragmentArgs();
    if (savedStateHandle.contains("waitSeconds")) {
      long waitSeconds;
      // The cast unboxes the stored object, so a null or non-Long value under this key throws
      // here.
      waitSeconds = (long) savedStateHandle.get("waitSeconds");
      __result.arguments.put("waitSeconds", waitSeconds);
    } else {
      throw new IllegalArgumentException("Required argument \"waitSeconds\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getWaitSeconds() {
    // A missing key would make get return null and the unboxing throw. Instances from the
    // factories and Builder(long) always have the key.
    return (long) this.arguments.get("waitSeconds");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("waitSeconds")) {
      long waitSeconds;
      waitSeconds = (long) this.arguments.get("waitSeconds");
      __result.putLong("waitSeconds", waitSeconds);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("waitSeconds")) {
      long waitSeconds;
      waitSeconds = (long) this.arguments.get("waitSeconds");
      __result.set("waitSeconds", waitSeconds);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CASmsPurchaseFragmentArgs that = (CASmsPurchaseFragmentArgs) object;
    if (arguments.containsKey("waitSeconds") != that.arguments.containsKey("waitSeconds")) {
      return false;
    }
    if (getWaitSeconds() != that.getWaitSeconds()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // This is the standard long hash. For example, waitSeconds=90 gives 90 ^ 0 = 90, and 31 + 90 =
    // 121.
    result = 31 * result + (int) (getWaitSeconds() ^ (getWaitSeconds() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "CASmsPurchaseFragmentArgs{"
        + "waitSeconds=" + getWaitSeconds()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CASmsPurchaseFragmentArgs original) {
      // The map is copied, so setting values on the builder does not change the original. build
      // copies it again, so later builder changes do not reach a built instance either.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long waitSeconds) {
      this.arguments.put("waitSeconds", waitSeconds);
    }

    @NonNull
    public CASmsPurchaseFragmentArgs build() {
      CASmsPurchaseFragmentArgs result = new CASmsPurchaseFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setWaitSeconds(long waitSeconds) {
      this.arguments.put("waitSeconds", waitSeconds);
      return this;
    }

    public long getWaitSeconds() {
      return (long) this.arguments.get("waitSeconds");
    }
  }
}
