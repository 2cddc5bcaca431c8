/*
 * Shows blocked numbers as RecyclerView rows that reuse the recent-call layout. The whole list in
 * blockedNumbers is replaced through setBlockedNumbers. When a row is bound, its number is
 * converted to dialable form and looked up in the view model's contactsByNumber map to fill in the
 * contact's name and avatar. A row's action click comes back through onActionClick, which passes
 * the item at that position to the onBlockNumber callback. Call actions on these rows go to a
 * listener that does nothing.
 */
package com.mj.callapp.ui.gui.recents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.databinding.RecentCallBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactRemoteIconRes
import com.mj.callapp.ui.model.initialsOfContact
import app.model.BlockedNumber
import app.phone.PhoneNumberFacade
import timber.log.Timber

class ExtensionBlockedNumbersAdapter(private val vm: ExtensionBlockedNumbersViewModel,
                                     private val onBlockNumber: (view: View, callNumber: Int, item: BlockedNumber) -> Unit) : RecyclerView.Adapter<BindingViewHolder<RecentCallBinding>>() {

    /**
     * Holds the rows in display order, and adapter positions index straight into it. Only
     * setBlockedNumbers replaces its contents.
     */
    val blockedNumbers = arrayListOf<BlockedNumber>()

    override fun getItemCount(): Int = blockedNumbers.size

    fun setBlockedNumbers(blockedNumbers: List<BlockedNumber>) {
        Timber.d("blockedNumbers: ${this.blockedNumbers.size}")
        this.blockedNumbers.clear()
        this.blockedNumbers.addAll(blockedNumbers)
        // The list is swapped out completely, so every row is redrawn rather than notifying single
        // items.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RecentCallBinding>, position: Int) {
        val blockedNumber = blockedNumbers[position]

        // The dialable form is the lookup key into contactsByNumber, while the subtitle keeps the
        // raw stored number.
        val dialNumber = PhoneNumberFacade.toDialable(blockedNumber.number)
        val binding = holder.binding

        binding.name = dialNumber
        binding.subtitle = blockedNumber.number
        binding.position = position

        // The map stays empty until the view model has loaded contacts, so early binds take the
        // fallback branch.
        val contact = vm.contactsByNumber[dialNumber]
        if (contact != null) {
            val uiModel = ContactUiModel(contact)
            binding.name = uiModel.name
            binding.photoUri = uiModel.avatarUri
            binding.initials = uiModel.initialsOfContact()
            binding.avatarColorRes = uiModel.contactRemoteIconRes()
            binding.avatarBgAlpha = uiModel.contactAvatarColor()
            binding.avatarIndicator = uiModel.isRemote()

        } else {
            // View holders are recycled, so these fields are reset; otherwise a row without a
            // contact would keep the previous row's photo or initials.
            binding.initials = ""
            binding.number = ""
            binding.photoUri = null
            binding.avatarIndicator = false
        }
    }

    fun onActionClick(theView: View, callNumber: Int) {
        // callNumber is used as a list position, so a value outside the list throws
        // IndexOutOfBoundsException.
        onBlockNumber(theView, callNumber, blockedNumbers[callNumber])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RecentCallBinding> {
        val binding = RecentCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The layout gets the adapter itself so its action view can call onActionClick with the
        // row position.
        binding.item = this
        binding.contact = NoOpCallListener()
        return BindingViewHolder(binding)
    }

    // Rows of blocked numbers ignore call actions.
    class NoOpCallListener : RecentsItemActionListener {

        override fun onItemAction(view: View, callNumber: String, position: Int, action: Int) {
        }
    }

}
