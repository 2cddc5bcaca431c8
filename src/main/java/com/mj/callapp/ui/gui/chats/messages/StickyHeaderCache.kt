package com.mj.callapp.ui.gui.chats.messages

import android.util.LongSparseArray
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Caches View objects based on their adapter ID. If an ID is retrieved from the adapter but is not
 * in the cache, a [RecyclerView.ViewHolder] is created and bound for it. Views are measured and
 * laid out against the parent's size and padding.
 */
class StickyHeaderCache<T : ViewHolder> constructor(
    private val adapter: StickyHeaderDecoration.StickyAdapter<T>
) {

    private val viewsById = LongSparseArray<View>()

    /**
     * A cached header keeps the data bound for the first position seen with that ID. Later
     * positions sharing the ID never trigger a rebind.
     */
    fun getHeaderView(parent: RecyclerView, adapterPosition: Int): View {
        val id = adapter.getHeaderId(adapterPosition)
        var header = viewsById[id]
        if (header != null) {
            return header
        }
        val holder = adapter.onCreateViewHolder(parent)
        adapter.onBindHeaderViewHolder(holder, adapterPosition)
        header = holder.itemView
        // A header with no layout params defaults to wrap_content both ways, so the measure specs
        // below have a width and height to read.
        if (header.layoutParams == null) {
            header.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
        }
        // Width is fixed to the parent's width minus horizontal padding. Height is UNSPECIFIED, so
        // the header takes its own wrapped height.
        val widthSpec = MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(parent.height, MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            header.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, (parent.paddingTop + parent.paddingBottom).toInt(),
            header.layoutParams.height
        )
        header.measure(childWidth, childHeight)
        // The header is laid out at the origin because drawing translates the canvas to the
        // computed header bounds.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        viewsById.put(id, header)
        return header
    }
}
