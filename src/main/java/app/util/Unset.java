/*
 * Singleton sentinel: the private constructor lets only the static initializer create the one
 * UNSET instance, which callers compare by identity.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
   parameters = 1
)
public final class Unset {
   public static final int STABILITY = 0;
   @NotNull
   public static final Unset UNSET;

   private Unset() {
   }

   static {
      Unset instance = new Unset();
      UNSET = instance;
   }
}
