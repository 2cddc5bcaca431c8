/*
 * Drives a RecyclerView of chat threads and tracks which rows are selected. Rows are bound from a
 * local copy of the chat list and the view model's contacts map, with any text matching the
 * current query drawn in a highlight font. Taps and long presses go through ChatSelectionTracker:
 * they either post an action on actionEvents or toggle selection and re-bind rows. The
 * CallLogListView callbacks let outside code enable or end selection mode, and publish positions
 * and action-mode state through BehaviorSubjects.
 */
package com.mj.callapp.ui.gui.chats

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.mj.callapp.AppResources
import com.mj.callapp.databinding.ChatListItemBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.CustomTypefaceSpan
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.ChatUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.initialsOfContact
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactRemoteIconRes
import com.mj.callapp.ui.utils.formatRecentDate

import app.phone.PhoneNumberFacade

import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import org.koin.core.component.KoinComponent

import java.util.ArrayList
import java.util.Locale

import kotlin.Pair

class ChatListAdapter(
        private val chatListViewModel: ChatListViewModel
) : RecyclerView.Adapter<BindingViewHolder<ChatListItemBinding>>(), CallLogListView, KoinComponent {
    private var timestamp: Long = 0
    /**
     * Set on every bind before highlightQuery runs, which needs its context to load the font.
     */
    lateinit var view: View
    private var query: String = ""
    private val chats = ArrayList<ChatUiModel>()
    private val selection = ChatSelectionTracker(this)
    val positionSubject: Subject<Int> = BehaviorSubject.create()
    val actionModeSubject: Subject<Boolean> = BehaviorSubject.create()
    val actionEvents = MutableLiveData<Pair<ChatListAction, String>>()

    /**
     * Marks every chat as selected or unselected at once, setting the tracker's checked count to
     * either the full list size or zero first.
     */
    override fun observeCalls(selected: Boolean): Completable = Completable.fromAction {
        if (selected) {
            selection.setCheckedCount(chats.size)
        } else {
            selection.setCheckedCount(0)
        }
        for (chat in chats) {
            selection.setIdSelected(0, chat.outsideDid, selected, false)
        }
    }

    override fun getSelectedCount() = itemCount

    override fun getItemCount() = chats.size

    override fun getCallLogGroups(): List<List<CallLogEntryUiModel>> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BindingViewHolder<ChatListItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ChatListItemBinding =
                DataBindingUtil.inflate(inflater, AppResources.LayoutIds.chatListItem, parent, false)
        // Every row gets the same view model as its chat variable.
        binding.chat = chatListViewModel
        return BindingViewHolder(binding)
    }

    /**
     * A tap that turns selection off for the row posts ENTER_ITEM with the row's outsideDid, which
     * LiveData delivers later on the main thread. A full notify then re-binds every row so the
     * unread flag reflects the new selection.
     */
    fun onItemClick(theView: View, position: Int) {
        val select = selection.toggleIdSelection(position, chats[position].outsideDid)
        if (!select) {
            actionEvents.postValue(ChatListAction.ENTER_ITEM to chats[position].outsideDid)
        } else {
            timber.log.Timber.d("onClick(select): $position")
        }
        notifyDataSetChanged()
    }

    /**
     * Returning true consumes the long press. Outside selection mode it posts START_ACTION_MODE
     * with an empty payload and selects the pressed row. Inside selection mode it only toggles
     * that row.
     */
    fun onItemLongClick(theView: View, position: Int): Boolean {
        if (!selection.selectionEnabled) {
            actionEvents.postValue(ChatListAction.START_ACTION_MODE to "")
            selection.setIdSelected(position, chats[position].outsideDid, true, true)
        } else {
            selection.toggleIdSelection(position, chats[position].outsideDid)
        }
        return true
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ChatListItemBinding>, position: Int) {
        val chat = chats[position]
        // The number is sanitized first so it matches the keys of contactsMap.
        val number = PhoneNumberFacade.sanitizeNumber(chat.outsideDid)
        val contact = chatListViewModel.contactsMap[number]
        view = holder.itemView
        if (contact != null) {
            val contactUiModel = ContactUiModel(contact)
            holder.binding.preview = contactUiModel.name.highlightQuery()
            holder.binding.time = contactUiModel.initialsOfContact()
            holder.binding.state = contactUiModel.contactAvatarColor()
            holder.binding.position = contactUiModel.contactRemoteIconRes()
            holder.binding.avatarUri = contactUiModel.avatarUri
            holder.binding.setSelected(contactUiModel.isRemote())
        } else {
            holder.binding.preview = PhoneNumberFacade.formatNumber(chat.outsideDid).highlightQuery()
            holder.binding.time = ""
            holder.binding.avatarUri = Uri.EMPTY
            holder.binding.setSelected(false)
        }
        holder.binding.timeView.setTypeface(null, if (chat.isSent) Typeface.ITALIC else Typeface.NORMAL)
        // Received messages show the body as is. Sent ones are wrapped in the lastMessageFormat
        // string and drawn in italic on timeView.
        holder.binding.lastMessage = if (!chat.isSent) chat.body else {
            holder.binding.timeView.context.getString(AppResources.StringResources.lastMessageFormat, chat.body)
        }
        holder.binding.unreadView.text = chat.date.formatRecentDate(holder.binding.unreadView.context)
        holder.binding.subtitle = query
        holder.binding.unreadCount = chat.counter
        holder.binding.title = chat.outsideDid
        holder.binding.contact = this@ChatListAdapter
        holder.binding.messageCount = position
        holder.binding.setUnread(selection.isIdSelected(chats[position].outsideDid))
        // Applies the bindings immediately, so a recycled row does not show stale values for a
        // frame.
        holder.binding.executePendingBindings()
    }

    /**
     * The incoming list is copied into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter.
     */
    fun setChats(chats: List<ChatUiModel>) {
        timber.log.Timber.d("setChats: ${chats.size}")
        this.chats.clear()
        this.chats += chats
        notifyDataSetChanged()
    }

    fun clearChats() {
        timber.log.Timber.d("clearChats: ${chats.size}")
        chats.clear()
        notifyDataSetChanged()
    }

    /**
     * This triggers no re-bind. The new highlight appears only when rows are bound again.
     */
    fun setQuery(query: String) {
        this.query = query
    }

    override fun release() {
        notifyDataSetChanged()
    }

    override fun selectItem(position: Int) {
        notifyItemChanged(position)
    }

    override fun unselectItem(position: Int) {
        // BehaviorSubject replays the latest position to any subscriber that joins later.
        positionSubject.onNext(position)
    }

    override fun setActionModeEnabled(active: Boolean) {
        actionModeSubject.onNext(active)
    }

    override fun finishActionMode() {
        selection.selectionEnabled = false
        selection.clearMessageSelections()
        notifyDataSetChanged()
    }

    /**
     * This turns selection mode on without clearing existing selections.
     */
    override fun clearSelection() {
        selection.selectionEnabled = true
        notifyDataSetChanged()
    }

    override fun getSelectedIds(): List<String> = selection.getSelectedIds()

    override fun registerDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver) {
        registerAdapterDataObserver(adapterDataObserver)
    }

    // Applies the highlight font to every case-insensitive occurrence of the query.
    private fun String.highlightQuery(): SpannableString {
        // If the query is empty, absent, or the font fails to load, the plain unspanned text is
        // returned.
        val ss = SpannableString(this)
        if (query.isNotEmpty() && this.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
            val custom = ResourcesCompat.getFont(view.context, AppResources.Font.highlight)?.let {
                CustomTypefaceSpan(it)
            } ?: return ss
            var pos = -1
            do {
                // The search resumes at pos + 1, so overlapping matches are also marked. For
                // example, "aaa" with query "aa" gets spans at 0..2 and 1..3. For "Anna" with
                // query "an", the match is at 0 and the next search from 1 returns -1.
                pos = this.lowercase(Locale.ROOT).indexOf(query.lowercase(Locale.ROOT), (pos + 1))
                when (pos) {
                    -1 -> break
                    else -> ss.setSpan(CharacterStyle.wrap(custom), pos, pos + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } while (true)
        }
        return ss
    }
}
