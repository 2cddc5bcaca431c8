/*
 * Defines a 24dp list icon as an extension on the auto-mirrored filled icon set, built once into a
 * vector and cached in a file-private variable. The getter returns the cached vector when present;
 * otherwise it draws one filled black path and stores the result before returning it. Because
 * autoMirror is true, the icon flips horizontally in right-to-left layouts.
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
val IconScope.ListIcon: ImageVector
    get() {
        // Built on first access, then reused.
        val cached = cachedIcon
        if (cached != null) return cached
        val icon = ImageVector.Builder(
            name = "AutoMirrored.Filled.List",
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
                // Left column: 2x2 squares spanning x 3 to 5, this one at y 11 to 13, the next at
                // y 15 to 17.
                moveTo(3.0f, 13.0f); horizontalLineToRelative(2.0f); verticalLineToRelative(-2.0f); lineTo(3.0f, 11.0f); verticalLineToRelative(2.0f); close()
                moveTo(3.0f, 17.0f); horizontalLineToRelative(2.0f); verticalLineToRelative(-2.0f); lineTo(3.0f, 15.0f); verticalLineToRelative(2.0f); close()
                moveTo(3.0f, 9.0f); horizontalLineToRelative(2.0f); lineTo(5.0f, 7.0f)
                lineTo(3.0f, 7.0f); verticalLineToRelative(2.0f); close()
                // Bars run x 7 to 21, 14 units wide, aligned with the squares' rows at y 11 to 13,
                // 15 to 17 and 7 to 9.
                moveTo(7.0f, 13.0f); horizontalLineToRelative(14.0f); verticalLineToRelative(-2.0f)
                lineTo(7.0f, 11.0f); verticalLineToRelative(2.0f); close()
                moveTo(7.0f, 17.0f); horizontalLineToRelative(14.0f); verticalLineToRelative(-2.0f)
                lineTo(7.0f, 15.0f); verticalLineToRelative(2.0f); close()
                moveTo(7.0f, 7.0f); verticalLineToRelative(2.0f); horizontalLineToRelative(14.0f)
                lineTo(21.0f, 7.0f); lineTo(7.0f, 7.0f); close()
            }
        }.build()
        // Stored so the next access returns this same instance.
        cachedIcon = icon
        return icon
    }

private var cachedIcon: ImageVector? = null
