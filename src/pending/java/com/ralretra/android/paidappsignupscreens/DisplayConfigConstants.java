/*
 * Screen-size helpers for Compose UI: they pick Material typography styles from a passed size,
 * choose vertical spacing by height band, report whether the screen is wide and undo font scaling
 * on a text size. Each composable method opens a replace group on entry and closes it before
 * returning, nests a separate group inside each branch, and emits trace events only while tracing
 * is on. Callers reach the methods through the single INSTANCE.
 */
package com.ralretra.android.paidappsignupscreens;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.JvmName;

@StabilityInferred(parameters = 1)
public final class DisplayConfigConstants {
  public static final int $stable = 0;
  /**
   * Cut-off for the size passed to PrePurchaseScreenWarningFont, which compares against the
   * literal 700 instead of this field, so the two must change together.
   */
  public static final int HEIGHT_SEPARATOR = 700;
  @NotNull
  public static final DisplayConfigConstants INSTANCE = new DisplayConfigConstants();
  /**
   * Values below 380 take the first branch in LargeTitle and PrePurchaseScreenTitle; 380 itself
   * takes the second.
   */
  public static final int SIZE_SEPERATOR = 380;

  private DisplayConfigConstants() {
  }

  @NotNull
  @Composable
  public final TextStyle LargeTitle(int i, @Nullable Composer composer, int i2) {
    // Closed just before the return; every startReplaceGroup must be matched by an
    // endReplaceGroup, or the composer's group structure breaks.
    composer.startReplaceGroup(-1245768652);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1245768652, i2, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.LargeTitle (DisplayConfigConstants.kt:21)");
    }
    TextStyle textStyle;
    // Example: i = 379 picks typography p() and i = 380 picks o(); each branch has its own group
    // key, so a change of size replaces that group.
    if (i < SIZE_SEPERATOR) {
      composer.startReplaceGroup(-124834932);
      textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).p();
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(-124770483);
      textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).o();
      composer.endReplaceGroup();
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return textStyle;
  }

  @NotNull
  @Composable
  public final TextStyle PrePurchaseScreenTitle(int i, @Nullable Composer composer, int i2) {
    composer.startReplaceGroup(-1763159671);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1763159671, i2, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.PrePurchaseScreenTitle (DisplayConfigConstants.kt:30)");
    }
    TextStyle textStyle;
    if (i < SIZE_SEPERATOR) {
      composer.startReplaceGroup(618350914);
      textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).o();
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(618414495);
      textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).k();
      composer.endReplaceGroup();
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return textStyle;
  }

  @NotNull
  @Composable
  public final TextStyle PrePurchaseScreenWarningFont(int i, @Nullable Composer composer, int i2) {
    composer.startReplaceGroup(-1211135050);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1211135050, i2, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.PrePurchaseScreenWarningFont (DisplayConfigConstants.kt:39)");
    }
    TextStyle textStyle;
    // Same cut-off as HEIGHT_SEPARATOR: 699 gives c(), and 700 gives o().
    if (i < 700) {
      composer.startReplaceGroup(367423728);
      textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).c();
      composer.endReplaceGroup();
    } else {
      composer.startReplaceGroup(367494191);
      textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).o();
      composer.endReplaceGroup();
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return textStyle;
  }

  @Composable
  @JvmName(name = "getNonScaledSp")
  public final long getNonScaledSp(long j, @Nullable Composer composer, int i) {
    composer.startReplaceGroup(-1882370957);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1882370957, i, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.<get-nonScaledSp> (DisplayConfigConstants.kt:18)");
    }
    // Divides TextUnit.n(j) by the density's fontScale and wraps the quotient with getSp; e.g. if
    // that value is 16 and fontScale is 2.0, the result is 8 sp.
    j = TextUnitKt.getSp(TextUnit.n(j) / composer.consume(CompositionLocalsKt.getLocalDensity()).getFontScale());
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return j;
  }

  @Composable
  @JvmName(name = "isWideScreen")
  public final boolean isWideScreen(@Nullable Composer composer, int i) {
    composer.startReplaceGroup(101559805);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(101559805, i, -1, "com.ralretra.android.paidappsignupscreens.DisplayConfigConstants.<get-isWideScreen> (DisplayConfigConstants.kt:58)");
    }
    boolean z = true;
    i = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp;
    // The comparison is strict: a width of exactly 600 dp counts as not wide, and 601 counts as
    // wide.
    if (i <= 600) {
      z = false;
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceGroup();
    return z;
  }

  public final float verticalSpacing_u2uoSUM(int i) {
    // 0 to 599 returns Dp.j(8), 600 to 700 returns Dp.j(16), and any other value, negatives
    // included, returns Dp.j(32); e.g. 700 takes the middle band, while 701 and -5 take the last.
    if (i >= 0 && i < 600) {
      return Dp.j(8);
    }
    return (600 <= i && i < 701) ? Dp.j(16) : Dp.j(32);
  }
}
