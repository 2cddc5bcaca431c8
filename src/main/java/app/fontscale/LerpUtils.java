package app.fontscale;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@StabilityInferred(
   parameters = 1
)
public final class LerpUtils {
   /**
    * Stateless singleton; the private constructor keeps INSTANCE the only instance.
    */
   @NotNull
   public static final LerpUtils INSTANCE = new LerpUtils();

   private LerpUtils() {
   }

   // Maps value from [inStart, inEnd] onto [outStart, outEnd], clamped to the output range.
   public final float mapRange(float outStart, float outEnd, float inStart, float inEnd, float value) {
      // Example: input [0,10] to output [100,200], value 15 gives fraction 1.5, clamped to 1,
      // result 200.
      float fraction = this.inverseLerp(inStart, inEnd, value);
      float upperClamped = Math.min(1.0F, fraction);
      float clamped = Math.max(0.0F, upperClamped);
      return this.lerp(outStart, outEnd, clamped);
   }

   /**
    * No clamping: a fraction outside 0..1 extrapolates, e.g. lerp(0, 10, 2) = 20.
    */
   public final float lerp(float start, float stop, float fraction) {
      return start + (stop - start) * fraction;
   }

   // Returns 0 for an empty range instead of dividing by zero.
   public final float inverseLerp(float start, float stop, float value) {
      float fraction;
      if (start == stop) {
         fraction = 0.0F;
      } else {
         fraction = (value - start) / (stop - start);
      }

      return fraction;
   }
}
