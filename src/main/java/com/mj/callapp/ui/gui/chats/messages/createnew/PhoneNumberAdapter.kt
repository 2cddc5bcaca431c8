/*
 * Lists contact phone numbers in a RecyclerView using two data-bound row layouts: one for the
 * first number of a contact and one for the numbers that follow it. setContactPhones replaces the
 * list and redraws every row. setQuery only stores the search text, which rows pick up on their
 * next bind. Each row also receives the click listener through its binding.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.R
import com.mj.callapp.databinding.ContactPhoneNumberBinding
import com.mj.callapp.databinding.ContactPhoneNumberBinding2
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import timber.log.Timber

class PhoneNumberAdapter(
        private val onPhoneNumberClickListener: OnContactPhoneClickListener
) : RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>() {

    private val contactPhoneNumbers = ArrayList<ContactPhoneNumberUiModel>()
    private var query = ""

    // Follow-up numbers of the same contact use the second layout
    override fun getItemViewType(position: Int): Int {
        // Only the previous item is compared, so a contact's numbers are grouped only when they
        // are adjacent: ids A, A, B, A give types 0, 1, 0, 0.
        return if (position != 0 && contactPhoneNumbers[position - 1].contactId == contactPhoneNumbers[position].contactId) {
            1
        } else {
            0
        }
    }

    override fun getItemCount() = contactPhoneNumbers.size

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // The two layouts name their variables differently, so each binding class gets the same
        // item, query and listener through its own setters.
        when (val binding = holder.binding) {
            is ContactPhoneNumberBinding -> {
                binding.contactPhoneNumber = contactPhoneNumbers[position]
                binding.phoneNumberText = query
                binding.viewModel = onPhoneNumberClickListener
            }

            is ContactPhoneNumberBinding2 -> {
                binding.contactPhoneNumber = contactPhoneNumbers[position]
                binding.phoneNumber = query
                binding.createMessageModel = onPhoneNumberClickListener
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        // Type 0 inflates contact_phone_number and any other type inflates contact_phone_number_2,
        // matching the binding classes handled in onBindViewHolder.
        val binding: ViewDataBinding =
            if (viewType == 0) {
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.contact_phone_number, parent, false)
            } else {
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.contact_phone_number_2, parent, false)
            }

        return BindingViewHolder(binding)
    }

    fun setContactPhones(contactPhones: List<ContactPhoneNumberUiModel>) {
        Timber.d("setContactPhones ${contactPhones.size}")
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not affect it, then rebinds every row.
        contactPhoneNumbers.clear()
        contactPhoneNumbers.addAll(contactPhones)
        notifyDataSetChanged()
    }

    fun setQuery(query: String) {
        // Nothing is notified here, so visible rows show the new query only after the next
        // setContactPhones or another rebind.
        this.query = query
    }
}
