/*
 * Shows blocked numbers in a RecyclerView, each row showing the number and, when the view model's
 * contactsByNumber holds a contact for it, that contact's name, avatar and markers. The adapter
 * keeps its own list, which setBlockedNumbers replaces in full. Each binding receives this
 * adapter, so a row's click can reach notifyBlockNumberClicked, which hands the view, position and
 * entry to the onBlockNumber callback.
 */
package com.mj.callapp.ui.gui.recents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BlockedNumber
import app.phone.PhoneNumberFacade
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.RecentsItemBinding4
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactRemoteIconRes
import com.mj.callapp.ui.model.initialsOfContact
import timber.log.Timber

/**
 * View adapter for the list of numbers/contacts that are blocked.
 */
class BlockedNumbersAdapter(private val vm: BlockedNumbersViewModel, private val onBlockNumber: (View, Int, BlockedNumber) -> Unit) : RecyclerView.Adapter<BindingViewHolder<RecentsItemBinding4>>() {

    /**
     * Backing list for the rows; setBlockedNumbers copies the caller's elements into it rather
     * than keeping the caller's list.
     */
    private val blockedNumbers = ArrayList<BlockedNumber>()

    override fun getItemCount() = blockedNumbers.size

    fun setBlockedNumbers(blockedNumbers: List<BlockedNumber>) {
        // Runs before the clear, so it logs the count being replaced, not the new one.
        Timber.d("blockedNumbers: " + this.blockedNumbers.size)

        this.blockedNumbers.clear()
        this.blockedNumbers.addAll(blockedNumbers)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list; changes made through it reach no observer until notify is
     * called.
     */
    fun getBlockedNumbers(): ArrayList<BlockedNumber> {
        return blockedNumbers
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RecentsItemBinding4>, position: Int) {
        val b = blockedNumbers[position]
        // The dialable form is the lookup key, so it must match how keys in vm.contactsByNumber
        // were built.
        val phoneNumber = PhoneNumberFacade.toDialable(b.cpn)

        holder.binding.apply {
            label = PhoneNumberFacade.toDialable(b.cpn, true)
            number = b.cpn
            badgeCount = position
            vm.contactsByNumber[phoneNumber]?.let { c ->
                ContactUiModel(c).let { contact ->
                    label = contact.name
                    avatarUri = contact.avatarUri
                    title = contact.initialsOfContact()
                    // Fields of the shared item binding carry other values here: duration takes
                    // the remote icon resource, count the avatar color and isUnread the remote
                    // flag.
                    duration = contact.contactRemoteIconRes()
                    count = contact.contactAvatarColor()
                    isUnread = contact.isRemote()
                }
            } ?: run {
                // Holders are recycled, so every contact-driven field is reset, or a row without a
                // contact would show the previous row's contact.
                title = ""
                subtitle = ""
                avatarUri = null
                duration = 0
                count = 0
                isUnread = false
            }
        }
    }

    fun notifyBlockNumberClicked(theView: View, position: Int) {
        // The position must still be a valid index in the backing list at click time.
        onBlockNumber(theView, position, getBlockedNumbers()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RecentsItemBinding4> {
        val binding: RecentsItemBinding4 = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), com.mj.callapp.R.layout.blocked_number_item, parent, false)
        // Gives the layout's bindings access to this adapter's methods.
        binding.item = this@BlockedNumbersAdapter
        // The recents item actions expected by the layout are ignored in this list.
        binding.viewModel = NoOpCallActionListener()
        return BindingViewHolder(binding)
    }

    /**
     * Listener that doesn't do anything
     */
    class NoOpCallActionListener : RecentsItemActionListener {
        override fun onItemAction(view: View, callNumber: String, itemPos: Int, id: Int) {}
    }

}
