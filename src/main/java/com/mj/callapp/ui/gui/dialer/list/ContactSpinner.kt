/*
 * Builds a spinner-like view: a header card shows the current selection, and tapping it opens a
 * PopupWindow holding a ListView that was inflated separately as listContainer. state flips
 * between ShowingListState, where the popup is closed and the header is visible, and
 * ShowingSelectedItemState, where the popup is open. Choosing a row moves that adapter's item view
 * into the header's selected container and publishes the position through itemSelected. Setup
 * order matters: init reads attributes and inflates, onFinishInflate wires the header and creates
 * the popup, and onMeasure then sizes the list and the popup, which it assumes already exists.
 * Selection requires an adapter that is both a BaseAdapter and a DialerListViewProvider.
 */
package com.mj.callapp.ui.gui.dialer.list

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.mj.callapp.AppResources
import com.mj.callapp.ui.gui.dialer.list.DialerListViewProvider as SpinnerSelectedView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ContactSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Given in pixels and applied to the popup as a float elevation.
         */
        private const val DEFAULT_ELEVATION = 20
    }

    private var backgroundColor: Int = 0
    private var selectedHeight: Int = 0
    /**
     * Caps the list height. If the attribute is absent it stays 0, and every computed height is
     * then capped to 0, which setListContainerHeight treats as wrap-content.
     */
    private var maxListHeight: Int = 0
    private var divider: Drawable? = null
    private var dividerHeight: Int = 0
    /**
     * The spinner starts closed, so the first header tap opens the popup.
     */
    private var state = SpinnerState.ShowingListState
    private var selectedItem: SelectedView? = null
    /**
     * Cached from the last onMeasure; onPopupTouch compares touch y against it to detect taps
     * below the list.
     */
    private var listHeight: Int = 0
    private var popupWindow: PopupWindow? = null
    /**
     * A PublishSubject does not replay, so subscribers see only selections made after they
     * subscribe.
     */
    private val itemSelectedSubject = PublishSubject.create<Int>()
    /**
     * inflate with attachToRoot true returns the parent, so this refers to the spinner itself,
     * with the inflated layout added as its children.
     */
    private var rootView: View
    /**
     * Never attached to the spinner; it becomes the popup's content view in setUpPopup.
     */
    private val listContainer: LinearLayout


    enum class SpinnerState {
        ShowingListState,
        ShowingSelectedItemState
    }

    /**
     * Estimates the list height as the first item's height times the item count, capped at
     * maxListHeight. For example, 120px rows with 3 items give 360; with 6 items, 720 is capped to
     * 600 when the max is 600.
     */
    private fun computeListHeight(): Int {
        val dialerTabsAdapter = listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.adapter

        // This is null only when no adapter is set yet, in which case the height is 0.
        if (dialerTabsAdapter?.count == null) {
            return 0
        }

        val totalHeight = (measureItemHeight(listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!) * dialerTabsAdapter.count)
        return if (totalHeight >= maxListHeight) maxListHeight else totalHeight
    }

    /**
     * The popup is shown before the state changes. The header card is hidden while the list is
     * open.
     */
    private fun expandList() {
        Timber.d("expandList()")
        showPopup()
        state = SpinnerState.ShowingSelectedItemState
        rootView.findViewById<CardView>(AppResources.ViewIds.HEADER_CARD)!!.visibility = View.INVISIBLE
        listContainer.visibility = View.VISIBLE
    }

    /**
     * With null attrs nothing is read, so every size stays 0 and backgroundColor stays 0, which is
     * fully transparent.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, AppResources.Styleable.SPINNER, defStyleAttr, defStyleRes)
            try {
                backgroundColor = typedArray.getColor(AppResources.Styleable.BACKGROUND_COLOR, Color.WHITE)
                maxListHeight = typedArray.getDimensionPixelSize(AppResources.Styleable.MAX_LIST_HEIGHT, 0)
                selectedHeight = typedArray.getDimensionPixelSize(AppResources.Styleable.SELECTED_HEIGHT, 0)
                divider = typedArray.getDrawable(AppResources.Styleable.DIVIDER)
                dividerHeight = typedArray.getDimensionPixelSize(AppResources.Styleable.DIVIDER_HEIGHT, 0)
            } catch (e: UnsupportedOperationException) {
                Log.e("SearchableSpinner", "getAttributeSet --> " + e.localizedMessage)

            } finally {
                // Recycling sits in finally so the TypedArray is released even after the caught
                // exception.
                typedArray.recycle()
            }
        }
    }

    /**
     * Measures row 0 with unconstrained specs to get its natural height. Any failure, such as an
     * empty or missing adapter, yields 0, which makes the whole list estimate 0.
     */
    private fun measureItemHeight(listView: ListView): Int {
        try {
            val dialerTabsAdapter = listView.adapter
            val listItem = dialerTabsAdapter.getView(0, null, listView)
            listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            return listItem.measuredHeight
        } catch (e: Throwable) {
            return 0
        }
    }

    /**
     * The state is reset before dismiss because dismiss fires the popup's dismiss listener, which
     * calls collapseList again. The state guard turns that second call into a no-op.
     */
    private fun collapseList() {
        if (state == SpinnerState.ShowingSelectedItemState) {
            state = SpinnerState.ShowingListState
            rootView.findViewById<CardView>(AppResources.ViewIds.HEADER_CARD)!!.visibility = View.VISIBLE
            listContainer.visibility = View.GONE

            popupWindow!!.dismiss()
        }
    }

    /**
     * Toggles the popup: a tap while closed expands it, and a tap while open collapses it.
     */
    private val headerClickListener = OnClickListener {
        when {
            state == SpinnerState.ShowingListState -> {
                expandList()
            }
            state == SpinnerState.ShowingSelectedItemState -> {
                collapseList()
            }
        }
    }

    /**
     * Shows the adapter's view for position in the header and optionally publishes the position.
     */
    private fun selectItem(position: Int, adapter: SpinnerSelectedView, shouldPerformSelection: Boolean) {
        val selectedView = adapter.getItemView(position)
        // The view's id, widened to Long, serves as the item id later passed to performItemClick.
        selectedItem = SelectedView(selectedView, position, selectedView.id.toLong())

        listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.setSelection( position)
        rootView.findViewById<LinearLayout>(AppResources.ViewIds.SELECTED_CONTAINER)!!.removeAllViews()
        // The view is detached from the ListView, if it is a child there, before being added to
        // the header container, because a View can have only one parent.
        listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.removeViewInLayout(selectedItem!!.view)
        rootView.findViewById<LinearLayout>(AppResources.ViewIds.SELECTED_CONTAINER)!!.addView(selectedItem!!.view)

        val mAdapter = listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.adapter
        (mAdapter as BaseAdapter).notifyDataSetChanged()
        if (shouldPerformSelection) {
            itemSelectedSubject.onNext(selectedItem!!.position)
        }
    }

    /**
     * Creates the popup that hosts listContainer. It is not focusable but closes on outside
     * touches, and any dismissal runs collapseList so state and visibility stay in sync.
     */
    private fun setUpPopup() {
        applyBackgroundColor()
        val popupWindow = PopupWindow(context)
        this.popupWindow = popupWindow
        popupWindow.contentView = listContainer
        this.popupWindow!!.setOnDismissListener {
            Timber.d("On Dismiss")
            collapseList()
        }
        this.popupWindow!!.isOutsideTouchable = true
        this.popupWindow!!.isFocusable = false
        this.popupWindow!!.elevation = DEFAULT_ELEVATION.toFloat()
        this.popupWindow!!.setBackgroundDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResources.POPUP_BACKGROUND))
        this.popupWindow!!.setTouchInterceptor { view, event -> onPopupTouch(view, event) }

        listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onItemClick(parent, view, position, id) }

        // If a selection already exists, clicking it again routes through onItemClick, which
        // reselects it, emits on itemSelected, and collapses.
        if (selectedItem != null) listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.performItemClick(selectedItem!!.view, selectedItem!!.position, selectedItem!!.id)

        this.clearFocus()
    }

    /**
     * Touch y is in popup coordinates, so a touch lower than the measured list height closes the
     * popup. The returned value tells the popup whether the event was consumed.
     */
    private fun onPopupTouch(view: View, event: MotionEvent): Boolean {
        if (event.y > listHeight){
            popupWindow!!.dismiss()
        }
        return super.performClick()
    }

    /**
     * The selection always emits, because user clicks pass shouldPerformSelection as true.
     */
    private fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val dialerTabsAdapter = parent.adapter
        selectItem(position, dialerTabsAdapter as SpinnerSelectedView, true)
        collapseList()
    }

    /**
     * Exposed as an Observable so callers can subscribe but cannot push positions.
     */
    val itemSelected: Observable<Int>
        get() = itemSelectedSubject

    private fun applyBackgroundColor() {
        rootView.findViewById<CardView>(AppResources.ViewIds.HEADER_CARD)!!.setBackgroundColor(backgroundColor)
        rootView.findViewById<LinearLayout>(AppResources.ViewIds.SELECTED_CONTAINER)!!.setBackgroundColor(backgroundColor)
    }

    /**
     * On API 24 and later, the popup is placed at x 0 and at this view's y in the window, covering
     * the header. Earlier versions drop it below the view.
     */
    private fun showPopup() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            val loc=IntArray(2)
            getLocationInWindow(loc)
            popupWindow!!.showAtLocation(this, Gravity.NO_GRAVITY, 0, loc[1])
        } else {
            popupWindow!!.showAsDropDown(this)
        }
    }

    /**
     * The container always wraps its content. The ListView gets the fixed height, or wraps when
     * height is 0 or less. The params are changed in place during measurement.
     */
    private fun setListContainerHeight(height: Int) {
        val listContainerLayoutParams = listContainer.layoutParams
        val liveListLayoutParams = listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.layoutParams as LinearLayout.LayoutParams
        listContainerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (height <= 0) {
            liveListLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            liveListLayoutParams.height = height
        }
    }

    /**
     * Any configuration change closes an open popup.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        collapseList()
    }

    /**
     * setUpPopup must run here, before the first onMeasure, because onMeasure dereferences
     * popupWindow.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        rootView.findViewById<CardView>(AppResources.ViewIds.HEADER_CARD)!!.setOnClickListener(headerClickListener)
        setUpPopup()
    }

    /**
     * For selections to work, the adapter must also implement DialerListViewProvider and extend
     * BaseAdapter, because selectItem casts to both.
     */
    fun setAdapter(adapter: ListAdapter) {
        listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.adapter = adapter
    }

    /**
     * The animate argument is passed as shouldPerformSelection, so it decides whether itemSelected
     * emits.
     */
    fun selectPosition(position: Int, animate: Boolean) {
        val mAdapter = listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.adapter
        selectItem(position, mAdapter as SpinnerSelectedView, animate)
    }

    /**
     * Recomputes the list height on each measure pass and sizes the popup to the spec sizes this
     * view receives.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        listHeight = computeListHeight()
        setListContainerHeight(listHeight)
        popupWindow!!.width = MeasureSpec.getSize(widthMeasureSpec)
        popupWindow!!.height = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * This runs after the property initializers declared above it. Attributes are read first so
     * that selectedHeight and divider are known when the layouts are configured.
     */
    init {
        readAttributes(attrs, defStyleAttr, defStyleRes)
        val inflater=LayoutInflater.from(context)
        rootView=inflater.inflate(AppResources.LayoutIds.SPINNER_ROOT, this, true)

        listContainer = inflater.inflate(AppResources.LayoutIds.LIST_CONTAINER, this, false) as LinearLayout
        // When SELECTED_HEIGHT is absent, the header container gets a height of 0.
        rootView.findViewById<LinearLayout>(AppResources.ViewIds.HEADER_CONTAINER)!!.layoutParams.height = selectedHeight
        // The ListView keeps its default divider unless one is given in the attributes.
        if (divider != null) {
            listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.divider = divider
            listContainer.findViewById<ListView>(AppResources.ViewIds.LIST_VIEW)!!.dividerHeight = dividerHeight
        }
    }

}
