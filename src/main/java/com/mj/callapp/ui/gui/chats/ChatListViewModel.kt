/*
 * Holds the state of the conversation list. It maps the message store into thread summaries and
 * keeps the latest list for local search. Search, banner and click events reach the UI through
 * observable fields and LiveData. observeMessages builds the contact map that the filter uses to
 * match names, tracks the account's SMS state and forwards send confirmations. Subscriptions made
 * there live in one composite; observeMessages clears it on each call and onCleared disposes it.
 */
package com.mj.callapp.ui.gui.chats

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountDataObservableUseCase
import app.contacts.Contact
import app.phone.PhoneNumberFacade
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.chats.messages.MessageMapper
import com.mj.callapp.ui.gui.chats.messages.createnew.MessageCreateNewActivity
import com.mj.callapp.ui.model.ChatUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import contacts.usecase.GetContactsUseCase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import message.usecase.DeleteConversationsUseCase
import message.usecase.GetAllMessagesUseCase
import message.usecase.GetSmsConfirmationUseCase
import message.usecase.SendConfirmationMessageUseCase
import notification.Notifications
import timber.log.Timber

/**
 * View model of the conversation list (chat_list_tab_2 binding, ChatListTabFragment, ChatListAdapter).
 */
class ChatListViewModel(
    private val getSMSConfirmationUseCase: GetSmsConfirmationUseCase,
    private val getContactsUseCase: GetContactsUseCase,
    private val observeAccountPresence: AccountDataObservableUseCase,
    private val mapper: MessageMapper,
    private val getAllMessagesUseCase: GetAllMessagesUseCase,
    private val sendConfirmationMessageUseCase: SendConfirmationMessageUseCase,
    private val deleteConversationsUseCase: DeleteConversationsUseCase,
    val notifications: Notifications,
    val analyticsTracker: AnalyticsTracker
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Latest list from chatListStream, written before the hop to the main thread; search filters
     * this snapshot.
     */
    private var chats: List<ChatUiModel> = emptyList()

    /** Contacts by sanitized phone number. */
    var contactsMap: Map<String, Contact> = emptyMap()

    val contentHidden = ObservableBoolean(false)
    val emptyStateVisible = ObservableBoolean(false)
    val searchPhrase = ObservableField<String>("")
    val loading = ObservableBoolean(false)
    val searchEnabled = ObservableBoolean(false)
    val clearButtonVisible = ObservableBoolean(false)
    val smsActive = ObservableBoolean(false)
    val smsRenewBannerVisible = ObservableBoolean(false)
    lateinit var purchaseParams: Triple<String, String, String>

    val searchText = MutableLiveData<String>()
    val searchCleared = MutableLiveData<Boolean>()
    val bannerClicked = MutableLiveData<Boolean>()
    val lastClick = MutableLiveData<Unit>()
    val filteredChats = MutableLiveData<List<ChatUiModel>>()

    /**
     * Not subscribed here, so the subscriber owns the subscription; every emission also replaces
     * the chats snapshot.
     */
    val chatListStream: Flowable<List<ChatUiModel>> = getAllMessagesUseCase.execute()
        .map { mapper.toThreadSummaries(it) }
        .doOnNext { chats = it }
        .observeOn(AndroidSchedulers.mainThread())

    val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Each edit recomputes filteredChats from the current snapshot; a new chat list on its own
        // does not refilter until the text changes again.
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            clearButtonVisible.set(text.isNotEmpty())
            searchText.value = text
            filteredChats.value = filter(text)
        }
    }

    private fun filter(query: String): List<ChatUiModel> {
        if (query.isEmpty()) return chats
        // A chat matches when its outside number contains the query as typed, or when the linked
        // contact's full name contains it ignoring case. For example, "ann" matches a row whose
        // contact is "Anna Lee", and "555" matches a number holding 555. Rows with no contact
        // match only by number.
        return chats.filter { chat ->
            val contact = contactsMap[PhoneNumberFacade.sanitizeNumber(chat.outsideDid)]
            chat.outsideDid.contains(query) ||
                (contact != null && "${contact.givenName} ${contact.familyName}".contains(query, true))
        }
    }

    /** Loads the contacts for the rows, tracks SMS state and stores send confirmations. */
    fun observeMessages() {
        // Clearing first keeps repeated calls from stacking duplicate subscriptions.
        disposables.clear()
        getContactsUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contacts ->
                val map = HashMap<String, Contact>()
                // Every number of a contact points back to that contact; when two contacts share a
                // sanitized number, the one processed last wins.
                contacts.forEach { contact ->
                    contact.phoneNumbers.forEach { map[PhoneNumberFacade.sanitizeNumber(it.dialableNumber)] = contact }
                }
                contactsMap = map
                // Emits after each new map is stored.
                lastClick.value = Unit
            }, { Timber.e(it, "ChatListViewModel contacts") })
            .addTo(disposables)
        observeAccountPresence.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accountData ->
                smsActive.set(accountData.smsState == 3)
                // Order is productId, number, token; the lateinit field throws if it is read
                // before the first account data arrives.
                purchaseParams = Triple(accountData.productId, accountData.number, accountData.token)
            }, { Timber.e(it, "ChatListViewModel account data") })
            .addTo(disposables)
        // Each confirmation is sent on its own, and onErrorComplete turns a failed send into
        // completion, so one failure does not end the confirmation stream.
        getSMSConfirmationUseCase.execute()
            .flatMapCompletable { sendConfirmationMessageUseCase.execute(it).onErrorComplete() }
            .subscribe({}, { Timber.e(it, "ChatListViewModel sms confirmation") })
            .addTo(disposables)
    }

    /**
     * Nothing here subscribes to the returned Completable; the caller must.
     */
    fun deleteMessages(ids: List<String>): Completable = deleteConversationsUseCase.execute(ids)

    fun onMessagesDeleted() {
        Timber.d("conversations deleted")
    }

    fun onCreateMessageClicked(view: View) {
        MessageCreateNewActivity.start(view.context)
    }

    /** The title shows the renew offer while the renew banner is up. */
    fun onTitleClicked() {
        bannerClicked.value = true
    }

    fun enableSearch() {
        searchEnabled.set(true)
    }

    fun clearSearch() {
        searchCleared.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike the clear in observeMessages, makes the composite drop any later
        // additions.
        disposables.dispose()
    }
}
