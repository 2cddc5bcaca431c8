/*
 * Draws a two-position sliding switch as a custom View that stores its checked state as a float
 * thumb position rather than a boolean. setChecked runs a ValueAnimator forward or back; each
 * frame updates switchShift and redraws, and the listener is notified once an end is reached,
 * while isChecked only reads whether the position is past halfway. onDraw paints a rounded track,
 * then labels and icons for the uncovered half, then the sliding thumb, then labels and icons on
 * the thumb, cross-fading each pair by switchShift. modeShift blends between a compact icon layout
 * and a wider text layout, scaling both the content width and the opacity of icons versus text.
 * Label widths are cached at construction, and onDraw relies on miniWidth and maxiWidth set in
 * onMeasure.
 */
package com.mj.callapp.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewDebug
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import com.mj.callapp.R
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Checkable view whose checked state follows the thumb position; taps on the half opposite the
 * thumb and setChecked calls both animate the thumb instead of moving it at once.
 */
@SuppressLint("LogNotTimber")
@StabilityInferred(parameters = 0)
class ContactSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = -1) : View(context, attrs, defStyleAttr), Checkable {

    private val TAG = "ContactSwitch"

    /**
     * Fill for the full-width rounded track, colored from bgColor in
     * invalidateTextPaintAndMeasurements.
     */
    private val bgPaint= Paint()
    /**
     * Fill for the half-width thumb, colored from fgColor.
     */
    private val fgPaint= Paint()
    private var textOn: String
    private var textOff: String

    @ColorInt
    private var bgColor: Int = 0
    @ColorInt
    private var fgColor: Int = 0
    @ColorInt
    private var textOnColor: Int = 0
    @ColorInt
    private var textOffColor: Int = 0

    /**
     * Zero means no attribute was given; onDraw then sets it once to 75% of the content height.
     */
    private var textFontSize: Float = 0F
    /**
     * Icons drawn on the thumb; mutate() keeps the per-frame alpha and bounds changes from
     * reaching other users of the same drawable resource.
     */
    private val iconOnInFg: Drawable
    private val iconOffInFg: Drawable
    /**
     * Icons for the uncovered half, built as separate instances from the thumb icons' constant
     * state so each copy keeps its own bounds and alpha within the same frame.
     */
    private val iconOnInBg: Drawable
    private val iconOffInBg: Drawable

    // todo: should be Text at all? get drawable?
    private val textOnView: TextView
    /**
     * Label views never attached to this view; drawViewOnCanvas lays them out and paints them by
     * hand.
     */
    private val textOffView: TextView
    /**
     * Unconstrained label widths, cached for onMeasure and for the label centering math.
     */
    private var textOnWidth: Int = 0
    private var textOffWidth: Int = 0

