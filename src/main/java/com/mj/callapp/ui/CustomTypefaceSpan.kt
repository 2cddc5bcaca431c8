/*
 * Applies one fixed typeface to spanned text, with subpixel rendering, for both drawing and
 * measuring.
 */
package com.mj.callapp.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(newType: Typeface) : MetricAffectingSpan() {
    private val typeface: Typeface = newType

    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = typeface
        tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
    }

    /**
     * Measuring with the same typeface keeps the laid-out widths matching the drawn text.
     */
    override fun updateMeasureState(p: TextPaint) {
        p.typeface = typeface
        p.flags = p.flags or Paint.SUBPIXEL_TEXT_FLAG
    }
}
