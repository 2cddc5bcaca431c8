/*
 * Shows a full-screen dialog listing contacts, all selected at the start, with a live count of the
 * selected ones. start() wraps domain contacts into ContactUiModel and shows the dialog. onCreate
 * wires up the private adapter, whose toggles report the new count back to the count text. Cancel
 * only dismisses, while the retry button dismisses and passes the contactId of every
 * still-selected contact to onRetryAction.
 */
package com.mj.callapp.ui.gui.contacts

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.Contact
import com.mj.callapp.R
import com.mj.callapp.databinding.ContactItemBinding4
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactUiModel

class ContactPickerDialog(
    context: Context,
    private val contacts: List<ContactUiModel>,
    private val onRetryAction: (List<String>) -> Unit
) : Dialog(context) {

    /**
     * Binds each ContactUiModel to a contact_picker_item row and flips its isSelected flag when
     * the row reports a tap. It then reports the new selected total through selectedCountChanged.
     */
    private class ContactSelectAdapter(
            val contacts: List<ContactUiModel>,
            val selectedCountChanged: (Int) -> Unit
        ): RecyclerView.Adapter<BindingViewHolder<ContactItemBinding4>>() {

        init {
            // Marks every contact selected on creation by changing the shared models, which is why
            // the initial count text equals contacts.size.
            contacts.forEach { it.isSelected = true }
        }

        override fun getItemCount(): Int = contacts.size

        override fun onBindViewHolder(
            holder: BindingViewHolder<ContactItemBinding4>,
            position: Int
        ) {
            holder.binding.contact = contacts[position]
            holder.binding.position = position
            holder.binding.listener = object : OnContactPositionListener {
                override fun onPositionSelected(position: Int) {
                    notifyItemChanged(position)
                    contacts[position].isSelected = !contacts[position].isSelected
                    // Recounts the whole list on each toggle; for example, five contacts with one
                    // just unticked reports 4.
                    selectedCountChanged(contacts.count { it.isSelected } )
                }
            }
            holder.binding.executePendingBindings()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<ContactItemBinding4> {

            val binding = DataBindingUtil.inflate<ContactItemBinding4>(
                LayoutInflater.from(parent.context),
                R.layout.contact_picker_item,
                parent,
                false
            )

            // A null binding from inflate throws here.
            return BindingViewHolder(binding!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.contact_picker_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val countContacts: AppCompatTextView = findViewById<AppCompatTextView>(R.id.contacts_count)!!
        val recycler: RecyclerView = findViewById<RecyclerView>(R.id.contacts_list)!!
        val cancel: AppCompatButton = findViewById<AppCompatButton>(R.id.cancel_button)!!
        val ok: AppCompatButton = findViewById<AppCompatButton>(R.id.retry_button)!!
        // The callback rewrites the count text each time a row toggles.
        val adapter = ContactSelectAdapter(contacts) { updateCountText(countContacts, it) }

        // Starts at the full list size, matching the all-selected state set by the adapter's init.
        countContacts.text = countContacts.resources.getString(R.string.selected_contacts_count, contacts.size)
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this.context)

        cancel.setOnClickListener { dismissOnClick(this, it) }
        ok.setOnClickListener { confirmSelection(this, adapter, it)  }
    }

    companion object {

        fun start(ctx: Context, failedUploadedContacts: List<Contact>, onRetryAction: (List<String>) -> Unit) {
            ContactPickerDialog(ctx, failedUploadedContacts.map { ContactUiModel(it) }, onRetryAction).show()
        }

        private fun updateCountText(countContacts: AppCompatTextView, it: Int) {
            countContacts.text = countContacts.resources.getString(R.string.selected_contacts_count, it)
        }

        private fun dismissOnClick(dialog: ContactPickerDialog, it: View) {

            dialog.dismiss()
        }

        private fun confirmSelection(dialog: ContactPickerDialog, adapter: ContactSelectAdapter, it: View) {

            dialog.dismiss()
            // Sends only the selected ids; for example, three contacts with the second unticked
            // yield the first and third contactId, and unticking all of them yields an empty list.
            // The callback runs after dismiss.
            dialog.onRetryAction(adapter.contacts.filter { it.isSelected }.map { it.contactId })
        }
    }
}
