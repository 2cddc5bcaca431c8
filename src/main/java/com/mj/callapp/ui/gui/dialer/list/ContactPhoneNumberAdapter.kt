/*
 * Shows contact phone numbers in a list, inflating one data-bound row per number and labelling
 * each row with the current phrase. Counts, items and ids come from the list passed to the
 * constructor, while addItems and clear also keep the ArrayAdapter's own storage in step with it.
 * The phrase is read only when a row is inflated, so callers set it before rows are built.
 */
package com.mj.callapp.ui.gui.dialer.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.ContactPhoneNumberItemBinding
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel

class ContactPhoneNumberAdapter constructor(
    private val mContext: Context,
    private val items: ArrayList<ContactPhoneNumberUiModel>?
) :
    ArrayAdapter<ContactPhoneNumberUiModel>(
        mContext,
        AppResources.LayoutIds.contact_phone_number_item,
        AppResources.ViewIds.phone_number
    ),
    DialerListViewProvider {


    /**
     * Only createItemView reads this, so a change reaches rows inflated afterwards, not rows
     * already shown.
     */
    private var phrase: String = ""

    private fun createItemView(position: Int, layoutId: Int): View {
        val binding = DataBindingUtil.inflate<ContactPhoneNumberItemBinding>(LayoutInflater.from(getContext()), layoutId, null, false)

        binding.setPhoneNumber(items!![position])
        binding.setLabel(phrase)

        return binding.root
    }

    override fun getItemView(position: Int): View {
        // An empty list yields the placeholder row instead of indexing into the list.
        return if (items!!.isEmpty()) {
            getEmptyView()
        } else {
            createItemView(position, AppResources.LayoutIds.contact_phone_number_item)
        }
    }

    override fun getEmptyView(): View {
        return View.inflate(mContext, AppResources.LayoutIds.empty_list_item, null)
    }


    /**
     * Appends to both the superclass storage and the backing list; a null backing list makes the
     * !! throw.
     */
    fun addItems(collection: List<ContactPhoneNumberUiModel>) {
        super.addAll(collection)
        items!!.addAll(collection)
    }

    override fun clear() {
        super.clear()
        items!!.clear()
    }

    fun setPhrase(phrase: String) {
        this.phrase = phrase
    }

    override fun getItem(position: Int): ContactPhoneNumberUiModel? {
        // A null list or an out-of-range position gives null rather than an exception, e.g.
        // position 3 in a 3-item list.
        return if (items != null && position < items.size && position >= 0) {
            items[position]
        } else {
            null
        }
    }

    override fun getCount(): Int {
        if (items != null) {
            return items.size
        }
        return 0
    }

    /**
     * The id is the model's hash code, so equal models share an id; -1 marks an invalid position.
     */
    override fun getItemId(position: Int): Long {
        return if (items != null && position < items.size && position >= 0) {
            items[position].hashCode().toLong()
        } else {
            -1
        }
    }

    /**
     * convertView is not reused, so every call inflates a fresh row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, AppResources.LayoutIds.contact_phone_number_item)
    }
}
