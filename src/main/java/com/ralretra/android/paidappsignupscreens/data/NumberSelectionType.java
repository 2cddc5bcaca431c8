/*
 * Lists four number-selection kinds, each carrying a one-letter code returned by getValue.
 */
package com.ralretra.android.paidappsignupscreens.data;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NumberSelectionType {
   STANDARD("S"),
   CANADIAN("C"),
   VANITY("V"),
   /**
    * CUSTOM's code is "K", not its initial, so a code cannot be derived from the name.
    */
   CUSTOM("K");

   @NotNull
   private final String value;
   /**
    * Built once from values(), so it keeps declaration order.
    */
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

   private NumberSelectionType(String value) {
      this.value = value;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   @NotNull
   public static EnumEntries<NumberSelectionType> getEntries() {
      return entries;
   }
}
