package com.mj.callapp.ui.gui.chats.messages

import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Decorates a [RecyclerView] with sticky section headers. An item starts a new section when its
 * adapter ID differs from the ID of the item before it. Header views are created through the
 * [StickyAdapter] and cached by ID.
 */
class StickyHeaderDecoration<T : ViewHolder> constructor(private val adapter: StickyAdapter<T>) :
    ItemDecoration() {

    /**
     * Headers are cached by adapter ID, so each section's header view is built and bound once and
     * then reused.
     */
    private val viewCache = StickyHeaderCache<T>(adapter)
    private val childMargins: Rect = Rect()
    private val parentMargins: Rect = Rect()

    // Cache header rect positions for calculating the current header and drawing
    private val headerRects: SparseArray<Rect> = SparseArray()

    /**
     * Reserves room above the first item of each section so the header drawn in onDraw does not
     * overlap that item.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION. They get no offset.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Reserve header space only above the first item of each section
        if (isSectionStart(adapterPosition, usesStackFromEnd(parent))) {
            val header = viewCache.getHeaderView(parent, adapterPosition)
            setHeaderOffset(outRect, header)
        }
    }

    override fun onDraw(
        canvas: Canvas, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        // A header is drawn above each section start. It is also drawn above the child that has
        // reached the top margin, which keeps the current section's header visible.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue
            }
            // The same header View is drawn for every position with the same ID, so its bounds are
            // recomputed per child before drawing.
            val reverseLayout = usesStackFromEnd(parent)
            if (isStuck(child, adapterPosition) || isSectionStart(adapterPosition, reverseLayout)) {
                val header = viewCache.getHeaderView(parent, adapterPosition)
                var headerRect = headerRects[adapterPosition]
                // Lazily calculate header position rectangles
                if (headerRect == null) {
                    headerRect = Rect()
                    headerRects.put(adapterPosition, headerRect)
                }
                computeHeaderBounds(headerRect, header, child)
                drawHeader(parent, canvas, header, headerRect)
            }
        }
    }

    private fun drawHeader(
        parent: RecyclerView, canvas: Canvas, header: View,
        offset: Rect
    ) {
        // The save/restore pair keeps the clip and translation from leaking into the rest of the
        // RecyclerView drawing.
        canvas.save()
        val layoutManager = parent.layoutManager!!
        // For vertical lists, the header is clipped to the parent's padded area so it does not
        // draw over the padding.
        if (layoutManager.canScrollVertically()) {
            computeClipBounds(childMargins, parent, header)
            canvas.clipRect(childMargins)
        }
        canvas.translate(offset.left.toFloat(), offset.top.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    /**
     * Example: IDs [5, 5, 7] in normal order start sections at positions 0 and 2. With
     * reverseLayout, each item is compared with position + 1, and the last position always starts a
     * section.
     */
    private fun isSectionStart(adapterPosition: Int, reverseLayout: Boolean): Boolean {
        if (isInvalidPosition(adapterPosition)) {
            return false
        }
        var currentId = adapter.getHeaderId(adapterPosition)
        val previousPosition = adapterPosition + if (reverseLayout) 1 else -1
        // NO_ID stands in when the neighbour is out of range. The first position in layout order
        // then still counts as a section start through the explicit position check.
        var previousId: Long = RecyclerView.NO_ID
        if (!isInvalidPosition(previousPosition)) {
            previousId = adapter.getHeaderId(previousPosition)
        }
        return adapterPosition == (if (reverseLayout) adapter.getItemCount() - 1 else 0) ||
                previousId != currentId
    }

    /** Returns true if the child has reached the top of its margins and has a valid item ID.  */
    private fun isStuck(child: View, adapterPosition: Int): Boolean {
        loadMargins(parentMargins, child)
        val childTop = child.top
        val childMarginTop = parentMargins.top
        // A negative ID (such as NO_ID, -1) never counts as stuck.
        return (childTop <= childMarginTop
                && adapter.getHeaderId(adapterPosition) >= 0)
    }

    private fun isInvalidPosition(adapterPosition: Int): Boolean {
        val itemCount = adapter.getItemCount()
        return adapterPosition < 0 || adapterPosition >= itemCount
    }

    private fun computeClipBounds(outRect: Rect, parent: RecyclerView, header: View) {
        loadMargins(outRect, header)
        // The right edge is pulled in by the header's right margin. The bottom is the parent's
        // height minus its bottom padding.
        outRect[parent.paddingLeft, parent.paddingTop,
                parent.width - parent.paddingRight - outRect.right] =
                parent.height - parent.paddingBottom
    }

    /**
     * Places the header just above the child's top margin. Example: child top 200, topMargin 8,
     * header height 40, header bottom margin 4 gives top = 148 and bottom = 188.
     */
    private fun computeHeaderBounds(
        outRect: Rect, header: View,
        firstView: View
    ) {
        loadMargins(parentMargins, header)
        val layoutParams = firstView.layoutParams
        val leftMargin =
            if (layoutParams is MarginLayoutParams) layoutParams.leftMargin else 0
        val topMargin =
            if (layoutParams is MarginLayoutParams) layoutParams.topMargin else 0
        val left = firstView.left - leftMargin + parentMargins.left
        val top = firstView.top - topMargin - header.height - parentMargins.bottom
        outRect[left, top, left + header.width] = top + header.height
    }

    private fun loadMargins(outRect: Rect, view: View) {
        val layoutParams = view.layoutParams
        if (layoutParams is MarginLayoutParams) {
            outRect[layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin] =
                layoutParams.bottomMargin
        } else {
            // Views without MarginLayoutParams are treated as having zero margins.
            outRect[0, 0, 0] = 0
        }
    }

    /**
     * Returns whether the list is laid out in reverse (position 0 at the bottom), in which case
     * sections are checked against the following position instead of the preceding one.
     */
    private fun usesStackFromEnd(parent: RecyclerView): Boolean {
        val layoutManager = parent.layoutManager
        return (layoutManager is LinearLayoutManager
                && layoutManager.getReverseLayout())
    }

    /**
     * Example: a header 40 px tall with top margin 4 and bottom margin 6 reserves 50 px above the
     * item.
     */
    private fun setHeaderOffset(outRect: Rect, header: View) {
        loadMargins(childMargins, header)
        outRect.top = header.height + childMargins.top + childMargins.bottom
    }

    /**
     * Any [RecyclerView.Adapter] using [StickyHeaderDecoration] must implement this
     * interface.
     */
    interface StickyAdapter<VH : ViewHolder> {
        /**
         * Returns the total item count for the data model. This method is essentially the same as
         * [RecyclerView.Adapter.getItemCount].
         *
         * @see RecyclerView.Adapter.getItemCount
         * @return the item count for the data model.
         */
        fun getItemCount(): Int

        /**
         * Creates the view and the [RecyclerView.ViewHolder]. This method is essentially the same as
         * [RecyclerView.Adapter.onCreateViewHolder].
         *
         * @param parent The parent view for the header.
         * @see RecyclerView.Adapter.onCreateViewHolder
         */
        fun onCreateViewHolder(parent: ViewGroup): VH

        /**
         * Binds the data to the views. This method is essentially the same as
         * [RecyclerView.Adapter.onBindViewHolder].
         *
         * @param holder The view holder bound to the header data.
         * @param position The position to use to retrieve the data for the header.
         * @see RecyclerView.Adapter.onBindViewHolder
         */
        fun onBindHeaderViewHolder(holder: VH, position: Int)

        /** Returns the ID corresponding to the position.  */
        fun getHeaderId(position: Int): Long
    }
}
