/*
 * Declares two float-to-float methods, easeIn and easeOut, for implementers to supply.
 */
package app.fontscale;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface FloatEasing {
   float easeIn(float value);

   float easeOut(float value);
}
