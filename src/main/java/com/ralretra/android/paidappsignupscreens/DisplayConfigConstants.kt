package com.ralretra.android.paidappsignupscreens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Width and height breakpoints for the signup screens, plus text styles chosen by them.
 */
object DisplayConfigConstants {
    /**
     * Width threshold, exclusive: LargeTitle and PrePurchaseScreenTitle take their first branch only
     * for values strictly below 380.
     */
    const val SIZE_SEPARATOR = 380
    /**
     * Height threshold, exclusive: PrePurchaseScreenWarningFont takes its first branch only for
     * values strictly below 700.
     */
    const val HEIGHT_SEPARATOR = 700

    // Divides the numeric part by the font scale. For example, 16 with a factor of 2.0 gives 8.
    val TextUnit.nonScaledSp
        @Composable
        get() = (this.value / LocalDensity.current.fontScale).sp

    // Example: 379 takes the first branch, 380 the second.
    @Composable
    fun LargeTitle(width: Int): TextStyle =
        if (width < SIZE_SEPARATOR) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge

    @Composable
    fun PrePurchaseScreenTitle(width: Int): TextStyle =
        if (width < SIZE_SEPARATOR) MaterialTheme.typography.titleLarge else MaterialTheme.typography.headlineSmall

    // Boundary is exclusive: 699 selects bodyLarge, 700 selects titleLarge.
    @Composable
    fun PrePurchaseScreenWarningFont(height: Int): TextStyle =
        if (height < HEIGHT_SEPARATOR) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.titleLarge

    /**
     * Example: 0 and 599 give 8, 600 and 700 give 16, 701 gives 32. Negative input falls through to
     * 32, the same result as large widths.
     */
    fun verticalSpacing(height: Int): Dp =
        if (height in 0 until 600) 8.dp else if (height in 600 until 701) 16.dp else 32.dp

    // A width of exactly 600 counts as not wide; only 601 and above return true.
    @Composable
    fun isWideScreen(): Boolean = LocalConfiguration.current.screenWidthDp > 600
}
