/*
 * Shows one contact's phone numbers as rows in a RecyclerView, one row per entry in
 * contact.phoneNumbers. Each row's binding gets the contact and click callback once when the row
 * is created. Binding a row then sets only that row's phone number.
 */
package com.mj.callapp.ui.gui.contacts.phones

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.ContactPhoneNumberBinding3
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactUiModel

internal class ContactPhonesAdapter(
    private val contact: ContactUiModel,
    private val phoneClickCallback: PhoneClickCallback
) : RecyclerView.Adapter<BindingViewHolder<ContactPhoneNumberBinding3>>() {

    override fun getItemCount() = contact.phoneNumbers.size

    override fun onBindViewHolder(holder: BindingViewHolder<ContactPhoneNumberBinding3>, position: Int) {
        holder.binding.phoneNumber = contact.phoneNumbers[position]
        // Applies the new number at once rather than on the next frame, so a reused row does not
        // briefly show the number it held before.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ContactPhoneNumberBinding3> {
        val binding = DataBindingUtil.inflate<ContactPhoneNumberBinding3>(
            LayoutInflater.from(parent.context), com.mj.callapp.R.layout.contact_phones_item, parent, false
        )
        // The click callback is bound to the layout's phonesViewModel variable, so taps are
        // handled by the layout's own binding expressions rather than by a listener set here.
        binding.phonesViewModel = phoneClickCallback
        binding.contact = contact
        return BindingViewHolder(binding)
    }
}
