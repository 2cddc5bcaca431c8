/*
 * Shows each email of the view model's contact as a row of the contact_email_address layout,
 * reading the list live from editModel.contactUiModel.emails and changing it only through the view
 * model's addEmail and removeEmail. Each row sets an invalid-email error when its input loses
 * focus and clears it on any text change. Its toggle is checked only on the last row: there it
 * appends an empty email, on any other row it removes that row. A LabelSpinnerAdapter and a
 * LabelSelectionListener per row write the chosen label back into the row's item.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Editable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.R
import com.mj.callapp.databinding.ContactEmailAddressBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.SimpleTextWatcher
import timber.log.Timber

class ContactEmailAdapter(private val editModel: EditContactViewModel) :
    RecyclerView.Adapter<BindingViewHolder<ContactEmailAddressBinding>>() {

    /**
     * The count is read from the model list on each call, so it matches the list once the view
     * model has notified this adapter.
     */
    override fun getItemCount() = editModel.contactUiModel.emails.size

    private fun onAddOrRemoveClicked(
        adapter: ContactEmailAdapter,
        holder: BindingViewHolder<ContactEmailAddressBinding>,
        view: View
    ) {
        // With 3 emails the row at position 2 is last (2 + 1 == 3) and adds one; rows 0 and 1
        // remove themselves.
        if (adapter.itemCount == holder.adapterPosition + 1) {
            adapter.editModel.addEmail()
        } else {
            adapter.editModel.removeEmail(holder.adapterPosition)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ContactEmailAddressBinding>,
        position: Int
    ) {
        val binding = holder.binding
        // The item is looked up by holder.adapterPosition, not by the position argument.
        val item = editModel.contactUiModel.emails[holder.adapterPosition]
        binding.emailAddress = item

        binding.emailInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // The pattern checks item.email on the bound model, and only when focus leaves
                    // the field.
                    if (Patterns.EMAIL_ADDRESS.matcher(item.email).matches()) {
                        binding.emailType = R.string.no_error
                    } else {
                        binding.emailType = R.string.invalid_email
                    }
                }
            }
        binding.emailInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Any edit clears the error until the next loss of focus validates again.
                binding.emailType = R.string.no_error
            }
        })

        val adapter = this
        // Only the last row's toggle is checked, which is why add and remove rebind every row.
        binding.toggleButton.isChecked = this.itemCount == holder.adapterPosition + 1
        binding.toggleButton.setOnClickListener { onAddOrRemoveClicked(adapter, holder, it) }

        val labelAdapter = LabelSpinnerAdapter(
            binding.root.context,
            R.layout.label_spinner_item,
            R.id.labelText,
            R.array.email_label_types, item.label
        )
        selectLabelItem(binding.typeSpinner, labelAdapter, item.label)
        binding.typeSpinner.setAdapter(labelAdapter)
        // The listener keeps the item and position taken at this bind.
        binding.typeSpinner.setOnItemSelectedListener(LabelSelectionListener(holder.adapterPosition, item, labelAdapter))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ContactEmailAddressBinding> {
        Timber.d("onCreateViewHolder viewType=$viewType")
        // The row is not attached here because the RecyclerView adds it to the parent itself.
        val binding = DataBindingUtil.inflate<ContactEmailAddressBinding>(
            LayoutInflater.from(parent.context),
            R.layout.contact_email_address, parent, false
        ) as ContactEmailAddressBinding
        return BindingViewHolder(binding)
    }
}
