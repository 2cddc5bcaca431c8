/*
 * Empty marker class holding only a Compose stability constant.
 */
package app.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
   parameters = 1
)
public final class StableMarker {
   public static final int STABILITY = 0;
}
