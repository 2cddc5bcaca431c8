/*
 * An EditText that shrinks its font so the current text fits inside its measured content area.
 * Size changes, text edits and line-limit changes call refit, which binary-searches pixel sizes
 * between the minimum and the requested size. Each candidate size is checked with sizeTester, and
 * the result is applied through the superclass setter. Results are cached per text length until a
 * size, line or dimension change clears the cache.
 */
package com.mj.callapp.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

class AutoFitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {


    /**
     * measure returns a negative value when text at suggestedSize fits availableSpace and a
     * positive one when it does not; a zero result would end the search at once.
     */
    private interface SizeTester {
        fun measure(suggestedSize: Int, availableSpace: RectF?): Int
    }


    /**
     * Copy of the view's paint, so measuring can change its textSize without touching the paint
     * used for drawing.
     */
    private var textPaint: TextPaint? = TextPaint(paint)

    /**
     * Holds sp until init converts it to pixels; at a scaled density of 2, for example, 12 becomes
     * 24 px.
     */
    private var minTextSize = 12f
    /**
     * Requested size in pixels; the search tries sizes only up to one below it.
     */
    private var textSize = 0f
    /**
     * False while the superclass constructor runs, so refits triggered from there return without
     * fitting.
     */
    private var initialized = false

    private var maxLines = 0
    private var lineSpacingMultiplier = 1.0f
    private var lineSpacingAdd = 0.0f
    private var availableWidth = 0
    /**
     * Left and top stay 0, so once measureBounds is moved to the origin, contains compares only
     * width and height.
     */
    private val textBounds = RectF()

    /**
     * Maps text length to fitted size; SparseIntArray returns 0 for a missing key, so 0 means not
     * yet computed.
     */
    private val sizeCache = SparseIntArray()
    private var cacheEnabled = true


