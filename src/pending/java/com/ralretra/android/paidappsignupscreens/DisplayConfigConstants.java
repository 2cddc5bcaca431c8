package com.ralretra.android.paidappsignupscreens;

import NullabilityAnnotations.NotNull;
import NullabilityAnnotations.Nullable;

import androidx.compose.material3.z1_2;
import androidx.compose.runtime.B_2;
import androidx.compose.runtime.internal.v_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.s0_2;
import androidx.compose.ui.text.k0_2;
import androidx.compose.ui.unit.C_2;
import androidx.compose.ui.unit.D_2;
import androidx.compose.ui.unit.i_2;

import kotlin.jvm.JvmName;

/**
 * Width and height breakpoints for the signup screens, plus text styles chosen by them. In every
 * composable method below, each k0 call is matched by exactly one d0 before return.
 */
@v_2(parameters = 1)
public final class DisplayConfigConstants {
  public static final int $stable = 0;
  /**
   * PrePurchaseScreenWarningFont compares against the literal 700, not this constant, so changing
   * this value alone leaves that breakpoint where it is.
   */
  public static final int HEIGHT_SEPARATOR = 700;
  @NotNull
  public static final DisplayConfigConstants INSTANCE = new DisplayConfigConstants();
  /**
   * Width threshold, exclusive: LargeTitle and PrePurchaseScreenTitle take their first branch only
   * for values strictly below 380.
   */
  public static final int SIZE_SEPERATOR = 380;

  private DisplayConfigConstants() {
  }

  @NotNull
  @l_2
  public final k0_2 LargeTitle(int i, @Nullable y_2 composer, int i2) {
    composer.k0(-1245768652);
    if (B_2.c0()) {
      B_2.p0(-1245768652, i2, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.LargeTitle (DisplayConfigConstants.kt:21)");
    }
    k0_2 textStyle;
    // Example: 379 takes the first branch, 380 the second.
    if (i < SIZE_SEPERATOR) {
      composer.k0(-124834932);
      textStyle = z1_2.a.c(composer, z1_2.b).p();
      composer.d0();
    } else {
      composer.k0(-124770483);
      textStyle = z1_2.a.c(composer, z1_2.b).o();
      composer.d0();
    }
    if (B_2.c0()) {
      B_2.o0();
    }
    composer.d0();
    return textStyle;
  }

  @NotNull
  @l_2
  public final k0_2 PrePurchaseScreenTitle(int i, @Nullable y_2 composer, int i2) {
    composer.k0(-1763159671);
    if (B_2.c0()) {
      B_2.p0(-1763159671, i2, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.PrePurchaseScreenTitle (DisplayConfigConstants.kt:30)");
    }
    k0_2 textStyle;
    if (i < SIZE_SEPERATOR) {
      composer.k0(618350914);
      textStyle = z1_2.a.c(composer, z1_2.b).o();
      composer.d0();
    } else {
      composer.k0(618414495);
      textStyle = z1_2.a.c(composer, z1_2.b).k();
      composer.d0();
    }
    if (B_2.c0()) {
      B_2.o0();
    }
    composer.d0();
    return textStyle;
  }

  @NotNull
  @l_2
  public final k0_2 PrePurchaseScreenWarningFont(int i, @Nullable y_2 composer, int i2) {
    composer.k0(-1211135050);
    if (B_2.c0()) {
      B_2.p0(-1211135050, i2, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.PrePurchaseScreenWarningFont (DisplayConfigConstants.kt:39)");
    }
    k0_2 textStyle;
    // Boundary is exclusive: 699 selects c(), 700 selects o().
    if (i < 700) {
      composer.k0(367423728);
      textStyle = z1_2.a.c(composer, z1_2.b).c();
      composer.d0();
    } else {
      composer.k0(367494191);
      textStyle = z1_2.a.c(composer, z1_2.b).o();
      composer.d0();
    }
    if (B_2.c0()) {
      B_2.o0();
    }
    composer.d0();
    return textStyle;
  }

  @l_2
  @JvmName(name = "getNonScaledSp")
  public final long getNonScaledSp(long j, @Nullable y_2 composer, int i) {
    composer.k0(-1882370957);
    if (B_2.c0()) {
      B_2.p0(-1882370957, i, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.<get-nonScaledSp> (DisplayConfigConstants.kt:18)");
    }
    // Divides the numeric part of j by the factor read through composer.v. For example, 16 with a
    // factor of 2.0 gives 8.
    j = D_2.l(C_2.n(j) / composer.v(s0_2.i()).c0());
    if (B_2.c0()) {
      B_2.o0();
    }
    composer.d0();
    return j;
  }

  @l_2
  @JvmName(name = "isWideScreen")
  public final boolean isWideScreen(@Nullable y_2 composer, int i) {
    composer.k0(101559805);
    if (B_2.c0()) {
      B_2.p0(101559805, i, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.<get-isWideScreen> (DisplayConfigConstants.kt:58)");
    }
    boolean z = true;
    i = composer.v(AndroidCompositionLocals_androidKt.f()).screenWidthDp;
    // A width of exactly 600 counts as not wide; only 601 and above return true.
    if (i <= 600) {
      z = false;
    }
    if (B_2.c0()) {
      B_2.o0();
    }
    composer.d0();
    return z;
  }

  /**
   * Example: 0 and 599 give 8, 600 and 700 give 16, 701 gives 32. Negative input falls through to
   * 32, the same result as large widths.
   */
  public final float verticalSpacing_u2uoSUM(int i) {
    if (i >= 0 && i < 600) {
      return i_2.j(8);
    }
    return (600 <= i && i < 701) ? i_2.j(16) : i_2.j(32);
  }
}
