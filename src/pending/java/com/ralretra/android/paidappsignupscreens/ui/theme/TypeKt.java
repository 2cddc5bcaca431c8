package com.ralretra.android.paidappsignupscreens.ui.theme;

import NullabilityAnnotations.NotNull;

import androidx.compose.material3.i4_2;
import androidx.compose.ui.text.font.Q_2;
import androidx.compose.ui.text.font.z_2;
import androidx.compose.ui.text.k0_2;
import androidx.compose.ui.unit.D_2;

/**
 * Holds one shared text style set, created once when the class loads.
 */
public final class TypeKt {
   @NotNull
   private static final i4_2 Typography = new i4_2(null, null, null, null, null, null, null, null, null, new k0_2(0L, D_2.m(16), Q_2.s.m(), null, null, z_2.s.b(), null, D_2.k(0.5), null, null, null, 0L, null, null, null, 0, 0, D_2.m(24), null, null, null, 0, 0, null, 16645977, null), null, null, null, null, null, 32255, null);

   @NotNull
   public static final i4_2 getTypography() {
      return Typography;
   }
}