    /**
     * Needs measured dimensions; before the first layout the width is zero and it returns without
     * changing the size.
     */
    private fun autoFit() {
        if (initialized.not()) return

        val minTextSize = Math.round(this.minTextSize)
        val heightLimit =
            (measuredHeight - compoundPaddingBottom - compoundPaddingTop)

        val width = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        availableWidth = width
        if (availableWidth <= 0) return

        textBounds.right = availableWidth.toFloat()
        textBounds.bottom = heightLimit.toFloat()
        // Calls the superclass setter directly, because the overrides here would replace textSize
        // with the fitted value and clear the cache.
        super.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            findCachedTextSize(minTextSize, textSize.toInt(), sizeTester, textBounds).toFloat()
        )
    }

    /**
     * Searches start through end - 1. Example: start 12, end 40 gives low 12, high 39, first mid
     * 25; if 25 fits, lastBest becomes 12 and low 26, otherwise high and lastBest become 24. The
     * loop stops when low passes high and returns lastBest.
     */
    private fun binarySearchTextSize(
        start: Int,
        end: Int,
        tester: SizeTester,
        availableSpace: RectF
    ): Int {
        var low = start
        var high = end - 1
        var lastBest = start
        while (low <= high) {
            // The unsigned shift halves the sum even if the addition overflows into the sign bit.
            val mid = low + high ushr 1
            val result = tester.measure(mid, availableSpace)
            when {
                result < 0 -> {
                    lastBest = low
                    low = mid + 1
                }
                result > 0 -> {
                    high = mid - 1
                    lastBest = high
                }
                else -> return mid
            }
        }
        return lastBest
    }


    private fun findCachedTextSize(
        minTextSize: Int, high: Int, tester: SizeTester,
        availableSpace: RectF
    ): Int {
        if (cacheEnabled) {
            val text: String = this.text.toString()

            val key: Int = text.length
            // Keyed by length alone, so any text of the same length reuses this size until the
            // cache is cleared.
            var size = sizeCache[key]

            if (size != 0) return size

            size = binarySearchTextSize(minTextSize, high, tester, availableSpace)
            sizeCache.put(key, size)
            return size
        } else {
            return binarySearchTextSize(minTextSize, high, tester, availableSpace)
        }
    }

    /**
     * Reads the view's current text, line limit, spacing and availableWidth on every measurement.
     */
    private val sizeTester = object : SizeTester {
        val measureBounds = RectF()
        override fun measure(suggestedSize: Int, availableSpace: RectF?): Int {
            if (textPaint == null) {
                textPaint = TextPaint(paint)
            }
            val textPaint: TextPaint = this@AutoFitEditText.textPaint!!
            textPaint.textSize = suggestedSize.toFloat()

            val text = this@AutoFitEditText.text.toString()
            val singleLine: Boolean = maxLines == 1
            // A single line is measured as one unwrapped run: its height is the font spacing and
            // its width the advance of the whole string.
            if (singleLine) {
                measureBounds.bottom = textPaint.fontSpacing
                measureBounds.right =
                    textPaint.measureText(this@AutoFitEditText.text.toString())
            } else {
                // Otherwise the text is wrapped at availableWidth with the stored spacing; API 23
                // and later use the builder, older releases the constructor.
                val layout: StaticLayout =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val layoutBuilder: StaticLayout.Builder =
                            StaticLayout.Builder.obtain(
                                text,
                                0,
                                text.length,
                                textPaint,
                                availableWidth
                            )
                                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                                .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
                                .setIncludePad(true)
                        layoutBuilder.build()
                    } else {
                        StaticLayout(
                            text,
                            textPaint,
                            availableWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            lineSpacingMultiplier,
                            lineSpacingAdd,
                            true
                        )
                    }

                // Return early if we have more lines
                if (getMaxLines() != -1 && layout.lineCount > getMaxLines()) return 1
                measureBounds.bottom = layout.height.toFloat()
                // Width is the widest wrapped line, or 0 when the layout has no lines.
                val maxWidth = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it).toInt() }
                measureBounds.right = maxWidth?.toFloat() ?: 0f
            }

            measureBounds.offsetTo(0f, 0f)
            if (availableSpace != null && availableSpace.contains(measureBounds)) {
                // May be too small, need to check
                return -1
            }
            // Too big, can conclude
            return 1
        }
    }

    private fun refit() {
        autoFit()
    }

    companion object {
        private const val NO_LINE_LIMIT = -1
    }

    /**
     * Runs after the superclass constructor, so the size read here is the one set from attributes,
     * and it becomes the search's upper bound.
     */
    init {
        textSize = getTextSize()

        // Keep a line limit set while the superclass was being constructed
        maxLines = super.getMaxLines()
        // A limit of 0 from the superclass is treated as no limit.
        if (maxLines == 0) {
            maxLines = NO_LINE_LIMIT
        }

        minTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            minTextSize,
            resources.displayMetrics
        )
        // Set last, so refits triggered earlier in construction do nothing.
        initialized = true
    }

    /**
     * Falls back to system resources when no context is available; the cache is cleared because
     * cached sizes were bounded by the old value.
     */
    override fun setTextSize(unit: Int, size: Float) {
        val c = context
        val r: Resources = if (c == null) Resources.getSystem() else c.resources
        textSize = TypedValue.applyDimension(unit, size, r.displayMetrics)
        sizeCache.clear()
        autoFit()
    }

    override fun setTextSize(size: Float) {
        // Taken as scaled pixels and converted to pixels.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        sizeCache.clear()
        autoFit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // This checks affect inner sizing logic, just need to clear cache when it's changed
        sizeCache.clear()
        super.onSizeChanged(w, h, oldw, oldh)
        // Refits only when a dimension actually changed.
        if (w != oldw || h != oldh) refit()
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        refit()
    }


    /**
     * Stores the values used when wrapping multi-line text in sizeTester.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        lineSpacingMultiplier = mult
        lineSpacingAdd = add
    }

    /**
     * getMaxLines returns this field, so the tester checks the same limit passed here.
     */
    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        this.maxLines = maxLines
        if (initialized) sizeCache.clear()
        refit()
    }

    /**
     * Returns the tracked limit rather than the superclass value; -1 means no limit.
     */
    override fun getMaxLines(): Int {
        return maxLines
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        // Leaving single-line mode removes the limit by storing -1.
        maxLines = if (singleLine) 1 else -1
        if (initialized) sizeCache.clear()
        refit()
    }

    /**
     * The fixed line count becomes the limit the tester checks.
     */
    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLines = lines
        if (initialized) sizeCache.clear()
        refit()
    }

    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        if (initialized) sizeCache.clear()
        refit()
    }

    /**
     * Keeps the measuring paint's typeface in step with the drawn one so measured widths match.
     */
    override fun setTypeface(tf: Typeface?) {
        if (textPaint == null) {
            textPaint = TextPaint(paint)
        }
        textPaint!!.typeface = tf
        super.setTypeface(tf)
    }
}
