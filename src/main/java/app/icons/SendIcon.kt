/*
 * Defines a 24dp send-arrow icon on the auto-mirrored filled icon set, drawn once as one filled
 * black path and cached in a file-private variable for later calls; autoMirror flips it in
 * right-to-left layouts.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons.AutoMirrored.Filled as IconScope

@Suppress("UnusedReceiverParameter")
val IconScope.SendIcon: ImageVector
    get() {
        // Built on first access, then reused.
        val cached = cachedIcon
        if (cached != null) return cached
        val icon = ImageVector.Builder(
            name = "AutoMirrored.Filled.Send",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f, pathFillType = DefaultFillType
            ) {
                // Outer edges run from the lower-left (2.01, 21) to the tip at (23, 12) and back
                // up to (2.01, 3).
                moveTo(2.01f, 21.0f); lineTo(23.0f, 12.0f);
                // Inner notch: down to (2, 10), then relative 15, 2 reaches (17, 12), and the next
                // step lands at (2, 14) before closing.
                lineTo(2.01f, 3.0f); lineTo(2.0f, 10.0f); lineToRelative(15.0f, 2.0f);
                lineToRelative(-15.0f, 2.0f); close()
            }
        }.build()
        cachedIcon = icon
        return icon
    }

private var cachedIcon: ImageVector? = null
