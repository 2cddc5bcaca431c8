/*
 * Shows contact detail items in a RecyclerView and routes each row to a delegate by item type. The
 * delegates manager picks the view type, creates holders and binds them from the current items
 * list. setItems swaps in a new list and reports the changes so that rows animate.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class ContactDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty list, so the first setItems call takes the diff path. It becomes null
     * only if setItems is given null.
     */
    private var items: List<ContactDataItem>? = ArrayList()
    private val delegationManager: AdapterDelegatesManager<List<ContactDataItem>>

    init {
        delegationManager = AdapterDelegatesManager()
        delegationManager.addDelegate(CompanyAdapterDelegate())
        delegationManager.addDelegate(PhoneAdapterDelegate())
        delegationManager.addDelegate(EmailDelegateAdapter())
        delegationManager.addDelegate(AddressDelegateAdapter())
        delegationManager.addDelegate(AddressDelegateAdapter())
    }

    override fun getItemViewType(position: Int): Int {
        return delegationManager.getItemViewType(items!!, position)
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegationManager.onBindViewHolder(items!!, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegationManager.onCreateViewHolder(parent, viewType)
    }

    fun setItems(newItems: List<ContactDataItem>?) {
        if (items == null) {
            items = newItems
            notifyItemRangeInserted(0, newItems!!.size)
        } else {
            // The callback compares the list held before the update with the new list.
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getNewListSize(): Int {
                    return newItems?.size ?: 0
                }

                override fun getOldListSize(): Int {
                    return items!!.size
                }

                // Always false, so every item kept between the two lists is reported as changed
                // and is rebound.
                public override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return false
                }

                // Uses ContactDataItem equality, which matches on label and text only. For
                // example, the same number with a new call listener still counts as the same item.
                public override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return items!![oldItemPosition] ==
                            newItems!![newItemPosition]
                }
            })
            // Swapped only after the diff is calculated, because the callback reads items as the
            // old list. It is swapped before dispatching, so the adapter rebinds from the new
            // list.
            items = newItems
            result.dispatchUpdatesTo(this)
        }
    }
}
