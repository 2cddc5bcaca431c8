/*
 * Defines a two-tone info icon on a 24 by 24 viewport centred at (12, 12), built as two layers.
 * The first is a 30%-alpha disc of radius 8 with the dot and bar cut out. The second is opaque and
 * holds the dot, the bar and a ring between radius 8 and 10. The getter builds the ImageVector on
 * the first read, keeps it in a private file-level field and returns that same instance on every
 * later read.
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

/**
 * Holds the built icon. It is null until the getter first runs, and no code in this file resets
 * it.
 */
private var _TwoToneInfo: ImageVector? = null

public val Icons.TwoTone.Info: ImageVector
    get() {
        if (_TwoToneInfo != null) {
            return _TwoToneInfo!!
        }
        _TwoToneInfo = ImageVector.Builder(
            name =  "TwoTone.Info",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth =  24.0F,
            viewportHeight =  24.0F,
            autoMirror = false
        ).apply {
            // This is the translucent layer. The stroke is null, so only the 0.3-alpha fill is
            // drawn, and the stroke settings have no visible effect.
            path(
                fill = SolidColor(Color.Black),
                    fillAlpha =  0.3f,
                stroke = null,
                strokeAlpha =  0.3f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter =  1.0f,
                pathFillType = DefaultFillType,
            ) {
                // Traces a disc of radius 8 in the order top, left, bottom, right. Each reflective
                // curve mirrors the previous second control point through the current point. For
                // example, the first curve ends at (4, 12) with its second control at (4, 7.59),
                // so the next curve starts with control (4, 16.41) and ends at (12, 20).
                moveTo(x =  12.0f, y =  4.0f)
                curveToRelative(
                    dx1 =  -4.41f,
                    dy1 =  0.0f,
                    dx2 =  -8.0f,
                    dy2 =  3.59f,
                    dx3 =  -8.0f,
                    dy3 =  8.0f
                )
                reflectiveCurveToRelative(dx1 =  3.59f, dy1 =  8.0f, dx2 =  8.0f, dy2 =  8.0f)
                reflectiveCurveToRelative(dx1 =  8.0f, dy1 =  -3.59f, dx2 =  8.0f, dy2 =  -8.0f)
                reflectiveCurveToRelative(dx1 =  -3.59f, dy1 =  -8.0f, dx2 =  -8.0f, dy2 =  -8.0f)
                close()
                // The bar and dot rectangles are wound opposite to the disc. Under the non-zero
                // fill rule they become holes, so the opaque layer fills them without stacking
                // over translucent paint.
                moveTo(x =  13.0f, y =  17.0f)
                horizontalLineToRelative(dx =  -2.0f)
                verticalLineToRelative(dy =  -6.0f)
                horizontalLineToRelative(dx =  2.0f)
                verticalLineToRelative(dy =  6.0f)
                close()
                moveTo(x =  13.0f, y =  9.0f)
                horizontalLineToRelative(dx =  -2.0f)
                lineTo(x =  11.0f, y =  7.0f)
                horizontalLineToRelative(dx =  2.0f)
                verticalLineToRelative(dy =  2.0f)
                close()
            }
            // This is the opaque layer, drawn after the translucent one and therefore on top of
            // it.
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
                // The dot (x 11 to 13, y 7 to 9) and the bar (y 11 to 17) exactly match the holes
                // cut in the first layer.
                moveTo(x =  11.0f, y =  7.0f)
                horizontalLineToRelative(dx =  2.0f)
                verticalLineToRelative(dy =  2.0f)
                horizontalLineToRelative(dx =  -2.0f)
                close()
                moveTo(x =  11.0f, y =  11.0f)
                horizontalLineToRelative(dx =  2.0f)
                verticalLineToRelative(dy =  6.0f)
                horizontalLineToRelative(dx =  -2.0f)
                close()
                // The outer circle of radius 10 winds opposite to the inner circle of radius 8
                // below, so non-zero filling keeps only the 2-unit ring between them.
                moveTo(x =  12.0f, y =  2.0f)
                curveTo(
                    x1 =  6.48f,
                    y1 =  2.0f,
                    x2 =  2.0f,
                    y2 =  6.48f,
                    x3 =  2.0f,
                    y3 =  12.0f
                )
                reflectiveCurveToRelative(dx1 =  4.48f, dy1 =  10.0f, dx2 =  10.0f, dy2 =  10.0f)
                reflectiveCurveToRelative(dx1 =  10.0f, dy1 =  -4.48f, dx2 =  10.0f, dy2 =  -10.0f)
                reflectiveCurveTo(x1 =  17.52f, y1 =  2.0f, x2 =  12.0f, y2 =  2.0f)
                close()
                moveTo(x =  12.0f, y =  20.0f)
                curveToRelative(
                    dx1 =  -4.41f,
                    dy1 =  0.0f,
                    dx2 =  -8.0f,
                    dy2 =  -3.59f,
                    dx3 =  -8.0f,
                    dy3 =  -8.0f
                )
                reflectiveCurveToRelative(dx1 =  3.59f, dy1 =  -8.0f, dx2 =  8.0f, dy2 =  -8.0f)
                reflectiveCurveToRelative(dx1 =  8.0f, dy1 =  3.59f, dx2 =  8.0f, dy2 =  8.0f)
                reflectiveCurveToRelative(dx1 =  -3.59f, dy1 =  8.0f, dx2 =  -8.0f, dy2 =  8.0f)
                close()
            }
        }.build()
        return _TwoToneInfo!!
    }
