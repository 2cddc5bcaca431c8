/*
 * Shows grouped call-log entries in a RecyclerView, binding each row to an own-number, contact or
 * plain-number look plus up to three status icons from its calls. setRecents replaces the backing
 * list after dropping rows whose number equals one fixed dialable number, and onBindViewHolder
 * reads that list by position. Clicks go through the listener installed in onCreateViewHolder:
 * while RecentListTabFragment.selectionActive is set they toggle selection in a
 * ChatSelectionTracker, otherwise they open info for the row. Long clicks outside delete mode open
 * a popup that copies the group's calls into the shared selectedCalls buffer for deleting or
 * copying the number. Selection changes go out through positionSubject and selectionModeSubject.
 */
package com.mj.callapp.ui.gui.recents

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.CallLogEntry
import app.phone.PhoneNumberFacade
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.RecentsItemBinding3
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.chats.CallLogListView
import com.mj.callapp.ui.gui.chats.ChatSelectionTracker
import com.mj.callapp.ui.gui.contacts.ActionDialog
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.GroupedCallLogEntryUiModel
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactRemoteIconRes
import com.mj.callapp.ui.model.initialsOfContact
import com.mj.callapp.ui.utils.formatRecentDate
import com.mj.callapp.ui.view.MJProgressDialog
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class RecentsAdapter(private val viewModel: RecentListTabViewModel
                     , private val onClickCallToRecent: (view: View, recipientId: String) -> Unit
                     , private val onClickInfoOfRecent: (view: View, adapterPosition: GroupedCallLogEntryUiModel) -> Unit


) : RecyclerView.Adapter<BindingViewHolder<RecentsItemBinding3>>(), CallLogListView {


    /**
     * Backing rows for every position the adapter reports; replaced only through setRecents.
     */
    private val recents = ArrayList<GroupedCallLogEntryUiModel>()
    /**
     * Scratch holder that getAllCallIds overwrites with each group's calls in turn.
     */
    private var calls: List<CallLogEntryUiModel> = ArrayList()

    /**
     * Shared buffer filled by showPopup and getAllCallIds; each clears it first, so a list handed
     * out earlier changes when either runs again.
     */
    private val selectedCalls= ArrayList<CallLogEntry>()

    /**
     * Tracks which call groups are checked and calls back into this adapter through the
     * CallLogListView methods below.
     */
    private val selectionManager = ChatSelectionTracker(this)
    /**
     * BehaviorSubject, so a late subscriber still receives the last position passed to
     * unselectItem.
     */
    val positionSubject: Subject<Int> = BehaviorSubject.create()
    /**
     * Likewise replays the last value given to setActionModeEnabled to new subscribers.
     */
    val selectionModeSubject: Subject<Boolean> = BehaviorSubject.create()



    /**
     * Puts the number on the system clipboard as plain text labelled "phone number" and confirms
     * with a short toast.
     */
    private fun copyPhoneNumber(number: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("phone number", number)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, AppResources.StringResources.copiedToClipboard, Toast.LENGTH_SHORT).show()
    }

    /**
     * Copies every call of the group into new CallLogEntry objects before the menu opens, so the
     * delete action works on these copies; phonenumber ends up holding the last call's number.
     */
    private fun showPopup(view: View?, model: GroupedCallLogEntryUiModel) {
        Timber.d("showPopup()")
        lateinit var phonenumber: String
        selectedCalls.clear()
        model.calls.forEach {
            val entry = CallLogEntry()
            entry.apply {
                phonenumber = it.phoneNumber
                id = it.id
                phoneNumber = it.phoneNumber
                callId = it.callId
                callType = it.callType
                wasSeen = it.wasSeen
                durationInMsec= it.durationInMsec
            }
            selectedCalls.add(entry)

        }

        // The popup needs an anchor view; onLongClick passes the row view here.
        val context = view!!.context
        val popup = PopupMenu(context, view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(AppResources.MenuIds.recentsPopupMenu, popup.menu)
        // The number item's title is replaced with the formatted number of the group.
        popup.menu.findItem(AppResources.ViewIds.phoneNumberItem).title = PhoneNumberFacade.formatNumber(phonenumber)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {

                AppResources.ViewIds.deleteItem -> {
                    Timber.d("delete call logs list $selectedCalls")
                    confirmDelete(selectedCalls, view.context)
                }

                // The clipboard gets the sanitized number, not the formatted text shown as the
                // menu title.
                AppResources.ViewIds.copyItem -> {
                    val sanitized = PhoneNumberFacade.sanitizeNumber(phonenumber)
                    copyPhoneNumber(sanitized, view.context)
                }

            }
            // Returning true marks every menu click as handled, including ids not matched above.
            true
        }
        popup.show()
    }



    /**
     * Deletion runs only when the delete button is pressed; the cancel button does nothing.
     */
    @SuppressLint("CheckResult")
    private fun confirmDelete(list: List<CallLogEntry>, context: Context) {
        ActionDialog.Builder(context)
            .setType(ActionDialog.DialogType.NON)
            .setTitleRes(AppResources.StringResources.deleteCallLogsTitle)
            .setMessageRes(AppResources.StringResources.deleteCallLogsMessage)
            .setButton1Res(android.R.string.cancel) { }
            .setButton3Res(AppResources.StringResources.deleteButton) {
                viewModel.deleteCallsOfItem(list)
            }
            .build()
            .show()
    }


    /**
     * Select-all path: the fragment-wide selection flag is set at once, but the tracker changes
     * run only when the returned Completable is subscribed.
     */
    override fun observeCalls(selected: Boolean): Completable { //For select all
        RecentListTabFragment.selectionActive = true
        return Completable.fromAction {
            if (selected) {
                // The checked count counts groups, not calls; 4 rows holding 9 calls give 4.
                selectionManager.setCheckedCount(recents.size)
            } else {
                selectionManager.setCheckedCount(0)
            }
            // Every group gets the same selected value, and the position argument is 0 for all of
            // them.
            recents.forEach {
                selectionManager.setEntriesSelected(0,
                    it.calls,
                    selected,
                    false)
            }
        }
    }

    /**
     * Works on a copy, leaving the caller's list untouched, and returns it without rows whose
     * number equals the dialable form of a fixed number.
     */
    fun filterExcludedRecents(recents: List<GroupedCallLogEntryUiModel>) : ArrayList<GroupedCallLogEntryUiModel>{
        val newRecents = ArrayList<GroupedCallLogEntryUiModel>()
        newRecents.addAll(recents)
        val positions = ArrayList<Int>()
        newRecents.forEach{
            if(it.number == PhoneNumberFacade.toDialable("5555550100")){
                positions.add(newRecents.indexOf(it))
            }
        }

        // Positions are collected in ascending order and each earlier removal shifts later rows
        // left by one, so the k-th index is reduced by k; matches at 1 and 4 remove index 1, then
        // index 3.
        if(positions.isNotEmpty()){
            positions.forEach{
                newRecents.removeAt(it - positions.indexOf(it))
            }
        }

        return newRecents
    }

    /**
     * One inner list per selected group, taken straight from the tracker.
     */
    override fun getCallLogGroups(): List<List<CallLogEntryUiModel>> {
        return selectionManager.getSelectedEntries()
    }

    /**
     * This returns the shared selectedCalls list itself, so the next call to this method or to
     * showPopup overwrites it.
     */
    fun getAllCallIds() : ArrayList<CallLogEntry> {
        // Flattens every call of every row, whether selected or not; unlike showPopup, the copies
        // do not set id.
        Timber.d("getallIds: ${recents.size}")
        selectedCalls.clear()
        recents.forEach {
            calls = it.calls
            calls.forEach {
                val entry = CallLogEntry()
                entry.apply {
                    phoneNumber = it.phoneNumber
                    callId = it.callId
                    callType = it.callType
                    wasSeen = it.wasSeen
                    durationInMsec = it.durationInMsec
                }
                selectedCalls.add(entry)

            }
        }

        Timber.d("delete calllogs list $selectedCalls")

        return selectedCalls
    }



    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: BindingViewHolder<RecentsItemBinding3>, position: Int) {
        // The row count is published to the fragment on every bind as well as in getItemCount.
        RecentListTabFragment.callLogCount.set(recents.size)
        val d = recents[position]
        // A new listener per bind captures this row's group d; returning false in delete mode
        // leaves the long click unconsumed.
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                Timber.d("onLongclick of recentcallogitem")
                if (!RecentListTabFragment.deleteModeActive) {
                    showPopup(view, d)
                    return true
                }
                return false
            }
        })

        val number = d.number
        val dialableNumber = PhoneNumberFacade.toDialable(number)
        val contact = viewModel.contactsByNumber[dialableNumber]
        // The own-number check wins over a contact match; rows that are neither show the formatted
        // number and no photo.
        val own = viewModel.isOwnNumber(number)
        with(holder.binding) {
            if(own){
                phoneNumber = holder.binding.divider.resources.getString(AppResources.StringResources.privateNumber)
                displayName = ""
                subtitle = ""
                // The private avatar is turned into an android.resource URI by resourceUri, so
                // photoUri is filled the same way as a contact's avatar.
                photoUri = Uri.parse(resourceUri(holder.binding.divider.context, AppResources.DrawableResources.privateAvatar))
                isVisible = false
            }else if(contact != null) {
                // For contacts the phoneNumber field carries the name, displayName the initials,
                // and position and count the values of contactRemoteIconRes and
                // contactAvatarColor; the raw number moves to subtitle.
                phoneNumber = contact.name
                displayName = contact.initialsOfContact()
                this.position = contact.contactRemoteIconRes()
                count = contact.contactAvatarColor()
                photoUri = contact.avatarUri
                subtitle = number
                isVisible = contact.isRemote()
            } else {
                phoneNumber = PhoneNumberFacade.formatNumber(number)
                displayName = ""
                subtitle = ""
                photoUri = null
                isVisible = false
            }
            // isExpanded is true only when blockedStatus is exactly the string "1".
            isExpanded = d.blockedStatus == "1"

        }

        // The first three calls each fill one icon slot; missing slots are GONE, so a one-call row
        // shows only videoIcon.
        if (d.calls.isNotEmpty()) {
            holder.binding.videoIcon.setImageResource(d.calls[0].status.iconId)
            holder.binding.videoIcon.visibility = View.VISIBLE
        } else {
            holder.binding.videoIcon.visibility = View.GONE
        }


        if (d.calls.size > 1) {
            holder.binding.messageIcon.setImageResource(d.calls[1].status.iconId)
            holder.binding.messageIcon.visibility = View.VISIBLE
        } else {
            holder.binding.messageIcon.visibility = View.GONE
        }


        if (d.calls.size > 2) {

          holder.binding.moreIcon.setImageResource(d.calls[2].status.iconId)
            holder.binding.moreIcon.visibility = View.VISIBLE
        } else {
            holder.binding.moreIcon.visibility = View.GONE
        }


        holder.binding.durationText.text = d.time.formatRecentDate(holder.itemView.context)
        holder.binding.offset = position
        holder.binding.title = d.number
        // iconRes receives the number of calls in the group, while offset and level both receive
        // the position.
        holder.binding.iconRes = d.calls.size
        holder.binding.level = position
        // Selection state is recomputed on every bind, so the notifyItemChanged from selectItem
        // refreshes isSelected.
        holder.binding.isSelected = selectionManager.isEntriesSelected(recents[position].calls)
        // Applies the binding values now rather than on the next frame, so a recycled row never
        // shows the previous group.
        holder.binding.executePendingBindings()
        val layout: ConstraintLayout = holder.itemView.findViewById<ConstraintLayout>(AppResources.ViewIds.rowLayout)!!
    }


    /**
     * Rebinds every row so each one re-reads its selection state.
     */
    override fun release() {
        notifyDataSetChanged()
    }

    /**
     * When toggleEntriesSelection returns true the click only changes selection; otherwise it
     * falls through to starting a call.
     */
    fun onRecentClick(theView: View, id: String, position: Int): Unit {
        Timber.d("on click of recent list item $position")
        if (selectionManager.toggleEntriesSelection(position, recents[position].calls)) {
            RecentListTabFragment.selectionActive = true
            Timber.d("onClick(select): $position")
            return
        }
        id.also {
            Timber.d("${recents[position]}  item id  " + getItemId(position))
            when (it) {
                "Anonymous" -> {
                    Toast.makeText(theView.context, "Invalid recipient", Toast.LENGTH_SHORT).show()
                    Timber.d("on click of recent list item Anonymous")
                }
                else -> {
                    onClickCallToRecent(theView, id)
                    object : RecentsItemClickListener {
                        override fun onItemClick(view: View, id: String) {
                            DialerViewModel.progressDialog = MJProgressDialog()
                            DialerViewModel.progressDialog.showDialog(view.context)
                            onClickCallToRecent(view, id)
                        }
                    }
                }
            }
        }
    }

    override fun getSelectedCount(): Int {
        return itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RecentsItemBinding3> {
        val binding: RecentsItemBinding3 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            AppResources.LayoutIds.recents_item,
            parent,
            false
        )
        // The layout receives the adapter itself as its viewModel.
        binding.viewModel = this
        binding.item = object : RecentsItemActionListener {
            // adapterPosition goes to selection handling, while position indexes recents for the
            // info callback; both come from the layout's binding.
            override fun onItemAction(view: View, callNumber: String, adapterPosition: Int, position: Int) {
                return if (RecentListTabFragment.selectionActive) {
                    onRecentClick(view, callNumber, adapterPosition)
                } else {
                    onClickInfoOfRecent(view , recents[position])
                }
            }
        }
        return BindingViewHolder(binding)
    }


    /**
     * Filtering runs before storing, then every row is redrawn.
     */
    fun setRecents(recents: List<GroupedCallLogEntryUiModel>) {
        Timber.d("setRecents: " + recents.size)
        this.recents.clear()
        val newRecents = filterExcludedRecents(recents)
        this.recents.addAll(newRecents)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        RecentListTabFragment.callLogCount.set(recents.size)
        return recents.size
    }

    /**
     * selectItem rebinds only that row, whereas unselectItem just emits the position for
     * observers.
     */
    override fun selectItem(position: Int) {
        notifyItemChanged(position)
    }



    override fun unselectItem(position: Int) {
        positionSubject.onNext(position)
    }


    /**
     * Turns selection off and clears it; clearSelection only re-enables selection without clearing
     * anything.
     */
    override fun finishActionMode() {
        selectionManager.selectionEnabled = false
        selectionManager.clearCallLogSelections()
    }


    override fun clearSelection() {
        selectionManager.selectionEnabled = true
    }

    override fun getSelectedIds(): List<String> {
        return selectionManager.getSelectedIds()
    }

    override fun registerDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver) {
        registerAdapterDataObserver(adapterDataObserver)
    }


    override fun setActionModeEnabled(enabled: Boolean) {
        selectionModeSubject.onNext(enabled)
    }
}