    /**
     * Receives the new state only after the thumb settles at an end, not at the moment setChecked
     * is called.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: ContactSwitch, checked: Boolean)
    }

    /**
     * Drives switchShift from 0 to 1 when started and back toward 0 when reversed, with a 500 ms
     * ease-in-out curve.
     */
    private val switchAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 500
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            // The first frame of a start from rest repeats the end the thumb rests at: no change
            val moved = switchShift != it.animatedValue as Float
            switchShift = it.animatedValue as Float
            invalidate()
            // Notify only once the animation has moved to either end
            if (moved && (switchShift == 0f || switchShift == 1f)) {
                // Set during the callback so a setChecked call made from the listener returns
                // before it touches the animator.
                isCheckBroadcasting = true
                onCheckedChangeListener?.run {
                    Log.d(TAG, "setChecked notify about checked=$isChecked")
                    onCheckedChanged(this@ContactSwitch, isChecked)
                }
                isCheckBroadcasting = false
            }
        }
    }

    var onCheckedChangeListener: OnCheckedChangeListener? = null
    private var isCheckBroadcasting: Boolean = false

    /**
     * Side of a square that holds the larger icon at 75% of its size; for example, a 48 px icon
     * gives 48 / 0.75 = 64 px.
     */
    private val intrinsicHeight: Int
    private val intrinsicWidth: Int

    /**
     * Content bounds refreshed on every draw; pLeft also carries the centering offset of the text
     * layout.
     */
    private var pLeft: Float = 0f
    private var pTop: Float = 0f
    private var pRight: Float = 0f
    private var pBottom: Float = 0f

    private var contentHeight: Float = 0f
    private var contentWidth: Float = 0f

    /**
     * Thumb position: 0 puts it on the left half and 1 on the right half; only animator frames
     * write it.
     */
    private var switchShift: Float = 0f
    /**
     * Blend between the icon layout (0) and the text layout (1); setting it does not itself redraw
     * or remeasure the view.
     */
    var modeShift: Float = 0f
    /**
     * Content widths for modeShift 0 and 1, set in onMeasure and interpolated in onDraw.
     */
    private var miniWidth: Float = 0f
    private var maxiWidth: Float = 0f

    init {
        // Reads XML attributes with defStyleAttr as the default style; the array is recycled only
        // after every value has been read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ContactSwitch, defStyleAttr, 0)

        textOn = a.getString(R.styleable.ContactSwitch_textOn) ?: "[Device]"
        textOff = a.getString(R.styleable.ContactSwitch_textOff) ?: "[!magicJack!!!]"
        // Fallback colors apply when the layout leaves an attribute out.
        bgColor = a.getColor(R.styleable.ContactSwitch_bgColor, 0xffff0000.toInt())
        fgColor = a.getColor(R.styleable.ContactSwitch_fgColor, 0xff00ff00.toInt())
        textOnColor = a.getColor(R.styleable.ContactSwitch_textOnColor, 0xffffffff.toInt())
        textOffColor = a.getColor(R.styleable.ContactSwitch_textOffColor, 0xffffffff.toInt())
        textFontSize = a.getDimensionPixelSize(R.styleable.ContactSwitch_textFontSize, 0).toFloat()

        // A missing or unresolvable drawable falls back to a solid yellow fill.
        iconOnInFg =
            if (a.hasValue(R.styleable.ContactSwitch_iconOnInFg)) a.getDrawable(R.styleable.ContactSwitch_iconOnInFg)?.mutate()
                ?: ColorDrawable(Color.YELLOW)
            else ColorDrawable(Color.YELLOW)
        iconOffInFg =
            if (a.hasValue(R.styleable.ContactSwitch_iconOffInFg)) a.getDrawable(R.styleable.ContactSwitch_iconOffInFg)?.mutate()
                ?: ColorDrawable(Color.YELLOW)
            else ColorDrawable(Color.YELLOW)

        iconOnInBg = iconOnInFg.constantState?.newDrawable()?.mutate() ?: ColorDrawable(Color.YELLOW)
        iconOffInBg = iconOffInFg.constantState?.newDrawable()?.mutate() ?: ColorDrawable(Color.YELLOW)

        a.recycle()

        textOnView = TextView(context)
        textOffView = TextView(context)

        intrinsicHeight =
            Math.max(iconOnInFg.intrinsicHeight, iconOffInFg.intrinsicHeight).let { nativeHeight ->
                (nativeHeight / 0.75).roundToInt()
            }
        intrinsicWidth =
            Math.max(iconOnInFg.intrinsicWidth, iconOffInFg.intrinsicWidth).let { nativeWidth ->
                (nativeWidth / 0.75).roundToInt()
            }
        // Label widths must be known before the first onMeasure, which sizes the text layout from
        // them.
        invalidateTextPaintAndMeasurements()
    }

    @ViewDebug.ExportedProperty
    override fun isChecked(): Boolean {
        return switchShift > 0.5
    }

    /**
     * Measures the view unconstrained, lays it out at the origin, then draws it with the canvas
     * shifted so its left edge sits at left and its vertical center at centerY; save and restore
     * keep the shift out of later draws.
     */
    private fun drawViewOnCanvas(view: View?, canvas: Canvas, left: Float, centerY: Float) {
        if (view == null) {
            return
        }

        val measures = measureView(view)
        view.layout(0, 0, measures.first, measures.second)
        canvas.apply {
            save()
            translate(left, centerY - measures.second / 2)
            view.draw(canvas)
            restore()
        }
    }

    /**
     * Compares the whole argument with the mode constants, so it expects a bare mode from
     * MeasureSpec.getMode; any other value reads as UNSPECIFIED.
     */
    private fun getMode(measureSpec: Int): String {
        return when (measureSpec) {
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
            MeasureSpec.AT_MOST -> "AT_MOST"
            else -> "UNSPECIFIED"
        }
    }

    /**
     * Caches both label widths and applies the paint colors; a measuring failure is logged, and
     * any width not yet measured keeps its earlier value.
     */
    private fun invalidateTextPaintAndMeasurements() {
        try {
            textOnView.text = textOn
            textOnWidth = measureView(textOnView).first
            textOffView.text = textOff
            textOffWidth = measureView(textOffView).first
        } catch (e: Exception) {
            Log.e(TAG, "invalidateTextPaintAndMeasurements error")
        }

        bgPaint.color = bgColor
        fgPaint.color = fgColor
        // These text colors are replaced on every draw by the alpha-blended label colors.
        textOnView.setTextColor(Color.BLACK)
        textOffView.setTextColor(Color.WHITE)
    }

    private fun isTouchOnLeftSide(event: MotionEvent): Boolean {
        // Splits at the middle of the content area as last drawn, so in text mode it includes the
        // centering offset held in pLeft.
        return event.x < pLeft + contentWidth / 2
    }

    /**
     * Returns (width, height) from an unconstrained measure, or (0, 0) for null.
     */
    private fun measureView(view: View?): Pair<Int, Int> {
        if (view == null) {
            return (0 to 0)
        }
        // A view without layout params needs a parent before it can be measured
        if (view.layoutParams == null) {
            // After addView the view holds default layout params, so later calls skip the
            // wrapping.
            FrameLayout(context).addView(view)
        }

        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        return (view.measuredWidth to view.measuredHeight)
    }

    /**
     * The corner radius is half the shorter side, which gives fully rounded ends; for example, 128
     * x 64 content gives a 32 px radius.
     */
    private fun onDrawBackground(canvas: Canvas) {
        val measure = min(contentHeight, contentWidth)
        canvas.drawRoundRect(
            pLeft, pTop,
            pLeft + contentWidth, pTop + contentHeight,
            measure / 2, measure / 2,
            bgPaint
        )
    }

    /**
     * Centers a square icon, 70% of the content height, in the half the thumb does not cover: at
     * switchShift 0 its center sits at three quarters of the width, and at 1 at one quarter.
     */
    private fun onDrawIconInBg(canvas: Canvas) {
        val iconWidth = contentHeight * 0.7
        val iconHeight = contentHeight * 0.7
        val leftOnCircleDest =
            pLeft + contentWidth / 2 + contentWidth / 4 - iconWidth / 2 - contentWidth * switchShift / 2
        val topOnCircleDest =
            pTop +
                    contentHeight / 2 -
                    iconHeight / 2
        val leftOffCircleDest = leftOnCircleDest
        val topOffCircleDest = topOnCircleDest

        iconOnInBg.setBounds(
            leftOnCircleDest.toInt(),
            topOnCircleDest.toInt(),
            (leftOnCircleDest + iconWidth).toInt(),
            (topOnCircleDest + iconHeight).toInt()
        )

        iconOffInBg.setBounds(
            leftOffCircleDest.toInt(),
            topOffCircleDest.toInt(),
            (leftOffCircleDest + iconWidth).toInt(),
            (topOffCircleDest + iconHeight).toInt()
        )
        // Cross-fades by position, then fades both icons out as modeShift nears 1 so the labels
        // can take their place.
        iconOnInBg.alpha = (255f * switchShift * (1 - modeShift)).toInt()
        iconOffInBg.alpha = (255f * (1f - switchShift) * (1 - modeShift)).toInt()

        iconOnInBg.draw(canvas)
        iconOffInBg.draw(canvas)
    }

    /**
     * Centers the icon on the thumb, whose center lies at pLeft + contentWidth/4 +
     * contentWidth*switchShift/2; for example, width 128 and switchShift 1 put it 96 px from
     * pLeft.
     */
    private fun onDrawIconInFg(canvas: Canvas) {
        val iconWidth = contentHeight * 0.7
        val iconHeight = contentHeight * 0.7
        val leftOnCircleDest = pLeft + contentWidth / 4 - iconWidth / 2 + contentWidth * switchShift / 2
        val topOnCircleDest =
            pTop +
                    contentHeight / 2 -
                    iconHeight / 2
        val leftOffCircleDest = leftOnCircleDest
        val topOffCircleDest = topOnCircleDest

        iconOnInFg.setBounds(
            leftOnCircleDest.toInt(),
            topOnCircleDest.toInt(),
            (leftOnCircleDest + iconWidth).toInt(),
            (topOnCircleDest + iconHeight).toInt()
        )
        iconOffInFg.setBounds(
            leftOffCircleDest.toInt(),
            topOffCircleDest.toInt(),
            (leftOffCircleDest + iconWidth).toInt(),
            (topOffCircleDest + iconHeight).toInt()
        )
        // Pairs the opposite way from the uncovered-half icons: at switchShift 0 the first icon
        // shows on the thumb and the second shows in the uncovered half.
        iconOnInFg.alpha = (255f * (1f - switchShift) * (1 - modeShift)).toInt()
        iconOffInFg.alpha = (255f * switchShift * (1 - modeShift)).toInt()

        iconOnInFg.draw(canvas)
        iconOffInFg.draw(canvas)
    }

    /**
     * The thumb spans half the content width and slides right by switchShift times half the width;
     * with width 128 it covers 0–64 at 0 and 64–128 at 1, relative to pLeft.
     */
    private fun onDrawSwitch(canvas: Canvas) {
        val measure = min(contentHeight, contentWidth)
        canvas.drawRoundRect(
            pLeft + contentWidth * switchShift / 2,
            pTop,
            pLeft + contentWidth / 2 + contentWidth * switchShift / 2,
            pTop + contentHeight,
            measure / 2,
            measure / 2,
            fgPaint
        )
    }

    /**
     * Labels are centered in the uncovered half, each placed at the half's center minus half its
     * own width, and they fade in with modeShift.
     */
    private fun onDrawTextInBg(canvas: Canvas) {
        val leftOnCircleStart = pLeft + contentWidth / 2
        val leftOnCircleDest = leftOnCircleStart + contentWidth / 4 - textOnWidth / 2f
        val leftOffCircleStart = pLeft + contentWidth / 2
        val leftOffCircleDest =
            leftOffCircleStart + contentWidth / 4 - textOffWidth / 2f - contentWidth * switchShift / 2
        val topOnCircleDest =
            pTop + contentHeight / 2
        val topOffCircleDest =
            pTop + contentHeight / 2

        val colorOnCircle = Color.argb(
            (255f * switchShift * modeShift).toInt(),
            Color.red(textOnColor),
            Color.green(textOnColor),
            Color.blue(textOnColor)
        )
        val colorOffCircle = Color.argb(
            (255f * (1f - switchShift) * modeShift).toInt(),
            Color.red(textOffColor),
            Color.green(textOffColor),
            Color.blue(textOffColor)
        )

        textOnView.setTextColor(colorOnCircle)
        textOffView.setTextColor(colorOffCircle)

        // The first label has the slide subtracted here, while the second already includes it in
        // its destination; both end up centered in the same half.
        drawViewOnCanvas(textOnView, canvas, leftOnCircleDest - contentWidth * switchShift / 2, topOnCircleDest)
        drawViewOnCanvas(textOffView, canvas, leftOffCircleDest, topOffCircleDest)
    }

    /**
     * Labels are centered on the thumb and move right with it; their alphas pair the same way as
     * the thumb icons.
     */
    private fun onDrawTextInFg(canvas: Canvas) {
        val leftOnCircleStart = pLeft
        val leftOnCircleDest = leftOnCircleStart + contentWidth / 4 - textOnWidth / 2f
        val leftOffCircleStart = pLeft
        val leftOffCircleDest =
            leftOffCircleStart + contentWidth / 4 - textOffWidth / 2f + contentWidth * switchShift / 2
        val topOnCircleDest =
            pTop + contentHeight / 2
        val topOffCircleDest =
            pTop + contentHeight / 2

        val colorOnCircle =
            Color.argb(
                (255f * (1f - switchShift) * modeShift).toInt(),
                Color.red(textOnColor),
                Color.green(textOnColor),
                Color.blue(textOnColor)
            )
        val colorOffCircle =
            Color.argb(
                (255f * switchShift * modeShift).toInt(),
                Color.red(textOffColor),
                Color.green(textOffColor),
                Color.blue(textOffColor)
            )

        textOnView.setTextColor(colorOnCircle)
        textOffView.setTextColor(colorOffCircle)

        drawViewOnCanvas(
            textOnView,
            canvas,
            leftOnCircleDest + contentWidth * switchShift / 2,
            topOnCircleDest
        )
        drawViewOnCanvas(textOffView, canvas, leftOffCircleDest, topOffCircleDest)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pLeft = paddingLeft.toFloat()
        pTop = paddingTop.toFloat()
        pRight = paddingRight.toFloat()
        pBottom = paddingBottom.toFloat()

        // Only contentHeight keeps this value; contentWidth is replaced below by the mode
        // interpolation.
        contentWidth = width - pLeft - pRight
        contentHeight = height - pTop - pBottom

        // Centers the text layout in the free width in proportion to modeShift; for example, 400
        // px free, maxiWidth 328 and modeShift 1 shift pLeft by 36, while modeShift 0 keeps it
        // left-aligned.
        pLeft += (width - paddingLeft - paddingRight - maxiWidth) / 2 * modeShift
        // For example, miniWidth 128, maxiWidth 328 and modeShift 0.5 give 228.
        contentWidth = miniWidth + (maxiWidth - miniWidth) * modeShift

        if (textFontSize == 0F) {
            textFontSize = contentHeight * 0.75f
        }

        // Painting order sets the layering: track first, then labels and icons of the uncovered
        // half, then the thumb over them, then the thumb's own labels and icons on top.
        onDrawBackground(canvas)
        onDrawTextInBg(canvas)
        onDrawIconInBg(canvas)
        onDrawSwitch(canvas)
        onDrawTextInFg(canvas)
        onDrawIconInFg(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.d(TAG, "onMeasure()")
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // For example, 48 px icons give an intrinsic size of 64 and a miniWidth of 128, and labels
        // of 100 and 80 px give a maxiWidth of 328.
        val maxIntrinsic = Math.max(intrinsicHeight, intrinsicWidth)
        miniWidth = (maxIntrinsic * 2).toFloat()
        maxiWidth = miniWidth + Math.max(textOnWidth, textOffWidth) * 2.toFloat()

        // Width grows with modeShift toward the text layout; at 0.5 the example above asks for 228
        // plus padding and the suggested minimum.
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight +
                miniWidth + Math.max(textOnWidth, textOffWidth) * 2 * modeShift

        val desiredHeight = (suggestedMinimumHeight + paddingTop
                + paddingBottom
                + maxIntrinsic)

        // resolveSize uses an EXACTLY size as given and caps the desired size at an AT_MOST limit.
        val width = resolveSize(desiredWidth.roundToInt(), widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        Log.d(TAG, "onMeasure() wxh=${width} x $height")
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d(TAG, "onTouchEvent() : ${event.action}")
        // Only the release acts; down and move events are still consumed by returning true.
        if (event.action == MotionEvent.ACTION_UP) {
            val isLeft = isTouchOnLeftSide(event)
            // A tap on the half the thumb already occupies does nothing.
            if (isLeft && switchShift <= 0.5f) {
                return true
            }
            if (!isLeft && switchShift >= 0.5f) {
                return true
            }
            // Taps during an animation, while the thumb sits between 0.01 and 0.99, are ignored.
            if (switchShift > 0.99) {
                isChecked = false
                performClick()
            } else if (switchShift < 0.01) {
                isChecked = true
                performClick()
            }
        }
        return true
    }

    /**
     * Compares against the position-based state, so a call that matches the half the thumb is in
     * is ignored.
     */
    override fun setChecked(checked: Boolean) {
        Log.d(TAG, "setChecked $checked (was: $isChecked")
        if (isChecked == checked) {
            return
        }
        refreshDrawableState()
        // Inside the listener callback the animator is left alone, so a listener cannot restart
        // the switch.
        if (isCheckBroadcasting) {
            return
        }

        // start() runs the thumb forward to checked; reverse() runs it back toward 0.
        if (checked) {
            switchAnimator.start()
        } else {
            switchAnimator.reverse()
        }
    }

    override fun toggle() {
        // Goes through setChecked, so a toggle animates and notifies the same way a tap does.
        isChecked = !isChecked
    }
}
