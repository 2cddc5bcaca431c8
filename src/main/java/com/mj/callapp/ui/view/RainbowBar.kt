/*
 * A vertical stepped slider: a rounded track sits beside one label per entry, and a gradient fill
 * grows up from the bottom to the selected step. Attributes are read once in init, which inflates
 * a checked and an unchecked label view and sizes a shared label slot to the largest entry.
 * onMeasure asks for room for max + 1 slots, and onDraw recomputes padding and content size from
 * the real view size and stores them in fields. onTouchEvent reads those fields to map a touch to
 * a step, then redraws and reports it to the listener.
 */
package com.mj.callapp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.mj.callapp.AppResources
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

@SuppressLint("LogNotTimber")
class RainbowBar : View {
    /**
     * Lets data binding set the listener through the onProgressChanged attribute, using a static
     * extension function as the adapter.
     */
    object ProgressBindingAdapter {
        @BindingAdapter("onProgressChanged")
        @JvmStatic
        fun RainbowBar.setProgressChanged(onProgressChangedListener: OnProgressChangedListener) {
            listener = onProgressChangedListener
        }

        fun interface OnProgressChangedListener {
            fun onProgressChanged(progress: Int)
        }
    }

    private val debug = true
    private val tag = "RainbowBar"
    private val bgBarPaint = Paint()
    /**
     * These are the gradient stops from the top of the content area down to the bottom, so the
     * last color is the one shown at step 1.
     */
    private val colorArray = intArrayOf(
        Color.parseColor("#0097dc"),
        Color.parseColor("#fffc00"),
        Color.parseColor("#ff0000"),
        Color.parseColor("#0a00b2"),
    )
    /**
     * Label texts from the entries attribute, drawn top to bottom with index 0 at the top.
     */
    private val entries = ArrayList<String>()

    /**
     * These are written by onDraw from the real view size and read by the draw helpers and
     * onTouchEvent, so touches before the first draw see zeros.
     */
    private var contentWidth: Float = 0f
    private var contentHeight: Float = 0f
    /**
     * This is the largest measured size over all entries in both label styles, and every label is
     * laid out in this one slot.
     */
    private var labelWidth: Float = 0f
    private var labelHeight: Float = 0f
    private var textPadding: Float = 0f
    private val barPaint = Paint()
    private var barWidth: Float = 0f
    /**
     * Both label views are reused for every entry and get their text set just before each measure
     * or draw.
     */
    private var uncheckedLabelView: View? = null
    private var uncheckedLabelTextView: TextView? = null
    private var checkedLabelView: View? = null
    private var checkedLabelTextView: TextView? = null
    private var gravity: Int = 0

    /**
     * Number of steps, which defaults to the entry count; progress runs from 1 to max, and 0 draws
     * no fill.
     */
    private var max: Int = 0
    /**
     * Assigning this directly neither redraws nor notifies the listener; only touch input does
     * both.
     */
    var progress: Int = 0

    private var listener: ProgressBindingAdapter.OnProgressChangedListener? = null
    fun setOnProgressChangedListener(onProgressChangedListener: ProgressBindingAdapter.OnProgressChangedListener) {
        listener = onProgressChangedListener
    }

