/*
 * Extends RecyclerView to report whether its adapter holds any items, both by toggling an optional
 * empty view and by emitting true or false on a PublishSubject. setAdapter moves a single
 * AdapterDataObserver from the old adapter to the new one. That observer re-runs checkIfEmpty
 * after full changes and after range inserts or removals.
 */
package com.mj.callapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleRes: Int = -1,
) : RecyclerView(context, attrs, defStyleRes) {

    val emptyStateSubject: PublishSubject<Boolean> = PublishSubject.create()

    var emptyView: View? = null
        set(value) {
            field = value
            checkIfEmpty()
        }

    /**
     * onChanged and item-range inserts and removals re-check emptiness.
     */
    internal val observer: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkIfEmpty()
        }
    }

    internal fun checkIfEmpty() {
        Timber.d("checkIfEmpty()")
        // An itemCount of 0 counts as empty; each check emits even when the state hasn't changed,
        // so subscribers may see repeated values.
        val isEmpty = adapter!!.itemCount <= 0
        emptyStateSubject.onNext(isEmpty)
        emptyView?.visibility = if (isEmpty) VISIBLE else GONE
    }

    override fun setAdapter(newAdapter: Adapter<*>?) {
        // Unregistering before the swap stops the old adapter from calling back into this view.
        // setAdapter itself runs no check, so the first emission waits for a data change or an
        // emptyView assignment.
        adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(newAdapter)
        newAdapter?.registerAdapterDataObserver(observer)
    }
}
