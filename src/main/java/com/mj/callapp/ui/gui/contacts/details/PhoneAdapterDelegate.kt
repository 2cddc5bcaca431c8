/*
 * Builds and fills the rows for phone items in the contact details list. The delegates manager
 * calls isForViewType to pick this delegate for PhoneDataItem entries. It calls onCreateViewHolder
 * to inflate the phone layout through data binding, and onBindViewHolder to give the item, with
 * its call and message listeners, to that binding.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.mj.callapp.R
import com.mj.callapp.databinding.ContactDetailsActionsBinding

class PhoneAdapterDelegate : AdapterDelegate<List<ContactDataItem>>() {
    override fun isForViewType(
        contactDataItems: List<ContactDataItem>,
        position: Int
    ): Boolean {
        return contactDataItems[position] is PhoneDataItem
    }

    override fun onBindViewHolder(
        contactDataItems: List<ContactDataItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        // The cast holds because this delegate only receives holders made by its own
        // onCreateViewHolder.
        val proxy = (viewHolder as PhoneViewHolder).binding
        proxy.contactDetails = contactDataItems[position] as PhoneDataItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ContactDetailsActionsBinding>(
            layoutInflater, R.layout.phoneLayout, parent, false
        )!!
        return PhoneViewHolder(binding)
    }

    inner class PhoneViewHolder(val binding: ContactDetailsActionsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
