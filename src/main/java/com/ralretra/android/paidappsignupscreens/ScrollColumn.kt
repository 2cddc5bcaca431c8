/*
 * Draws a fading scrollbar over a vertically scrolling column. One ScrollState drives both the
 * verticalScroll modifier and the drawing. While a scroll is in progress the alpha animates to 1
 * at once; when it stops, alpha animates to 0 after the configured delay. The draw block paints
 * the content first, then a full-height track and a thumb scaled from the scroll offset and range.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Look of the [ScrollColumn] scrollbar: it shows while scrolling and fades out visibleDuration ms
 * after; size is its width, rightPadding its gap from the right edge.
 */
class ScrollbarSource(
    val visibleDuration: Int,
    val color: Color,
    val backgroundColor: Color,
    val rightPadding: Dp,
    val size: Dp,
)

/**
 * A vertically scrolling column, with a scrollbar drawn over its right edge when scrollbarSource
 * is given.
 */
@Composable
fun ScrollColumn(
    modifier: Modifier = Modifier,
    scrollbarSource: ScrollbarSource? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scrollState = rememberScrollState()
    /**
     * With no scrollbarSource, the fade-out starts without delay.
     */
    val alpha by animateFloatAsState(
        targetValue = if (scrollState.isScrollInProgress) 1f else 0f,
        animationSpec = tween(delayMillis = if (scrollState.isScrollInProgress) 0 else scrollbarSource?.visibleDuration ?: 0),
    )
    /**
     * drawWithContent sits outside verticalScroll, so size is the visible viewport and the bar
     * stays put while the content scrolls beneath it.
     */
    Column(
        modifier = modifier
            .drawWithContent {
                drawContent()
                // Nothing is drawn when there is no source, when the content fits (maxValue 0) or
                // when the bar has fully faded.
                if (scrollbarSource != null && scrollState.maxValue > 0 && alpha > 0f) {
                    // Total content height is the viewport plus the scroll range. Example: a 1000
                    // px viewport with maxValue 500 gives 1500, so the thumb is about 667 px long;
                    // at value 500 it starts near 333 px and ends at the bottom.
                    val total = size.height + scrollState.maxValue
                    // The bar's left edge sits its own width plus rightPadding in from the right
                    // side.
                    val x = size.width - scrollbarSource.rightPadding.toPx() - scrollbarSource.size.toPx()
                    val width = scrollbarSource.size.toPx()
                    drawRect(scrollbarSource.backgroundColor, Offset(x, 0f), Size(width, size.height), alpha)
                    drawRect(
                        scrollbarSource.color,
                        Offset(x, size.height * scrollState.value / total),
                        Size(width, size.height * size.height / total),
                        alpha,
                    )
                }
            }
            .verticalScroll(scrollState),
        verticalArrangement = verticalArrangement,
        content = content,
    )
}
