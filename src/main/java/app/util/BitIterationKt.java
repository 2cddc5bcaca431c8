package app.util;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitIterationKt {
   /**
    * Calls the action for each set bit of the value, from the lowest, with the bit's value and its running index.
    */
   public static final void forEachSetBit(int value, @NotNull Function2<? super Integer, ? super Integer, Unit> action) {
      // Zero calls nothing; the index counts set bits, not bit positions.
      for(int index = 0; value != 0; ++index) {
         // Two's complement keeps only the lowest set bit: 12 & -12 = 4, then 8.
         int lowestBit = value & -value;
         action.invoke(Integer.valueOf(lowestBit), Integer.valueOf(index));
         value ^= lowestBit;
      }

   }
}
