/*
 * Binds each address of the edit model's contact to a row holding the address, a label spinner and
 * an add/remove toggle. The adapter keeps no list of its own: every count and bind reads
 * editModel.contactUiModel.addresses at that moment, so whoever changes that list must also notify
 * this adapter. Each bind creates a new LabelSpinnerAdapter, preselects the stored label and then
 * attaches a LabelSelectionListener for that row.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.ContactAddressBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactAddressUiModel
import timber.log.Timber

class AddressListAdapter(private val editModel: EditContactViewModel) :
    RecyclerView.Adapter<BindingViewHolder<ContactAddressBinding>>() {

    /**
     * The count is read from the model on every call, so it always matches the list's current
     * size.
     */
    override fun getItemCount() = editModel.contactUiModel.addresses.size

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<ContactAddressBinding>,
        position: Int
    ) {
        val binding = viewHolder.binding
        // The index comes from adapterPosition rather than the position argument, and a list
        // element that is not a ContactAddressUiModel fails this cast.
        val contactAddress =
            editModel.contactUiModel.addresses[viewHolder.adapterPosition] as ContactAddressUiModel
        binding.address = contactAddress
        // The toggle on the last row adds an entry, on every other row it removes that row.
        binding.toggleButton.isChecked = (itemCount == (viewHolder.adapterPosition + 1))
        // adapterPosition is read again when the click happens, so the add-or-remove choice uses
        // the row's index at that moment and not its index at bind time.
        binding.toggleButton.setOnClickListener {
            Timber.d("onCheckedChanged $")
            if (itemCount == (viewHolder.adapterPosition + 1))
                editModel.addAddress()
            else
                editModel.removeAddress(viewHolder.adapterPosition)
        }
        val adapter = LabelSpinnerAdapter(
            binding.root.context, AppResources.LayoutIds.labelSpinnerItem, AppResources.ViewIds.labelText,
            AppResources.ArrayIds.addressLabels, contactAddress.label
        )
        // Here the label is selected before the adapter is attached to the spinner.
        selectLabelItem(binding.countrySpinner, adapter, contactAddress.label)
        binding.countrySpinner.adapter = adapter
        // The listener is given the position as it was at bind time.
        binding.countrySpinner.onItemSelectedListener =
            LabelSelectionListener(viewHolder.adapterPosition, contactAddress, adapter)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ContactAddressBinding> {
        Timber.d("onCreateViewHolder viewType=$viewType")
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
        val binding: ContactAddressBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                AppResources.LayoutIds.contactAddressItem,
                parent,
                false
            )
        return BindingViewHolder(binding)
    }
}
