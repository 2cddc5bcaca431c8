/*
 * Draws one line of text into a tightly sized ARGB bitmap, using a font, colour and size taken
 * from resources.
 */
package com.mj.callapp.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

object TextBitmapFactory {

    private fun dpToPx(context: Context, dp: Float) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        ).toInt()


    fun createTextBitmap(
        context: Context,
        text: String,
        textSizeDp: Int,
        @ColorRes colorRes: Int,
        bold: Boolean,
        alignRight: Boolean,
        fontRes: Int
    ): Bitmap {
        var textSize = dpToPx(context, textSizeDp.toFloat())
        val typeface = ResourcesCompat.getFont(context, fontRes)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
            color = ContextCompat.getColor(context, colorRes)
            style = Paint.Style.FILL
            setTypeface(typeface)
            setTextSize(textSize.toFloat())
            isFakeBoldText = bold
        }

        // The margin is a tenth of the pixel size. For example, 20 dp at density 2 gives 40 px, a
        // margin of 4, a height of 48, and a width of the measured text plus 8.
        var xOffset = textSize / 10
        val width = (paint.measureText(text) + xOffset * 2).toInt()
        val height = xOffset * 2 + textSize
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        // Right alignment anchors the text at width minus the margin and moves the baseline up to
        // size / 1.3, so 40 px becomes 30.
        if (alignRight) {
            paint.textAlign = Paint.Align.RIGHT
            xOffset = width - xOffset
            textSize = (textSize / 1.3).toInt()
        }

        canvas.drawText(text, xOffset.toFloat(), textSize.toFloat(), paint)

        return bitmap
    }
}
