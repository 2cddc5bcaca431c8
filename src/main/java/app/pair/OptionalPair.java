/*
 * Both halves are final and never change; the with methods copy the untouched half into a new
 * pair, and the has methods test a half against the shared Unset sentinel.
 */
package app.pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

import app.util.Unset;

/**
 * Pair whose halves may be missing; a missing half holds {@link Unset#UNSET}.
 */
@StabilityInferred(
   parameters = 0
)
public final class OptionalPair {
   public static final int STABILITY = 8;
   @Nullable
   private final Object first;
   @Nullable
   private final Object second;

   public OptionalPair(@Nullable Object first, @Nullable Object second) {
      this.first = first;
      this.second = second;
   }

   public final boolean hasSecond() {
      // Compares by identity with the one Unset instance, so a stored null counts as present: new
      // OptionalPair(null).hasFirst() is true while hasSecond() is false.
      return this.second != Unset.UNSET;
   }

   public final boolean hasFirst() {
      return this.first != Unset.UNSET;
   }

   @Nullable
   public final Object getSecond() {
      return this.second;
   }

   @Nullable
   public final Object getFirst() {
      return this.first;
   }

   /**
    * Passing Unset.UNSET here marks the second half missing again.
    */
   @NotNull
   public final OptionalPair withSecond(@Nullable Object second) {
      return new OptionalPair(this.first, second);
   }

   @NotNull
   public final OptionalPair withFirst(@Nullable Object first) {
      return new OptionalPair(first, this.second);
   }

   public OptionalPair() {
      this(Unset.UNSET, Unset.UNSET);
   }

   public OptionalPair(@Nullable Object first) {
      this(first, Unset.UNSET);
   }
}
