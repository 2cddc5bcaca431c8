/*
 * Backs one SMS conversation screen for the number in did. It exposes the thread's messages as a
 * cold stream and looks the number up to fill the contact header. It also copies account SMS state
 * into observable flags that gate sending and show a renewal banner. Text pushed into
 * searchSubject is debounced and stored as the thread's draft, or the draft is cleared when the
 * text is blank, while onSendClicked saves the current input as the draft before sending it. The
 * Rx subscriptions made in init, loadContact, the draft writes and sends all go into one
 * CompositeDisposable that onCleared releases. As a lifecycle observer it clears this thread's
 * notification on resume and keeps did in SmsNotifier.lastNotifiedNumber until pause.
 */
package com.mj.callapp.ui.gui.chats.messages

import app.account.AccountDataObservableUseCase
import app.account.TrackCredentialsPresenceUseCase
import app.model.AccountData
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.AppResources
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.background.SmsNotifier
import com.mj.callapp.background.receivers.SmsReceiver
import com.mj.callapp.ui.gui.chats.ChatListAction
import com.mj.callapp.ui.gui.contacts.ActionDialog
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.gui.sms.SkuDetailsLoader
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.ShortMessageUiModel
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactRemoteIconRes
import com.mj.callapp.ui.model.initialsOfContact
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import app.phone.PhoneNumberFacade as PhoneFormatter
import app.phone.describeException
import app.contacts.Contact
import contacts.usecase.ObserveContactsEnabled
import contacts.usecase.SearchContactsByNumber
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import message.usecase.DeleteConversationsUseCase
import message.usecase.DeleteMessagesUseCase
import message.usecase.GetConversationMessagesUseCase
import message.usecase.MarkConversationReadUseCase
import message.usecase.SaveDraftMessageUseCase
import message.usecase.SendPendingMessagesUseCase
import notification.Notifications
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ChatMessagesViewModel(

    val did: String,
    private val findContactDisplayNameByNumber: SearchContactsByNumber,
    val notifications: Notifications,
    private val shortMessageUiModelMapper: MessageMapper,
    trackMessagesByDidUseCase: GetConversationMessagesUseCase,
    private val removeDraftMessageUseCase: MarkConversationReadUseCase,
    private val saveDraftMessageUseCase: SaveDraftMessageUseCase,
    val callCreator: CallStarter,
    private val sendDraftMessageUseCase: SendPendingMessagesUseCase,
    private val deleteMessageUseCase: DeleteMessagesUseCase,
    private val deleteMessagesWithDidUseCase: DeleteConversationsUseCase,
    val logger: AnalyticsTracker,
    trackCredentialsPresenceUseCase: TrackCredentialsPresenceUseCase,
    getRemoteContactsAcceptClickedUseCase: ObserveContactsEnabled,
    trackAccountDataUseCase: AccountDataObservableUseCase,
    val mainViewModel: MainViewModel,
    private val reactiveBilling: ReactivePlayBilling
) : ViewModel(), DefaultLifecycleObserver {
        
        /**
         * Set once prefillMessageText has filled the input; prefill runs again on every message
         * list, and this flag makes those later calls leave the user's typing alone.
         */
        private var hasPrefilled = false

    /**
     * Input text; prefillMessageText writes it, and onSendClicked reads it as the text to save and
     * send, then clears it.
     */
    val messageText = ObservableField<String>("")

    private val disposables = CompositeDisposable()

    val messages: Flowable<List<ShortMessageUiModel>>

    var conversationTitle = ObservableField<String>("")

    val smsSendingVisible = ObservableBoolean(false)

    val isMessageLengthValid = ObservableBoolean(true)

    var lastIncomingMessage: String? = null

    /**
     * Becomes true when send is tapped while smsState is 1; init starts it at false.
     */
    val sendingBlocked = MutableLiveData<Boolean>(false)

    /**
     * Values pushed here reach updateMessages only after SEARCH_DEBOUNCE_MS with no newer value.
     */
    val searchSubject = PublishSubject.create<String>()

    val actionSubject = PublishSubject.create<Pair<String, () -> Unit>>()

    val contactFound = ObservableField(false)

    /**
     * Set to an empty string each time the credentials check emits false; exposed read-only as
     * credentialsMessage.
     */
    private val credentialsMessageData =
        MutableLiveData<String>()

    val credentialsMessage: LiveData<String>
        get() = credentialsMessageData

    val smsRenewVisible =
        ObservableBoolean(false)

    val smsEnabled = ObservableField(false)

    /**
     * Latest account SMS state: 3 shows the sending UI, and 1 makes onSendClicked block sending.
     */
    var smsState: Int = 0

    /**
     * Account waitSeconds widened to Long, refreshed on every account emission.
     */
    var smsTime: Long = 0

    /**
     * Filled from productId, number and token on every account emission; reading it before the
     * first one throws UninitializedPropertyAccessException.
     */
    lateinit var purchaseParams: Triple<String, String, String>

    val contactInfo: MutableLiveData<Pair<ChatListAction, String>>

    val purchaseCompleted =
        MutableLiveData<Boolean>()

    /**
     * Holds the matched contact's initials from initialsOfContact, not a separate subtitle.
     */
    val contactSubtitle = ObservableField<String>("")

    val invalidDid =
        MutableLiveData<Boolean>()

    /**
     * Holds contactAvatarColor of the matched contact.
     */
    val contactType = ObservableInt()

    /**
     * Holds contactRemoteIconRes of the matched contact, not a phone number.
     */
    val contactNumber = ObservableInt()

    val isLoading = ObservableField<Boolean>(false)

    val contactMissing =
        MutableLiveData<Boolean>()

    val contactName = ObservableField<String>("")

    val avatarUri = ObservableField<Uri>()

    val contactId = ObservableField<String>("")

    val isRemote = ObservableBoolean()

    val bannerDismissed =
        MutableLiveData<Boolean>()

    init {

        Timber.d("LegacyMessage Message number: Chats did: $did")

        // Cold stream: nothing is loaded until the view subscribes to messages. The first list
        // hands the thread's draft (typed before the thread opened) to the input.
        messages = trackMessagesByDidUseCase.execute(did).doOnNext(this::logMessagesRetrieved)
            .map(this::mapMessages)
            .doOnNext { list -> prefillMessageText(list.firstOrNull { it.isDraft }?.body) }

        this.contactInfo = MutableLiveData()

        // Show the formatted number until a matching contact is found
        contactName.set(PhoneFormatter.formatNumber(did))

        // The lookup runs on the io scheduler and the header is written back on the main thread;
        // errors are only logged, so the formatted number stays as the title.
        findContactDisplayNameByNumber.execute(did, true).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onContactLoaded) { throwable -> Timber.e(throwable, "findContactDisplayNameByNumber error") }
            .addTo(disposables)

        getRemoteContactsAcceptClickedUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onContactFoundChanged)
            .addTo(disposables)

        trackAccountDataUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSmsStateChanged, this::logAccountDataError)
            .addTo(disposables)

        // Debounce emits on the computation scheduler, so updateMessages and its isLoading write
        // run there, not on the main thread.
        searchSubject.debounce(SEARCH_DEBOUNCE_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe(this::onSearchTextChanged, this::logTextSubjectError).addTo(disposables)

        // Subscribed without a scheduler, so onCredentialsChecked runs on whatever thread the use
        // case emits on.
        trackCredentialsPresenceUseCase.execute()
            .subscribe(this::onCredentialsChecked, this::logCredentialsError).addTo(disposables)

        sendingBlocked.value = false
    }

    /**
     * Applies each account emission in turn. With smsState 3, sending is shown, and if renewal is
     * set and shouldBuy is 1 the banner view is logged and product details are loaded. With
     * smsState 3 and renewal false, the renew banner is hidden but sending still shows. Any other
     * state hides sending. purchaseParams is rebuilt on every emission, whatever the state.
     */
    private fun onSmsStateChanged(accountData: AccountData) {
        smsTime = accountData.waitSeconds.toLong()
        Timber.d("MJ: SMS state ${accountData.smsState}")
        smsState = accountData.smsState
        if (accountData.smsState == 3) {
            if (accountData.renewal && accountData.shouldBuy == 1) {
                logger.trackContent(
                    "CA SMS RENEW BANNER",
                    "Conversation Tab"
                )
                startPurchaseFlow(accountData.productId)
            } else {
                smsRenewVisible.set(false)
            }

            smsSendingVisible.set(true)
        } else {
            smsSendingVisible.set(false)
        }
        purchaseParams = Triple(
            accountData.productId,
            accountData.number,
            accountData.token
        )
    }

    /**
     * Delete asks for confirmation first, and only the dialog's delete button removes the message.
     * Copy puts the body on the clipboard as plain text. Returns true for every item, so any click
     * counts as handled.
     */
    private fun onMessageMenuItemClicked(
        view: View,
        finalMessageBody: String,
        vm: ChatMessagesViewModel,
        messageId: String,
        item: MenuItem
    ): Boolean {

        when (item.itemId) {

            AppResources.ViewIds.deleteMessage -> {

                // show confirmation

                ActionDialog.Builder(view.context).setType(ActionDialog.DialogType.NON)
                    .setTitleRes(AppResources.StringResources.deleteMessageTitle)
                    .setButton1Res(android.R.string.cancel) { onCancelClicked(it) }
                    .setButton3Res(AppResources.StringResources.delete) {
                        onDeleteMessageClicked(vm, messageId, it)
                    }.build().show()
            }

            AppResources.ViewIds.copyMessage -> {

                // copy message

                val clipboard =
                    view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("message body", finalMessageBody)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(view.context, "Message Copied", Toast.LENGTH_SHORT).show()
            }
        }
        return true
    }

    private fun onCancelClicked(view: View) {
    }

    private fun onDeleteMessageClicked(vm: ChatMessagesViewModel, messageId: String, view: View) {
        // Deletes the single message through the given view model's use case, logging success or
        // failure by id.
        vm.deleteMessageUseCase.execute(listOf(messageId)).subscribe({ this.logMessageDeleted(messageId) }) { this.onMessageDeleteError(it) }
    }

    /**
     * Nothing runs until the Completable is subscribed. Delete errors go only to
     * onConversationDeleteError and never reach this Completable's subscriber.
     */
    fun deleteConversation(did: String): Completable = Completable.fromAction {
        deleteConversationMessages(did)
    }

    private fun deleteConversationMessages(did: String) {
        deleteMessagesWithDidUseCase.execute(listOf(did)).subscribe({ this.logConversationDeleted() }) { this.onConversationDeleteError(it) }
    }

    /**
     * Null or empty ids return an already-completed Completable without calling the use case.
     * Otherwise the use case's Completable is returned unsubscribed with logging attached, so the
     * caller must subscribe for anything to be deleted.
     */
    fun deleteMessages(messageIds: List<String>?): Completable {
        Timber.d("In delete messages with message ID")
        if (messageIds != null && messageIds.isNotEmpty()) {
            return deleteMessageUseCase.execute(messageIds)
                .doOnSubscribe { Timber.d("Deleting ${messageIds.size} messages") }
                .doAfterTerminate { Timber.d("Deletion completed for ${messageIds.size} messages") }
        }
        return Completable.complete()
    }

    private fun logMessageDeleted(messageId: String) {
        Timber.d("Message $messageId deleted")
    }

    private fun logConversationDeleted() {
        Timber.d("Conversation deleted")
    }

    private fun onMessageDeleteError(e: Throwable) {
        Timber.e("error sending message")
    }

    private fun onConversationDeleteError(e: Throwable) {
        Timber.e("error sending message")
    }

    /**
     * Blank text, empty or whitespace only, clears the draft and resets isLoading. Any other text
     * is saved untrimmed, so "hi " is stored as "hi ".
     */
    private fun updateMessages(value: String) {
        Timber.d("updateMessages")

        if (value.isBlank()) {
            removeDraftMessageUseCase.execute(did).subscribe().addTo(disposables)

            isLoading.set(false)
        } else {
            saveDraftMessageUseCase.execute(did, value).subscribe().addTo(disposables)
        }
    }

    /**
     * Runs in viewModelScope on the main dispatcher, so it is cancelled with the view model. It
     * asks SkuDetailsLoader for the product's details with a callback that flags
     * purchaseCompleted. It then shows the renew banner and copies SkuDetailsLoader.skuState into
     * conversationTitle.
     */
    private fun startPurchaseFlow(productId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            SkuDetailsLoader.fetchDetails(productId, reactiveBilling) {
                markPurchaseCompleted()
            }

            smsRenewVisible.set(true)
            conversationTitle.set(SkuDetailsLoader.skuState.get())
        }
    }

    private fun markPurchaseCompleted() {
        purchaseCompleted.value = true
    }

    /**
     * An empty list only sets contactMissing and leaves the formatted number in the header.
     * Otherwise only the first match fills the header fields, so with several matches the first
     * one returned wins.
     */
    private fun onContactsMatched(matchedLocalContacts: List<Contact>) {
        if (matchedLocalContacts.isEmpty()) {
            Timber.d("Contact not saved")
            contactMissing.value = true
        } else {
            contactMissing.value = false
        }
        matchedLocalContacts.firstOrNull()?.let { contact ->
            val uiModel = ContactUiModel(contact)
            contactId.set(uiModel.contactId)
            contactName.set(uiModel.name)
            avatarUri.set(uiModel.avatarUri)
            contactSubtitle.set(uiModel.initialsOfContact())
            contactType.set(uiModel.contactAvatarColor())
            isRemote.set(uiModel.isRemote())
            contactNumber.set(uiModel.contactRemoteIconRes())
        }
    }

    private fun onContactLoaded(matchedLocalContacts: List<Contact>) {
        onContactsMatched(matchedLocalContacts)
    }

    private fun onContactFoundChanged(b: Boolean) {
        contactFound.set(b)
    }

    private fun onSearchTextChanged(value: String) {
        updateMessages(value)
    }

    private fun logTextSubjectError(e: Throwable) {
        Timber.e("textMessageSubject error: ${e.describeException()}")
    }

    private fun logAccountDataError(e: Throwable) {
        Timber.e("trackAccountDataUseCase error: ${e.describeException()}")
    }

    private fun onCredentialsChecked(b: Boolean) {
        if (!b) {
            Timber.d("trackCredentialsPresenceUseCase hasCredentials $b")
            credentialsMessageData.value = ""
        }
    }

    private fun logCredentialsError(throwable: Throwable) {
        Timber.e(throwable, "trackCredentialsPresenceUseCase error ${throwable.describeException()}")
    }
    companion object {
        /**
         * Quiet period, in milliseconds, before typed text is saved as the draft.
         */
        const val SEARCH_DEBOUNCE_MS = 150L
    }

    private fun logMessagesRetrieved(list: List<*>) {
        Timber.d("LegacyMessage messages retrieved count: ${list.size}")
    }

    /**
     * The cast does not check elements; the list must hold app.model.ShortMessage for the mapper
     * to work.
     */
    private fun mapMessages(list: List<*>): List<ShortMessageUiModel> =
        shortMessageUiModelMapper.toMessages(list as List<app.model.ShortMessage>)

    private fun logMessageSent() {
        Timber.d("Message sent")
    }

    private fun logMessageSendError(throwable: Throwable) {
        Timber.e(throwable, "Message not sent")
    }

    /**
     * Runs the same number lookup as init and refreshes the header through onContactsMatched.
     */
    fun loadContact() {
        findContactDisplayNameByNumber.execute(did, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onContactsMatched)
            .addTo(disposables)
    }

    /**
     * Cancels the notification whose id is did.hashCode() and removes that key from SmsReceiver's
     * cache. Once the cache is empty, notification id 0 is cancelled as well.
     */
    override fun onResume(owner: LifecycleOwner) {

        notifications.cancel(did.hashCode())
        val cache = SmsReceiver.notificationCache
        if (!cache.isEmpty()) {
            cache.remove(did.hashCode())
        }
        SmsNotifier.lastNotifiedNumber = did

        if (cache.isEmpty()) {
            notifications.cancel(0)
        }
    }

    /**
     * Resets the shared number to an empty string while the screen is not resumed.
     */
    override fun onPause(owner: LifecycleOwner) {
        SmsNotifier.lastNotifiedNumber = ""
    }

    override fun onCleared() {
        Timber.d("onCleared")
        super.onCleared()

        // Disposing ends the contact lookups, the account, credential and debounce streams, and
        // any draft write or send still in flight.
        disposables.dispose()
    }

    /**
     * Takes effect at most once per view model. Pending shared text wins and is cleared from
     * InitActivity. Otherwise the given draft body is used, or an empty input when it is null.
     * Shared "hello" with draft "hi" gives "hello", while no shared text with draft "hi" gives
     * "hi".
     */
    fun prefillMessageText(text: String?) {

        if (!hasPrefilled) {

            // Check for pending shared text
            val sharedText = InitActivity.getSharedText()
            if (sharedText != null && sharedText.isNotEmpty()) {
                messageText.set(InitActivity.getSharedText())
                InitActivity.clearSharedText() // Clear after use
            } else {
                messageText.set("")
                // Use provided text as fallback if given
                if (text != null) {
                    messageText.set(text)
                }
            }

            hasPrefilled = true
        }
    }

    /**
     * The cast requires the view's context to be an Activity; any other context throws
     * ClassCastException.
     */
    fun onCloseClicked(view: View) {
        (view.context as android.app.Activity).finish()
    }

    /**
     * Logs the tap and signals bannerDismissed; smsRenewVisible is not changed here.
     */
    fun onRenewBannerClicked() {
        logger.trackInteraction(
            "CA SMS RENEW BANNER",
            "Click",
            "Conversation Tab"
        )
        bannerDismissed.value = true
    }

    /**
     * Checks run in order: connectivity, then smsState 1, which blocks sending, then whether did
     * is exactly +911, 911 or +1911, which sets invalidDid instead. Only input that passes all
     * three is saved as the draft and sent.
     */
    fun onSendClicked(view: View) {
        val connected = MainApplication.isConnected(view.context)

        if (!connected) {
            Toast.makeText(view.context, AppResources.StringResources.noInternet, Toast.LENGTH_LONG).show()
            Timber.d("No internet, can't send SMS")

        } else {

            if (smsState == 1) {
                Timber.d("in onClickSendMessage function")

                sendingBlocked.value = true
            } else {

                Timber.d("did is$did")
                if (did == "+911" || did == "911" || did == "+1911") {
                    Timber.d("did is came inside if")
                    invalidDid.value = true
                } else {
                    // The input's text is stored as the draft first (a send tapped within
                    // SEARCH_DEBOUNCE_MS of typing comes before the debounced save), then the
                    // draft is sent. The input is cleared at once, without waiting for the result.
                    val text = messageText.get().orEmpty()
                    (if (text.isBlank()) removeDraftMessageUseCase.execute(did) else saveDraftMessageUseCase.execute(did, text))
                        .andThen(sendDraftMessageUseCase.execute(did)).subscribe(
                        { logMessageSent() }) { throwable -> logMessageSendError(throwable) }
                        .addTo(disposables)
                    messageText.set("")
                    logger.trackEvent("outgoing_sms",
                        AnalyticsEvent.SMS,
                        "conversation");
                }
            }
        }
    }

    /**
     * Shows the copy and delete menu only while MessageListAdapter is not in selection mode.
     * Returns whether a popup was shown, so the result is false during selection mode.
     */
    fun showMessagePopup(theView: View, messageId: String, messageBody: String): Boolean {

        var handled = false

        if (!MessageListAdapter.anySelectionMode) {

            Timber.d("showPopup()")
            val popup = PopupMenu(theView.context, theView)
            val inflater = popup.menuInflater
            inflater.inflate(AppResources.MenuIds.messagePopup, popup.menu)

            popup.setOnMenuItemClickListener { item ->
                onMessageMenuItemClicked(theView, messageBody, this, messageId, item)
            }

            handled = true

            popup.show()
        }

        return handled
    }
}
