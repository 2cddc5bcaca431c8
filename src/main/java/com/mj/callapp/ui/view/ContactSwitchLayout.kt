/*
 * Lays out two children side by side: child 0, the search container, on the left and child 1, a
 * ContactSwitch, on the right. The switch's width is driven by its modeShift value between 0 and
 * 1. At 0 the switch is twice its measured height wide. At 1 it spans the whole content width, and
 * the search container is squeezed to zero width and faded out. setMiniMode runs a 200 ms animator
 * that moves modeShift between those ends, and every animation frame re-runs measurement and
 * layout so the split point follows the value.
 */
package com.mj.callapp.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.AttrRes
import com.mj.callapp.AppResources
import kotlin.math.max
import kotlin.math.roundToInt

@SuppressLint("LogNotTimber")
class ContactSwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleRes: Int = -1,
) : ViewGroup(context, attrs, defStyleRes) {

    private val TAG = "ContactSwitchLayout"

    private lateinit var contactSwitch: ContactSwitch
    private lateinit var searchContainer: View

    private var pLeft: Int = 0
    private var pTop: Int = 0
    private var pRight: Int = 0
    private var pBottom: Int = 0
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0

    /**
     * Each frame writes the animated fraction into the switch and requests layout on both this
     * view and the search container, because onMeasure and onLayout both derive the split from
     * modeShift; without the relayout the children would keep their old bounds until some other
     * pass ran.
     */
    private val modeAnimator = ValueAnimator
        .ofFloat(0.0f, 1.0f)
        .apply {
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                contactSwitch.apply {
                    modeShift = animation.animatedValue as Float
                }
                searchContainer.requestLayout()
                invalidate()
                requestLayout()
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, AppResources.Styleable.ContactSwitchLayout, defStyleRes, 0)
        a.recycle()
    }


    private fun getMode(mode: Int): String {
        return when (mode) {
            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED $mode"
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.AT_MOST -> "AT_MOST"
            else -> "UNSPECIFIED $mode"
        }
    }

    /**
     * True only while modeShift lies strictly between 0.01 and 0.99, which setMiniMode treats as
     * an animation still in progress.
     */
    private fun isShifting(): Boolean {
        return if (contactSwitch.modeShift > 0.01 && contactSwitch.modeShift < 0.99)
            true
        else
            false
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Children inflated from XML get this class's LayoutParams, which extend MarginLayoutParams as
     * measureChildWithMargins in onMeasure expects.
     */
    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Fixes the child order the rest of the class relies on: child 0 is the search container and
     * child 1 must be a ContactSwitch, or the cast throws. Both lateinit fields stay unset until
     * this runs, so the animator, onMeasure and onLayout can't work before inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        searchContainer = getChildAt(0)
        contactSwitch = getChildAt(1) as ContactSwitch
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Log.d(TAG, "onLayout $changed [$l $t; $r $b] => ${r - l} x ${b - t}")

        /**
         * Layout child views
         */
        var contactSwitchWidth: Int = 0

        if (contactSwitch.visibility != GONE) {
            // Same width formula as in onMeasure. Example: measuredHeight 48, contentWidth 1000
            // and modeShift 0.5 give 96 + round(0.5 * 904) = 548.
            contactSwitchWidth = contactSwitch.measuredHeight * 2 + (contactSwitch.modeShift * (contentWidth - contactSwitch.measuredHeight * 2)).roundToInt()
        }
        Log.d(TAG, "onLayout contactSwitchWidth=$contactSwitchWidth")

        // Split point between the two children; with pLeft 0 and the numbers above it is 452, so
        // the switch takes the right 548 px.
        val middle = pLeft + contentWidth - contactSwitchWidth

        Log.d(TAG, "onLayout middle=$middle")

        /**
         * Search area layout
         */

        searchContainer.apply {
            // Fades the search container as the switch widens: modeShift 0 gives alpha 1, 0.5
            // gives 0.5, 0.9 gives 0.2 and 1 gives 0.
            alpha = f(1.0f - contactSwitch.modeShift)
            layout(
                pLeft,
                pTop,
                middle,
                pTop + contentHeight
            )
        }

        Log.d(TAG, "onLayout contactSwitchWidth=$contactSwitchWidth")



        /**
         * contact switch area layout
         */

        if (contactSwitch.visibility != GONE) {
            contactSwitch.layout(
                middle,
                pTop,
                pLeft + contentWidth,
                pTop + contentHeight
            )
        }

    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        Log.d(TAG, "onMeasure()")
        // Padding is cached because onLayout positions both children from these fields and from
        // contentWidth and contentHeight rather than reading padding again.
        pLeft = paddingLeft
        pTop = paddingTop
        pRight = paddingRight
        pBottom = paddingBottom

        // Uses the sizes from the incoming specs, not the view's size from the previous layout pass.
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - pLeft - pRight
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - pTop - pBottom



        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // Measure the contact switch
        val contactSwitchWidth: Int

        val contactSwitchHeight: Int
        var childState = 0
        measureChildWithMargins(
            contactSwitch,
            widthMeasureSpec,
            0,
            heightMeasureSpec,
            0
        )
        contactSwitchWidth = contactSwitch.measuredWidth
        contactSwitchHeight =
            max(0, contactSwitch.measuredHeight)
        childState = combineMeasuredStates(childState, contactSwitch.measuredState)

        /** Width taken by the contact switch, left out of the search container's measurement
         */

        val maxContactSwitchWidth = if (contactSwitch.visibility != GONE) {
            contactSwitch.measuredHeight * 2 + (contactSwitch.modeShift * (contentWidth - contactSwitch.measuredHeight * 2)).roundToInt()
        } else {
            0
        }

        measureChildWithMargins(
            searchContainer,
            widthMeasureSpec,
            maxContactSwitchWidth,
            heightMeasureSpec,
            0
        )
        val searchContainerWidth = searchContainer.measuredWidth
        val searchContainerHeight =
            searchContainer.measuredHeight
        childState = combineMeasuredStates(childState, searchContainer.measuredState)


        var maxWidth = 0
        var maxHeight = 0

        /**
         * Compute the size of the layout
         */

        val measuredWidth = maxWidth + contactSwitchWidth + searchContainerWidth
        maxHeight = Math.max(maxHeight, contactSwitchHeight)
        maxHeight =
            Math.max(maxHeight, searchContainerHeight)

        // Height is the taller child's height; for the height call the combined child state is
        // shifted left by 16, the height-state position resolveSizeAndState expects.
        setMeasuredDimension(
            resolveSizeAndState(
                measuredWidth,
                widthMeasureSpec,
                childState
            ),
            resolveSizeAndState(
                maxHeight,
                heightMeasureSpec,
                childState shl 16
            )
        )

    }

    /**
     * Passing true animates modeShift toward 0 (narrow switch, visible search) by reversing the
     * animator; passing false animates toward 1 by starting it. Calls made mid-animation, or
     * asking for the state already reached, are ignored: setMiniMode(true) at modeShift 1
     * reverses, and a second call during that reverse does nothing.
     */
    fun setMiniMode(isMiniMode: Boolean) {
        Log.d(TAG, "setIsMiniMode() $isMiniMode")

        if (isShifting()) return
        if (contactSwitch.modeShift > 0.99 && !isMiniMode) return
        if (contactSwitch.modeShift < 0.01 && isMiniMode) return
        if (contactSwitch.modeShift > 0.99) {
            modeAnimator.reverse()
        } else if (contactSwitch.modeShift < 0.01) {
            modeAnimator.start()
        }
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(p)
    }

    // Piecewise curve used to fade the search container while the switch shifts
    fun f(fraction: Float): Float =
        when {
            // Rises from 0 to 0.5 over the first quarter, holds 0.5 through the middle half and
            // rises from 0.5 to 1 over the last quarter; for example f(0.1) = 0.2 and f(0.9) =
            // 0.8.
            fraction < 0.25f -> (2 * fraction)
            fraction < 0.75f -> 0.5f
            else -> (2 * fraction) - 1.0f
        }

    /**
     * This group doesn't scroll, so children show their pressed state at once instead of after the
     * tap delay.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    class LayoutParams : MarginLayoutParams {

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, AppResources.Styleable.ContactSwitchLayout_Layout)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
