/*
 * Feeds a RecyclerView with a chat's messages, picking an inbound or outbound data-binding layout
 * per message and supplying day headers to a sticky-header decoration. setMessages fills the
 * backing list, leaving out drafts, and redraws; every bind callback then reads that list by
 * adapter position. A long click turns on selection mode, and later clicks in that mode toggle
 * messages in selectedMessages, publishing the count through selectedCountSubject and actions
 * through events. Outbound rows get a resend listener that chains three use cases, which Koin
 * injects lazily on first use.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.AppResources
import com.mj.callapp.AnalyticsEvent as EventCategory
import com.mj.callapp.databinding.ChatMessageItemBinding
import com.mj.callapp.databinding.MessageItemBinding
import com.mj.callapp.databinding.PhoneNumberLayoutBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.chats.ChatListAction
import com.mj.callapp.ui.gui.recentdetails.isToday
import com.mj.callapp.ui.gui.recentdetails.isWithinLastWeek
import com.mj.callapp.ui.gui.recentdetails.isYesterday
import com.mj.callapp.ui.model.ShortMessageUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.formatDate
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import app.model.MessageStatus
import notification.Notifications
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import message.usecase.DeleteMessagesUseCase
import message.usecase.SaveDraftMessageUseCase
import message.usecase.SendPendingMessagesUseCase

class MessageListAdapter(private val messageListViewModel: ChatMessagesViewModel) :
  RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>(),
  StickyHeaderDecoration.StickyAdapter<BindingViewHolder<PhoneNumberLayoutBinding>>,
  KoinComponent {

  /**
   * Holds only non-draft messages in display order; every position passed to this adapter indexes
   * into this list.
   */
  private val messages: ArrayList<ShortMessageUiModel> = ArrayList()

  val events: MutableLiveData<Pair<ChatListAction, String>> = MutableLiveData()
  /**
   * A BehaviorSubject replays the latest selected count to a subscriber that arrives after the
   * change.
   */
  val selectedCountSubject: Subject<Int> = BehaviorSubject.create()
  val deleteMessagesUseCase: DeleteMessagesUseCase by inject()
  val notifications: Notifications by inject()
  val messageStatusUseCase: SendPendingMessagesUseCase by inject()
  val messageSendUseCase: SaveDraftMessageUseCase by inject()
  /**
   * Membership is checked by id through selectedIds, so a row stays highlighted after setMessages
   * swaps in new objects with the same id.
   */
  var selectedMessages = ArrayList<ShortMessageUiModel>()
  val logger: AnalyticsTracker by inject()

  /**
   * Assigned in onCreateViewHolder, so reading it before the first row is created throws
   * UninitializedPropertyAccessException.
   */
  lateinit var context: Context
  var selectionMode = false

  /**
   * If the row's id is already selected, the first entry with that id is removed; otherwise the
   * row is appended. Either way the new count is emitted and every row is redrawn so the highlight
   * updates.
   */
  private fun toggleSelection(position: Int) {

    if (selectedIds.contains(messages[position].id)) {
      for (i in selectedMessages.indices) {
        if (selectedMessages[i].id == messages[position].id) {
          selectedMessages.remove(selectedMessages[i])
          break
        }
      }
      selectedCountSubject.onNext(selectedMessages.size)
      refresh()
    } else {
      selectedMessages.add(messages[position])
      selectedCountSubject.onNext((selectedMessages.size))
      refresh()
    }
  }

  override fun onBindHeaderViewHolder(holder: BindingViewHolder<PhoneNumberLayoutBinding>, position: Int) {
    Timber.d("onBindHeaderViewHolder $position")

    // Header binding also pushes the current message count to the shared counter on
    // MessageListActivity.
    MessageListActivity.messagesCount.set(messages.size)

    val rs = messages[position]
    Timber.d("Date -  ${rs.startTime}")
    // A message from today shows the TODAY string, one from yesterday shows YESTERDAY, one from
    // earlier in the last week shows its weekday name, and anything older shows month, day and
    // year.
    holder.binding.phoneNumber = when {
      rs.startTime.isToday() -> holder.binding.container.context.getString(AppResources.StringResources.TODAY)
      rs.startTime.isYesterday() -> holder.binding.container.context.getString(AppResources.StringResources.YESTERDAY)
      rs.startTime.isWithinLastWeek() -> rs.startTime.formatDate("EEEE")
      else -> rs.startTime.formatDate("MMMM dd,yyyy")
    }

    holder.binding.executePendingBindings()
  }

  override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
    val item = messages[position]
    // Which binding a holder carries depends on the layout chosen in onCreateViewHolder. Inbound
    // rows get no resend listener.
    if (holder.binding is ChatMessageItemBinding) {
      (holder.binding as ChatMessageItemBinding).model = item
      (holder.binding as ChatMessageItemBinding).attachment = messageListViewModel
      (holder.binding as ChatMessageItemBinding).viewType = position
      (holder.binding as ChatMessageItemBinding).sortOrder = 0
      (holder.binding as ChatMessageItemBinding).chatMessage = this
      (holder.binding as ChatMessageItemBinding).setSelected(selectedIds.contains(messages[position].id))
      try {
        // Link web URLs, e-mail addresses and phone numbers
        (holder.binding as ChatMessageItemBinding).titleText.autoLinkMask = 7
      } catch (e: Exception) {
        logger.logEvent("MessageItemIn", EventCategory.SMS, "MessageListAdapter")
      }
    }
    if (holder.binding is MessageItemBinding) {
      (holder.binding as MessageItemBinding).model = item
      (holder.binding as MessageItemBinding).attachment = messageListViewModel
      (holder.binding as MessageItemBinding).viewType = position
      (holder.binding as MessageItemBinding).chatMessage = this
      (holder.binding as MessageItemBinding).setSelected(selectedIds.contains(messages[position].id))
      try {
        // Link web URLs, e-mail addresses and phone numbers
        (holder.binding as MessageItemBinding).titleText.autoLinkMask = 7
      } catch (e: Exception) {
        logger.logEvent("MessageItemOut", EventCategory.SMS, "MessageListAdapter")
      }
      (holder.binding as MessageItemBinding).resendListener = object : OnResendClickListener {
        // Resending removes the message, stores its text as a draft and sends the pending messages
        override fun onResendClick(view: View, message: ShortMessageUiModel) {
          // Building the three Completables does not start them; the andThen chain runs delete,
          // then draft save, then pending send in that order on subscribe. An error ends the chain
          // and is only logged.
          val deleteCompletable = deleteMessagesUseCase.execute(listOf(message.id))
          val saveDraftCompletable = messageSendUseCase.execute(message.outsideDid, message.body)
          val sendPendingCompletable = messageStatusUseCase.execute(message.outsideDid)
          deleteCompletable.andThen(saveDraftCompletable).andThen(sendPendingCompletable).subscribe({}, { Timber.e(it) })
        }
      }
      (holder.binding as MessageItemBinding).sortOrder = 0
    }
    // Applies the new values immediately, so a recycled row does not show the previous message for
    // a frame.
    holder.binding.executePendingBindings()
  }

  /**
   * Outside selection mode a click only logs. In selection mode it posts ENTER_ITEM with the
   * message's outsideDid, then toggles the row.
   */
  fun onItemClick(theView: View, position: Int) {
    if (selectionMode) {
      events.postValue(ChatListAction.ENTER_ITEM to messages[position].outsideDid)
      toggleSelection(position)
    } else {
      Timber.d("In else ")
    }
  }

  /**
   * Creates the header holder that the sticky-header decoration asks for through StickyAdapter.
   */
  override fun onCreateViewHolder(parent: ViewGroup): BindingViewHolder<PhoneNumberLayoutBinding> {
    Timber.d("onCreateHeaderViewHolder")
    val binding = DataBindingUtil.inflate<PhoneNumberLayoutBinding>(
      LayoutInflater.from(parent.context),
      com.mj.callapp.AppResources.LayoutIds.HEADER_LAYOUT, parent, false
    )
    return BindingViewHolder(binding!!)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BindingViewHolder<ViewDataBinding> {
    Timber.d("onCreateViewHolder viewType:$viewType")
    // Only outboundViewType (100) inflates the outgoing layout; any other value, inboundViewType
    // (200) included, gets the incoming layout.
    val binding: ViewDataBinding = if (viewType == outboundViewType) {
      DataBindingUtil.inflate<MessageItemBinding>(
        LayoutInflater.from(parent.context),
        com.mj.callapp.AppResources.LayoutIds.MESSAGE_OUT_LAYOUT, parent, false
      )!!
    } else {
      DataBindingUtil.inflate<ChatMessageItemBinding>(
        LayoutInflater.from(parent.context),
        com.mj.callapp.AppResources.LayoutIds.MESSAGE_IN_LAYOUT, parent, false
      )!!
    }
    context = parent.context
    return BindingViewHolder(binding)
  }

  /**
   * The first long click enters selection mode, clears any old selection, raises the shared
   * anySelectionMode flag and posts START_ACTION_MODE. The pressed row is then toggled, so it
   * becomes the first selected item. Returning true consumes the long click.
   */
  fun onItemLongClick(theView: View, position: Int): Boolean {
    Timber.d("onLongClick: $position")
    if (!selectionMode) {
      selectionMode = true
      anySelectionMode = true
      selectedMessages.clear()
      events.postValue(ChatListAction.START_ACTION_MODE to "")
    }

    toggleSelection(position)
    return true
  }

  fun refresh() {
    notifyDataSetChanged()
  }

  /**
   * The incoming list is copied with DRAFT messages left out, so drafts never appear as rows.
   * selectedMessages is left as it is.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setMessages(messages: List<ShortMessageUiModel>) {
    Timber.d("setMessages messages.size: ${messages.size}")
    this.messages.clear()
    for (m in messages) {
      if (m.sendingStatus != MessageStatus.DRAFT)
        this.messages.add(m)
    }
    refresh()
  }

  // Messages of the same day share one header
  override fun getHeaderId(position: Int): Long {
    // The key is the hash of the day formatted as year-month-day, so all messages on one calendar
    // day return the same id and share one header.
    val message = messages[position]
    message.startTime.formatDate("yyyy-MM-dd").hashCode()
    return message.startTime.formatDate("yyyy-MM-dd").hashCode().toLong()
  }

  override fun getItemViewType(position: Int): Int {
    Timber.d("getItemViewType $position")
    // The when covers both Direction values, so every message maps to one of the two view-type
    // constants.
    return when (messages[position].direction) {
      ShortMessageUiModel.Direction.INBOUND -> inboundViewType
      ShortMessageUiModel.Direction.OUTBOUND -> outboundViewType
    }
  }

  override fun getItemCount(): Int {
    // Item counting also updates the activity's shared message counter.
    MessageListActivity.messagesCount.set(messages.size)
    return messages.size
  }

  /**
   * Rebuilt from selectedMessages on each access. Each row bind reads it, so the cost grows with
   * the number of selected messages.
   */
  val selectedIds: List<String>
    get() {
      val selectedIds = ArrayList<String>()
      if (selectedMessages.size > 0) {
        for (i in 0..<selectedMessages.size) {
          selectedIds.add(selectedMessages[i].id)
        }
      }
      return selectedIds
    }

  companion object {
    const val outboundViewType: Int = 100
    const val inboundViewType: Int = 200

    /**
     * Lives in the companion, so one value is shared by every adapter instance. Here it is only
     * ever set to true.
     */
    var anySelectionMode: Boolean = false
  }
}
