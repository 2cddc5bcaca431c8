/*
 * Backs the contact-details screen. It loads one contact by id, wraps it in a ContactUiModel and
 * exposes its name, notes, avatar state and a list of ContactDataItem rows for data binding.
 * Loading runs in init and again on refreshContact, and both paths end in bindContact, which
 * rebuilds the ContactDetailsItemBuilder and the observable fields. Most actions therefore need
 * that first load to have finished. makeCall shows a shared progress dialog, checks for the
 * voicemail number, then dials either the account extension or the contact's number through
 * CallStarter, while onCleared disposes every subscription.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.mj.callapp.R
import com.mj.callapp.databinding.ContactDetailsBinding

class AddressDelegateAdapter : AdapterDelegate<List<ContactDataItem>>() {

    override fun isForViewType(contactDataItems: List<ContactDataItem>, position: Int) = contactDataItems[position] is AddressDataItem

    override fun onBindViewHolder(contactDataItems: List<ContactDataItem>, position: Int, viewHolder: RecyclerView.ViewHolder, list: List<Any>) {
        (viewHolder as AddressViewHolder).binding.contactDetails = contactDataItems[position] as AddressDataItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding : ContactDetailsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.contact_details, parent, false)
        return AddressViewHolder(binding)
    }

    inner class AddressViewHolder(val binding: ContactDetailsBinding)  : RecyclerView.ViewHolder(binding.root)
}
