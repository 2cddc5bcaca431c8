/*
 * Binds each phone number of the edit model's contact to a row holding a number field, a validity
 * string, a label spinner and an add/remove toggle. Like the address list, it reads
 * editModel.contactUiModel.phoneNumbers on each call and keeps no list of its own. When the number
 * field loses focus, the source number is formatted into uniformNumber, and the row's phoneType is
 * set to either the valid or the invalid string resource. The label spinner is built from the
 * phone label array and preselects the row's stored label.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.PhoneNumberItemBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import app.phone.PhoneNumberFacade
import timber.log.Timber

class PhoneNumberListAdapter(private val editModel: EditContactViewModel) :
    RecyclerView.Adapter<BindingViewHolder<PhoneNumberItemBinding>>() {

    // Star codes of the forms "+1*01...*" (14 characters) and "*01...*" (12 characters).
    private fun isValidUniformNumber(uniformNumber: String): Boolean {
        // For example, "+1*0112345678*" is 5 + 8 + 1 = 14 characters and passes, while the same
        // number without its final star is 13 characters and fails.
        return (uniformNumber.startsWith("+1*01") && uniformNumber.endsWith("*") && uniformNumber.length == 14)
                || (uniformNumber.startsWith("*01") && uniformNumber.endsWith("*") && uniformNumber.length == 12)
    }

    override fun getItemCount() = editModel.contactUiModel.phoneNumbers.size

    /**
     * This suppression only affects a lint style check; it does not change behaviour.
     */
    @Suppress("MoveLambdaOutsideParentheses")
    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<PhoneNumberItemBinding>,
        position: Int
    ) {
        val binding = viewHolder.binding
        val item =
            editModel.contactUiModel.phoneNumbers[viewHolder.adapterPosition] as ContactPhoneNumberUiModel
        binding.phoneNumber = item
        // The number is normalized and its type checked once the input loses focus.
        binding.numberInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // uniformNumber is overwritten from sourceNumber every time the field loses focus,
                // so edits to the source always replace the earlier formatted value.
                item.uniformNumber =
                    PhoneNumberFacade.formatNumber(item.sourceNumber)
                Timber.d("item source number ${item.sourceNumber} ${item.uniformNumber}")
                // The star-code form is checked first. Any other number counts as valid only if
                // sourceNumber matches Android's Patterns.PHONE and formatting produced a
                // non-empty result, so a source that Patterns.PHONE accepts but that formats to ""
                // is shown as invalid.
                binding.phoneType =
                    if (isValidUniformNumber(item.uniformNumber))
                        AppResources.StringIds.validNumber
                    else if (
                        Patterns.PHONE.matcher(item.sourceNumber)
                            .matches() && item.uniformNumber.isNotEmpty()
                    ) {
                        AppResources.StringIds.validNumber
                    } else {
                        AppResources.StringIds.invalidNumber
                    }
            }
        }
        // The toggle on the last row adds an entry, on every other row it removes that row.
        binding.toggleButton.isChecked = (itemCount == (viewHolder.adapterPosition + 1))
        // adapterPosition is read when the click happens, so the add-or-remove choice uses the
        // row's current index.
        binding.toggleButton.setOnClickListener {
            Timber.d("onCheckedChanged $")
            if (itemCount == (viewHolder.adapterPosition + 1))
                editModel.addPhoneNumber()
            else
                editModel.removePhoneNumber(viewHolder.adapterPosition)
        }

        val adapter = LabelSpinnerAdapter(
            binding.root.context, AppResources.LayoutIds.labelSpinnerItem, AppResources.ViewIds.labelText,
            AppResources.ArrayIds.phoneNumberLabels, item.label
        )

        // Here the adapter is attached before the stored label is selected, the reverse of the
        // order in the address list.
        binding.spinner.adapter = adapter
        selectLabelItem(binding.spinner, adapter, item.label)
        // The listener is given the position as it was at bind time.
        binding.spinner.onItemSelectedListener =
            LabelSelectionListener(viewHolder.adapterPosition, item, adapter)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<PhoneNumberItemBinding> {
        Timber.d("onCreateViewHolder viewType=$viewType")
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: PhoneNumberItemBinding =
            DataBindingUtil.inflate(layoutInflater, AppResources.LayoutIds.phoneNumberItem, parent, false)
        return BindingViewHolder(binding)
    }
}
