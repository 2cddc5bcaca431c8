/*
 * Builds and fills the rows for company items in the contact details list. The delegates manager
 * calls isForViewType to pick this delegate for CompanyDataItem entries. It calls
 * onCreateViewHolder to inflate the company layout through data binding, and onBindViewHolder to
 * hand the item to that binding as its view model.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.mj.callapp.R
import com.mj.callapp.databinding.ContactDetailsBinding2

class CompanyAdapterDelegate : AdapterDelegate<List<ContactDataItem>>() {
    override fun isForViewType(items: List<ContactDataItem>, position: Int): Boolean {
        return items[position] is CompanyDataItem
    }

    override fun onBindViewHolder(
        contactDataItems: List<ContactDataItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        // The cast holds because this delegate only gets holders that its own onCreateViewHolder
        // created.
        val proxy: ContactDetailsBinding2 =
            (viewHolder as CompanyViewHolder).binding
        proxy.viewModel = contactDataItems[position] as CompanyDataItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater =
            LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ContactDetailsBinding2>(
            layoutInflater, R.layout.companyLayout, parent, false
        )!!
        return CompanyViewHolder(binding)
    }

    inner class CompanyViewHolder(val binding: ContactDetailsBinding2) :
        RecyclerView.ViewHolder(binding.root)
}
