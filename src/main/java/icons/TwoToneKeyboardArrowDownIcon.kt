/*
 * Defines a downward chevron icon on a 24 by 24 viewport as a single opaque filled path. It is
 * built on the first read of the extension property, cached in a private file-level field and
 * returned from that cache afterwards.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _TwoToneKeyboardArrowDown: ImageVector? = null

public val Icons.TwoTone.KeyboardArrowDown: ImageVector
    get() {
        if (_TwoToneKeyboardArrowDown != null) {
            return _TwoToneKeyboardArrowDown!!
        }
        _TwoToneKeyboardArrowDown = ImageVector.Builder(
            name =  "TwoTone.KeyboardArrowDown",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth =  24.0F,
            viewportHeight =  24.0F,
            autoMirror = false
        ).apply {
            // Although the icon sits under TwoTone, it draws only this one full-alpha path and has
            // no translucent layer.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha =  1.0f,
                stroke = null,
                strokeAlpha =  1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter =  1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outline runs from (7.41, 8.59) down to the inner apex (12, 13.17) and up to
                // (16.59, 8.59). It then steps out to (18, 10), down to the outer tip (12, 16) and
                // up to (6, 10), and returns by (1.41, -1.41) to the start. Each arm is 2 units
                // thick measured across it.
                moveTo(x =  7.41f, y =  8.59f)
                lineTo(x =  12.0f, y =  13.17f)
                lineToRelative(dx =  4.59f, dy =  -4.58f)
                lineTo(x =  18.0f, y =  10.0f)
                lineToRelative(dx =  -6.0f, dy =  6.0f)
                lineToRelative(dx =  -6.0f, dy =  -6.0f)
                lineToRelative(dx =  1.41f, dy =  -1.41f)
                close()
            }
        }.build()
        return _TwoToneKeyboardArrowDown!!
    }
