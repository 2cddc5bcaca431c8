/*
 * Exposes a single shared Typography, built once, with one style customised and the rest left at
 * library defaults.
 */
package com.ralretra.android.paidappsignupscreens.ui.theme;

import org.jetbrains.annotations.NotNull;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Holds one shared text style set, created once when the class loads.
 */
public final class TypeKt {
   /**
    * Mask 32255 sets bits 0 to 14 except bit 9, so only the tenth argument, the TextStyle, is used
    * and the fourteen nulls take library defaults.
    */
   @NotNull
   private static final Typography Typography = new Typography(null, null, null, null, null, null, null, null, null, new TextStyle(0L, TextUnitKt.getSp(16), FontFamily.Companion.getDefault(), null, null, FontWeight.Companion.getNormal(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null), null, null, null, null, null, 32255, null);

   @NotNull
   public static final Typography getTypography() {
      return Typography;
   }
}
