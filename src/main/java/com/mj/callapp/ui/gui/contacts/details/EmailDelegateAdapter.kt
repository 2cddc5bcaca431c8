/*
 * Renders EmailDataItem rows of the contact-details list with the contact_actions layout, as one
 * delegate of an AdapterDelegates adapter. isForViewType claims positions holding an
 * EmailDataItem. onCreateViewHolder inflates the data-binding layout into an EmailViewHolder, and
 * onBindViewHolder assigns the row's item to the binding's emailItem variable. Both casts there
 * hold only because the host adapter routes a position here after isForViewType matched.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.mj.callapp.R
import com.mj.callapp.databinding.ContactActionsBinding

class EmailDelegateAdapter : AdapterDelegate<List<ContactDataItem>>() {

    override fun isForViewType(contactDataItems: List<ContactDataItem>, position: Int) = contactDataItems[position] is EmailDataItem

    override fun onBindViewHolder(contactDataItems: List<ContactDataItem>, position: Int, viewHolder: RecyclerView.ViewHolder, list: List<Any>) {
        (viewHolder as EmailViewHolder).binding.emailItem = contactDataItems[position] as EmailDataItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding : ContactActionsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.contact_actions, parent, false)
        return EmailViewHolder(binding)
    }

    inner class EmailViewHolder(val binding: ContactActionsBinding)  : RecyclerView.ViewHolder(binding.root)
}
