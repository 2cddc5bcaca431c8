/*
 * Defines a rounded downward-chevron icon as a 24 by 24 ImageVector extension on Icons.Rounded,
 * built lazily. The getter returns the cached vector if there is one. Otherwise it traces one
 * filled black path, builds the vector, stores it in the private field and returns it.
 */
package icons2

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.unit.Dp

// Built once on first access, then reused.
private var _keyboardArrowDown: ImageVector? = null

val Icons.Rounded.KeyboardArrowDown: ImageVector
    get() {
        if (_keyboardArrowDown != null) {
            return _keyboardArrowDown!!
        }
        // The viewport matches the 24 dp size, so one path unit equals one dp.
        val builder = ImageVector.Builder(
            "Rounded.KeyboardArrowDown", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f, autoMirror = false
        )
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Bevel
        val path = PathBuilder()
        // The path starts on the upper-left arm and runs down to the tip at (12, 13.17). It then
        // goes up the right arm, rounds the right end, comes back along the underside to the tip,
        // and rounds the left end before closing.
        path.moveTo(8.12f, 9.29f)
        path.lineTo(12.0f, 13.17f)
        path.lineToRelative(3.88f, -3.88f)
        path.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
        path.curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
        path.lineToRelative(-4.59f, 4.59f)
        path.curveToRelative(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
        path.lineTo(6.7f, 10.7f)
        path.curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
        path.curveToRelative(0.39f, -0.38f, 1.03f, -0.39f, 1.42f, 0.0f)
        path.close()
        // The stroke brush is null, so only the black fill at full alpha draws the shape.
        _keyboardArrowDown = builder.addPath(
            path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f
        ).build()
        return _keyboardArrowDown!!
    }