    // padding
    private var pLeft: Float = 0f
    private var pTop: Float = 0f
    private var pRight: Float = 0f
    private var pBottom: Float = 0f

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Uses the system display density rather than the view's own resources, for example 1 dp at
     * density 2.75 gives 2.75 px.
     */
    private fun dpToPx(dp: Int): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return dp * displayMetrics.density
    }

    /**
     * Lays the view out at its natural width and the shared label height, then draws it shifted so
     * its vertical centre lands on startY.
     */
    private fun drawViewOnCanvas(view: View?, canvas: Canvas, startX: Float, startY: Float) {
        if (view == null)
            return

        view.layout(0, 0, measureView(view).first, labelHeight.toInt())
        canvas.save()
        canvas.translate(startX, startY - labelHeight/2)
        view.draw(canvas)
        canvas.restore()
    }

    /**
     * Reads the styled attributes, inflates the two label layouts and sizes the label slot, so
     * every later measure and draw depends on this having run.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        Log.d(tag, "init()")
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AppResources.Styleable.RainbowBar,
            defStyle,
            0
        )

        typedArray.getTextArray(AppResources.Styleable.entries)?.run {
            forEach { Log.d(tag, it.toString()) }
            entries.clear()
            entries.addAll(map { it.toString() })
        }

        // With the -1 default all bits are set, so setGravity adds nothing, and the masked value 7
        // matches no branch in onDraw, which leaves the bar at the left padding.
        setGravity(typedArray.getInt(AppResources.Styleable.gravity, -1))
        progress = typedArray.getInt(AppResources.Styleable.progress, 0)
        max = typedArray.getInt(AppResources.Styleable.max, entries.size)

        // Width of the track in pixels; when the attribute is absent it is 1 dp rounded to whole
        // pixels.
        barWidth = dpToPx(1).roundToInt().run {
            typedArray.getDimensionPixelSize(AppResources.Styleable.barWidth, this)
        }.toFloat()

        textPadding = dpToPx(1).roundToInt().run {
            typedArray.getDimensionPixelSize(AppResources.Styleable.textPadding, this)
        }.toFloat()

        val checkedLabelLayout = typedArray.getResourceId(AppResources.Styleable.checkedLabelLayout, 0)
        val uncheckedLabelLayout = typedArray.getResourceId(AppResources.Styleable.uncheckedLabelLayout, 0)
        typedArray.recycle()

        // With a parent given, inflate attaches the layout and returns that FrameLayout, so the
        // fields hold the wrapper and the label TextView is found inside it.
        uncheckedLabelView = View.inflate(context, uncheckedLabelLayout, FrameLayout(context))
        checkedLabelView = View.inflate(context, checkedLabelLayout, FrameLayout(context))
        uncheckedLabelTextView = uncheckedLabelView?.findViewById(AppResources.ViewIds.label)
        checkedLabelTextView = checkedLabelView?.findViewById(AppResources.ViewIds.label)

        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements()
    }

    /**
     * Sets each entry into both label views and keeps the running maximum width and height. The
     * values are never reset, so they only grow. Any exception is logged and swallowed, and the
     * background paint is still set afterwards.
     */
    private fun invalidateTextPaintAndMeasurements() {
        try {
            entries.forEach {
                checkedLabelTextView?.text = it
                val (checkedWidth, checkedHeight) = measureView(checkedLabelView)
                if (checkedWidth > labelWidth) {
                    labelWidth = checkedWidth.toFloat()
                }

                if (checkedHeight > labelHeight) {
                    labelHeight = checkedHeight.toFloat()
                }

                uncheckedLabelTextView?.text = it
                val (uncheckedWidth, uncheckedHeight) = measureView(uncheckedLabelView)
                if (uncheckedWidth > labelWidth) {
                    labelWidth = uncheckedWidth.toFloat()
                }

                if (uncheckedHeight > labelHeight) {
                    labelHeight = uncheckedHeight.toFloat()
                }
            }
        } catch (e: Exception) {
            Log.e(tag, "invalidateTextPaintAndMeasurements error")
        }

        bgBarPaint.color = Color.WHITE
    }

    /**
     * Both specs are UNSPECIFIED, so the result is the view's natural size; a null view gives (0,
     * 0).
     */
    private fun measureView(view: View?): Pair<Int, Int> {
        view ?: return Pair(0, 0)
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return Pair(view.measuredWidth, view.measuredHeight)

    }

    private fun getMode(mode: Int): String {
        return when (mode) {
            MeasureSpec.AT_MOST -> "AT_MOST"
            MeasureSpec.EXACTLY -> "EXACTLY"
            else -> "UNSPECIFIED"
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.d(tag, "onMeasure()")
        // These locals shadow the fields. They reserve one slot per step plus one, for example max
        // 5 with a label height of 40 and a bar width of 3 gives 6 × 40 = 240 px.
        val contentHeight = ((max + 1) * maxOf(labelHeight, barWidth)).roundToInt()
        val contentWidth = (labelWidth + barWidth).roundToInt()
        var desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight + contentWidth
        var desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom + contentHeight

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (debug) {
            Log.d(tag, "onMeasure() wm=${getMode(widthMode)} w=$widthSize")
            Log.d(tag, "onMeasure() suggested=${suggestedMinimumWidth} paddingL=$paddingLeft paddingR=$paddingRight")
            Log.d(tag, "onMeasure() hm=${getMode(heightMode)} h=$heightSize")
            Log.d(tag, "onMeasure() suggested=${suggestedMinimumHeight} paddingT=$paddingTop paddingB=${paddingBottom}")
        }

        // AT_MOST caps the desired size at the limit, EXACTLY takes the limit as given, and
        // UNSPECIFIED takes the desired size.
        val wns = when (widthMode) {
            MeasureSpec.AT_MOST -> minOf(desiredWidth, widthSize)
            MeasureSpec.EXACTLY -> widthSize
            else -> desiredWidth
        }

        val hns = when (heightMode) {
            MeasureSpec.AT_MOST -> minOf(desiredHeight, heightSize)
            MeasureSpec.EXACTLY -> heightSize
            else -> desiredHeight
        }

        Log.d(tag, "onMeasure() wxh=$wns x $hns")
        setMeasuredDimension(wns, hns)
    }

    private fun onDrawBarBg(canvas: Canvas) {
        canvas.drawRoundRect(pLeft, pTop, pLeft + barWidth, pTop + contentHeight, barWidth / 2, barWidth / 2, bgBarPaint)
    }

    /**
     * Drawn for progress 1, where the fill formula would give zero height; the dot sits at the
     * bottom in the last gradient color.
     */
    private fun onDrawOneDot(canvas: Canvas) {
        val oneDotCircleX = pLeft + barWidth / 2
        val oneDotCircleY = pTop + contentHeight - barWidth / 2
        val oneDotPaint = Paint().apply {
            color = colorArray.last()
        }
        canvas.drawCircle(oneDotCircleX, oneDotCircleY, barWidth / 2, oneDotPaint)
    }


    private fun onDrawBar(canvas: Canvas) {
        // The fill height is proportional to progress − 1 over max − 1, and the top edge
        // simplifies to pTop + contentHeight − progressHeight. For example, with contentHeight
        // 240, max 5 and progress 3, the fill spans from pTop + 120 to the bottom.
        val progressHeight = progress.minus(1) * contentHeight * 1f / (max - 1)
        val currentHeight = pTop + contentHeight - (progressHeight - barWidth) - barWidth

        // The gradient always spans the full content height, so a point keeps its color whatever
        // the progress, and null positions spread the stops evenly.
        barPaint.shader = LinearGradient(0f, pTop, 0f, pTop + contentHeight, colorArray, null, Shader.TileMode.MIRROR)
        canvas.drawRoundRect(pLeft, currentHeight, pLeft + barWidth, pTop + contentHeight, barWidth / 2, barWidth / 2, barPaint)
    }

    private fun onDrawLabels(canvas: Canvas) {
        entries.forEachIndexed { index: Int, label: String ->
            uncheckedLabelTextView?.text = label
            checkedLabelTextView?.text = label
            // Index max − progress is the checked one, since steps count upward while indices
            // count downward: with max 5, progress 5 checks the top label and progress 1 the
            // bottom one.
            val labelView = if (index == max - progress) checkedLabelView else uncheckedLabelView
            val labelStartX = pLeft + barWidth + textPadding
            // Label centres are spread evenly between the centres of the two track ends, for
            // example 60 px apart when the content height is 243, the bar width 3 and max 5.
            val labelStartY = pTop + barWidth / 2 + index.times(contentHeight - barWidth) / (max - 1)
            drawViewOnCanvas(labelView, canvas, labelStartX, labelStartY)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        pLeft = paddingLeft.toFloat()
        pTop = paddingTop.toFloat()
        pRight = paddingRight.toFloat()
        pBottom = paddingBottom.toFloat()

        // Padding and size are read here on every draw, because the gravity shift below changes
        // pLeft and must start again from the raw padding.
        contentWidth = width - pLeft - pRight
        contentHeight = height - pTop - pBottom

        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> { }
            Gravity.CENTER_HORIZONTAL -> {
                pLeft += (contentWidth - barWidth) / 2
            }
            Gravity.RIGHT -> {
                pLeft += contentWidth - barWidth
            }
        }

        onDrawBarBg(canvas)

        when (progress) {
            0 -> { }
            1 -> onDrawOneDot(canvas)
            else -> onDrawBar(canvas)
        }

        onDrawLabels(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE -> {
                val touchedY = event.y
                // One step spans contentHeight / (max − 1). A half step at the top snaps to max
                // and a half step at the bottom to 1, and anything in between is rounded. For
                // example, with a step of 60, a touch 100 px below pTop gives 5 − round(1.67) = 3.
                val progressHeight = contentHeight / (max - 1)
                val progressRange = progressHeight / 2

                var progress = when {
                    touchedY < pTop + progressRange -> max
                    touchedY > pTop + contentHeight - progressRange -> 1
                    else -> max - ((touchedY - pTop) / progressHeight).roundToInt()
                }

                // Keeps the result at 1 or more, so a touch always leaves at least the bottom step
                // selected.
                if (progress == 0) {
                    progress = 1
                }

                this.progress = progress
                postInvalidate()
                // Down, move and up all update progress and notify, so the listener can get the
                // same value more than once in a row.
                listener?.run {
                    onProgressChanged(progress)
                }
            }
        }

        // Returning true keeps the move and up events of the gesture coming to this view.
        return true
    }

    /**
     * Fills in START and TOP only when the matching bits are empty. START masked by
     * HORIZONTAL_GRAVITY_MASK equals LEFT, so the default takes the LEFT branch in onDraw.
     */
    private fun setGravity(gravity: Int) {
        var gravity = gravity

        // If no gravity is specified, gravity is START | TOP by default.
        if ((gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity = gravity or Gravity.START
        }
        if ((gravity and Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity = gravity or Gravity.TOP
        }

        // Invalidates only on a real change, and that can't happen during init, since the stored
        // value starts at 0.
        if (gravity != this.gravity) {
            invalidate()
        }

        this.gravity = gravity
    }
}
