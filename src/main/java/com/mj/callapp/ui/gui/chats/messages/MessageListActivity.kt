/*
 * Shows one SMS conversation, keyed by the did passed in CHAT_DID_EXTRA, and lets the user type,
 * select and delete messages, clear the conversation, call the other party and save them as a
 * contact. The view model supplies the message stream, which onCreate wraps in MessagesState
 * values; onMessagesState fills the adapter, cancels the conversation's notification and marks
 * unread messages read. The text watcher caps input at MAX_MESSAGE_LENGTH, an action mode driven
 * by the adapter's selection count handles multi-select deletion, and the static messagesCount
 * toggles the clear-conversation menu item. When sending is blocked, the user can enable SMS,
 * which updates the setting, re-provisions the account and then closes the screen. The activity
 * also acts as a PermissionCommandSource that emits on activeSender once RECORD_AUDIO is granted.
 */
package com.mj.callapp.ui.gui.chats.messages

import app.account.AccountDataObservableUseCase
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AndroidRuntimeException
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.voicemail.usecases.IsPhoneNumberMatchUseCase as IsVoicemailNumberUseCase
import com.android.billingclient.api.ProductDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mj.callapp.AppScreen
import com.mj.callapp.AnalyticsEvent as EventCategory
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppSetIdProvider as ReProvisionWaitTimer
import com.mj.callapp.databinding.MessagesBinding
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.SnackbarHelper
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.chats.ChatListAction
import com.mj.callapp.ui.gui.contacts.ActionDialog
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.main.PermissionCommandSource
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.sms.CASmsPurchaseType
import com.mj.callapp.ui.gui.sms.SkuDetailsLoader
import com.mj.callapp.ui.gui.sms.FetchState
import com.mj.callapp.ui.model.ShortMessageUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.utils.PermissionDialogHelper
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.view.MJProgressDialog
import com.mj.callapp.ui.view.SingleSelectDialog
import app.phone.PhoneNumberFacade as PhoneNumberFormatter
import app.phone.describeThrowable as toLogString
import contacts.usecase.RefreshDeviceContacts as RefreshDeviceContactsUseCase
import app.errors.FraudAccountException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import message.usecase.ConversationCountUseCase as GetUnreadMessageCountUseCase
import message.usecase.SetMessagesReadUseCase as MarkMessagesReadUseCase
import notification.Notifications as MessageNotifications
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import app.account.RefreshTokenUseCase as ReProvisionUseCase
import app.analytics.events.AnalyticsEvent as ProvisionSource
import message.usecase.UpdateSmsSettingUseCase
import timber.log.Timber
import app.feature.AccountNumberProvider as GetVoicemailNumberUseCase

@RuntimePermissions
class MessageListActivity : BaseActivity(), PermissionCommandSource {
    val analyticsTracker: AnalyticsTracker by inject()
    private val refreshDeviceContacts: RefreshDeviceContactsUseCase by inject()
    private val permissionDialogHelper: PermissionDialogHelper by inject()
    private val getUnreadMessageCount: GetUnreadMessageCountUseCase by inject()
    private val markMessagesRead: MarkMessagesReadUseCase by inject()
    val notifications: MessageNotifications by inject()
    /**
     * Lazy, so the adapter is built on first use; it receives the view model directly.
     */
    private val adapter by lazy { MessageListAdapter(viewModel) }
    private val isVoicemailNumber: IsVoicemailNumberUseCase by inject()
    private val getVoicemailNumber: GetVoicemailNumberUseCase by inject()
    private val callStarter: CallStarter by inject()
    /**
     * The did is read from the launching intent's CHAT_DID_EXTRA and passed to the view model
     * factory; getStringExtra yields null when the extra is absent.
     */
    internal val viewModel: ChatMessagesViewModel by viewModel {
        parametersOf(intent.getStringExtra(CHAT_DID_EXTRA))
    }
    private val reProvision: ReProvisionUseCase by inject()
    private val updateSmsSetting: UpdateSmsSettingUseCase by inject()
    private val trackAccountData: AccountDataObservableUseCase by inject()
    /**
     * Injected function that starts an SMS purchase; onCreate calls it with this activity, the
     * did, a purchase type, the product details, the screen name and an empty string, and collects
     * the returned Flow.
     */
    internal val purchaseSms: (Activity, String, CASmsPurchaseType, ProductDetails, String, String) -> Flow<Result<String>> by inject()

    /**
     * Last selection count as text, used in the action mode title.
     */
    private var selectedCountText: String? = null
    var actionMode: ActionMode? = null
    /**
     * Set while the watcher rewrites the field itself, so that its own setText does not rerun the
     * length logic or overwrite previousText.
     */
    private var isUpdatingText = false
    /**
     * Field contents before the current edit; the truncation branch rebuilds the capped text from
     * it.
     */
    private var previousText: String? = null
    /**
     * Text the field should hold: equal to the input while under the cap, otherwise the capped
     * rebuild from onTextChanged.
     */
    private var limitedText: String? = null
    /**
     * Cursor to restore after a capped rewrite: the end of the kept part of the insertion.
     */
    private var cursorPosition = 0
    /**
     * Assigned in onCreate before the watcher is attached, because the watcher writes back into
     * it.
     */
    lateinit var editText: EditText

    /**
     * Redraws the options menu whenever the shared messagesCount changes, which reruns
     * onPrepareOptionsMenu.
     */
    private val messagesCountCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Registered at construction and removed in onDestroy; messagesCount lives in the companion,
     * so the callback must be removed for this instance to stop being referenced from it.
     */
    init {
        messagesCount.addOnPropertyChangedCallback(messagesCountCallback)
    }

    /**
     * For each edit, Android calls beforeTextChanged, then onTextChanged, then afterTextChanged,
     * so previousText and limitedText are both ready when afterTextChanged decides whether to
     * rewrite.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Every edit posts ENTER_ITEM, which the contactInfo observer in onCreate answers by
            // finishing an open selection action mode.
            viewModel.contactInfo.postValue(ChatListAction.ENTER_ITEM to viewModel.did)
            // The view model's search stream gets the trimmed text on every change.
            viewModel.searchSubject.onNext(s.toString().trim())
            // Rewrites only when onTextChanged produced a capped text that differs from the input;
            // isUpdatingText stops the setText below from re-entering this branch.
            if (limitedText != s.toString() && !isUpdatingText) {
                isUpdatingText = true
                editText.setText(limitedText)
                editText.setSelection(cursorPosition)
                isUpdatingText = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (!isUpdatingText) {
                previousText = s.toString()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!isUpdatingText) {
                val text = s.toString()
                // Lengths from 0 to MAX_MESSAGE_LENGTH - 1 are kept as typed; reaching the cap
                // takes the truncation branch.
                if (text.length in 0 until MAX_MESSAGE_LENGTH) {
                    limitedText = s.toString()
                    viewModel.isMessageLengthValid.set(true)
                } else {
                    viewModel.isMessageLengthValid.set(false)
                    // Drop the overflowing part of the insertion and keep the rest of the previous text
                    val diffLength = text.length - MAX_MESSAGE_LENGTH
                    // Keeps the text before the edit point plus only as much of the insertion as
                    // fits; previousText was set by beforeTextChanged earlier in the same edit.
                    // Example: 312 previous characters with 6 pasted at start 100 gives length 318
                    // and diffLength 3, so newText is the first 100 old characters plus 3 inserted
                    // ones, 103 in all.
                    val newText = previousText!!.substring(0, start) +
                            text.substring(start, count + start - diffLength)
                    // The cursor goes right after the kept insertion: 103 in the example.
                    cursorPosition = newText.length
                    // Appends the tail of the previous text that still fits. In the example 315 -
                    // 103 = 212 characters are taken from index 100 to 312, which is exactly the
                    // old text after the insertion point, so limitedText has 315 characters.
                    val otherText = previousText!!.substring(
                        previousText!!.length - (MAX_MESSAGE_LENGTH - newText.length),
                        previousText!!.length
                    )
                    limitedText = newText + otherText
                }
            }
        }
    }

    /**
     * Contextual action bar for selecting messages. It is opened from the adapter's
     * START_ACTION_MODE event in onCreate, and closing it resets the adapter's selection state.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        // Holds only the subscriptions of one action mode; cleared in onDestroyActionMode so the
        // next mode starts fresh.
        private val selectionDisposables = CompositeDisposable()

        @SuppressLint("CheckResult")
        private fun confirmDeleteMessages(selectedIds: List<String>) {
            // Asks for confirmation, with a plural message that matches the number of selected
            // ids; cancel does nothing.
            ActionDialog.Builder(this@MessageListActivity)
                .setType(ActionDialog.DialogType.NON)
                .setTitleRes(R.string.delete_title)
                .setMessage(resources.getQuantityString(R.plurals.delete_messages_confirmation, selectedIds.size))
                .setButton1Res(android.R.string.cancel) {}
                .setButton3Res(R.string.delete) {
                    // Deletes on the io scheduler and finishes the action mode on the main thread
                    // on success; on failure the mode stays open and the error is only logged.
                    viewModel
                        .deleteMessages(selectedIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            actionMode!!.finish()
                        }, {
                            Timber.e(it, "Could not delete messages")
                        })
                    // Runs right after subscribing, so the adapter's selection is emptied before
                    // the delete completes.
                    adapter.selectedMessages.clear()
                }
                .build()
                .show()
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Only the delete item is handled here; returning false for anything else leaves other
            // handling possible.
            return if (item.itemId == R.id.action_delete_messages) {
                Timber.d("selected ids chats ${adapter.selectedIds}")
                confirmDeleteMessages(adapter.selectedIds)
                true
            } else {
                false
            }
        }

        // Called when the action mode is created; startActionMode() was called
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Inflate a menu resource providing context menu items
            mode.menuInflater.inflate(R.menu.message_selection, menu)
            // Delete starts hidden and is shown only while the adapter reports at least one
            // selected message.
            val deleteMessages = menu.findItem(R.id.action_delete_messages)
            deleteMessages.isVisible = false

            // Tied to selectionDisposables, so this visibility binding ends with the mode.
            adapter.selectedCountSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deleteMessages.isVisible = it > 0 }, {
                    Timber.d("onPropertyChanged - chatListAdapter " + it.toLogString())
                })
                .addTo(selectionDisposables)
            return true
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false // Return false if nothing is done
        }

        // Called when the user exits the action mode
        override fun onDestroyActionMode(mode: ActionMode) {
            Timber.d("In on destroy of action mode")
            // Resets both the adapter's selection flag and the static anySelectionMode flag on
            // MessageListAdapter, then refresh redraws the rows without checks.
            adapter.selectionMode = false
            MessageListAdapter.anySelectionMode = false
            adapter.selectedMessages.clear()
            // Nulling actionMode lets the next START_ACTION_MODE event open a new mode.
            actionMode = null
            adapter.refresh()
            selectionDisposables.clear()
        }
    }

    /**
     * Emits an empty string once RECORD_AUDIO is granted (see triggerCall); exposed as this
     * source's text events.
     */
    val activeSender: PublishSubject<String> = PublishSubject.create()

    /**
     * A CompositeDisposable for rx subscriptions linked to the lifecycle of the activity.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun getTextEvents(): PublishSubject<String> = activeSender
    override fun getDisposables(): CompositeDisposable = disposables
    /**
     * clear() disposes the current subscriptions but leaves the CompositeDisposable usable for
     * later ones.
     */
    override fun release() = disposables.clear()
    /**
     * Permission commands come from the view model's actionSubject, which callContact also passes
     * to placeCall.
     */
    override fun getPermissionEvents(): PublishSubject<Pair<String, () -> Unit>> = viewModel.actionSubject

    override fun startRecording() {
        requestRecordAudio()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //First set up the layout and the Viewmodel
        val bind = DataBindingUtil.setContentView<MessagesBinding>(this, R.layout.activity_message_list)
        bind.viewModel = viewModel

        setSupportActionBar(bind.toolbar)

        Timber.d("Selected Id is ${viewModel.did}")
        bind.messageList.adapter = adapter
        // reverseLayout puts adapter position 0 at the bottom of the list, which the unread scroll
        // below relies on.
        bind.messageList.layoutManager = LinearLayoutManager(this).also { it.reverseLayout = true }

        val alertView = bind.root
        applyRootInsets(alertView)

        // With unread messages it scrolls to position count - 1: with 3 unread, position 2, the
        // third item from the bottom in the reversed layout. Nothing happens at 0.
        getUnreadMessageCount.execute(viewModel.did)
            .subscribe({ count ->
                if (count > 0L) {
                    bind.messageList.layoutManager?.smoothScrollToPosition(bind.messageList, null, (count - 1L).toInt())
                }
            }, {
                Timber.e(it, "Could not get unread message count")
            })
            .addTo(disposables)

        bind.messageList.addItemDecoration(StickyHeaderDecoration(adapter))

        editText = bind.messageInput
        // Attached only after editText is assigned, since the watcher writes into it.
        bind.messageInput.addTextChangedListener(textWatcher)

        // Each emitted list becomes Success, and a stream error becomes a single Error item, after
        // which the stream ends; observing as LiveData ties delivery to this activity's lifecycle.
        viewModel.messages
            .map<MessagesState> { MessagesState.Success(it) }
            .onErrorReturn { MessagesState.Error(it) }
            .toLiveData()
            .observe(this) {
                onMessagesState(it)
            }

        // The view model receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        PermissionCommandSource.PermissionCommandBinder.bind(this)

        analyticsTracker.trackScreen(AppScreen.ConversationScreen)

        adapter.events.observe(this) { pair ->
            when (pair.first) {
                ChatListAction.START_ACTION_MODE -> {
                    // Guard so that repeated START_ACTION_MODE events while a mode is open don't
                    // start a second one.
                    if (actionMode == null) {
                        Timber.d("action mode starting")
                        actionMode = startActionMode(actionModeCallback)
                    }
                }
                ChatListAction.ENTER_ITEM -> {}
            }
        }

        viewModel.contactInfo.observe(this) { pair ->
            when (pair.first) {
                ChatListAction.START_ACTION_MODE -> {}
                ChatListAction.ENTER_ITEM -> actionMode?.finish()
            }
        }

        // A true invalidDid value offers to send the typed text as an emergency SMS instead.
        viewModel.invalidDid.observe(this) {
            if (it) {
                showEmergencySmsDialog()
            }
        }

        // The title follows the selection count: 2 gives "2 Selected". Dropping to 0 finishes the
        // mode, and onDestroyActionMode then clears all selection state.
        adapter.selectedCountSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                val countText = count.toString()
                selectedCountText = countText
                if (actionMode != null) {
                    if (countText.toInt() > 0) {
                        actionMode!!.title = "$selectedCountText Selected"
                        Timber.d("Setting title coun tof action mode")
                    } else {
                        actionMode!!.title = ""
                        actionMode!!.finish()
                    }
                }
            }, {
                Timber.d("checkedItemCountSubject " + it.toLogString())
            })
            .addTo(disposables)

        // Any credentials message clears the dialer number and opens sign-in.
        viewModel.credentialsMessage.observe(this) {
            getViewModel<DialerViewModel>().setNumber("")
            SignInActivity.start(this, "getLogoutEvent()")
        }

        viewModel.sendingBlocked.observe(this) {
            Timber.d("In MessageListActivity")
            if (it) {
                // The dialog is not cancelable, so the user must pick Activate or Later.
                val dialog = MJDialog.Builder(this)
                    .setSecondLine(R.string.sms_activation_message)
                    .setButton1(R.string.activate) { onSmsActivationConfirmed() }
                    .setButton3(R.string.later) {}
                    .build()
                dialog.setCancelable(false)
                dialog.show()
            }
        }

        viewModel.bannerDismissed.observe(this) {
            if (it) {
                // A purchase starts only when SkuDetailsLoader has finished fetching. A finished
                // fetch with null productDetails shows the unavailable snackbar instead, and any
                // other fetch state does nothing.
                val loader = SkuDetailsLoader
                if (loader.detailsState.get() is FetchState.FetchDone) {
                    val details = (loader.detailsState.get() as? FetchState.FetchDone)?.productDetails
                    details?.let { productDetails ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            purchaseSms(
                                this@MessageListActivity,
                                viewModel.did,
                                CASmsPurchaseType.CA_SMS_RENEW,
                                productDetails,
                                "MessageListActivity",
                                ""
                            ).collect { }
                        }
                    } ?: run {
                        val view = findViewById<View>(android.R.id.content)!!
                        SnackbarHelper.showSnackbar(
                            view,
                            getString(R.string.sms_purchase_unavailable),
                            R.string.dismiss,
                            "MessageListActivity_CA_SMS_RENEW"
                        )
                    }
                }
            }
        }

        viewModel.purchaseCompleted.observe(this) {
            if (it) {
                val view = findViewById<View>(android.R.id.content)!!
                SnackbarHelper.showSnackbar(
                    view,
                    getString(R.string.product_details_fetch_failed),
                    R.string.dismiss,
                    "MessageListActivity_ProductDetailsFetchFailed"
                )
                // Resetting to false after the snackbar keeps it from showing again when the
                // LiveData redelivers its value to a new observer.
                viewModel.purchaseCompleted.postValue(false)
            }
        }
    }

    private fun onMessagesState(state: MessagesState) {
        when (state) {
            is MessagesState.Success -> {
                val messages = state.messages
                // Removes the conversation's system notification; a notification is cancelled only
                // if its tag "sms" and id, here the hash code of the did's dialable form, match
                // those it was posted with.
                notifications.cancel("sms", PhoneNumberFormatter.toDialable(viewModel.did).hashCode())
                adapter.setMessages(messages)
                // Stores the body of the first inbound message in list order, or null when there
                // is none.
                updateLastIncomingMessage(viewModel, messages)
                // Every unread message in the delivered list is marked read while the screen shows
                // it; nothing is sent when all are read.
                val unreadIds = messages.filter { !it.isRead }.map { it.id }
                if (unreadIds.isNotEmpty()) {
                    markMessagesRead.execute(unreadIds, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Timber.d("Marked ${unreadIds.size} messages as read")
                        }, {
                            Timber.e(it, "Failed to mark messages as read")
                        })
                        .addTo(disposables)
                }
            }
            is MessagesState.Error -> {
                // An error without a message gives an empty string, which is also sent as the
                // analytics name.
                val message = state.error.message ?: ""
                Timber.e(state.error, "Failed to load messages $message")
                Toast.makeText(this, getString(R.string.messages_load_failed), Toast.LENGTH_SHORT).show()
                analyticsTracker.trackEvent(
                    "load_messages_failed",
                    EventCategory.SMS,
                    "MessageListActivity",
                    name = message
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.message_list, menu)

        val addContact = menu.findItem(R.id.action_add_contact)
        // Clear conversation is hidden while the shared messagesCount is 0.
        menu.findItem(R.id.action_clear_conversation).isVisible = messagesCount.get() != 0

        // Add contact is visible only while the view model reports the contact as missing.
        viewModel.contactMissing.observe(this) {
            addContact.isVisible = it
        }

        return true
    }

    override fun onNewIntent(intent: Intent) {
        // Replaces this screen with a new instance for the incoming intent, so the view model is
        // rebuilt with the did from that intent's CHAT_DID_EXTRA.
        finish()
        startActivity(intent)
        super.onNewIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear_conversation -> {
                Timber.d("clear conversation clicked")
                confirmClearConversation(viewModel.did)
                true
            }
            R.id.action_add_contact -> {
                showAddToContactsDialog(viewModel.did)
                true
            }
            R.id.action_call -> {
                // Subscribed without a scheduler; errors are only logged, and callContact itself
                // closes the progress dialog on error.
                callContact()
                    .subscribe({}, {
                        Timber.e(it, "Error calling messaging contact")
                    })
                    .addTo(disposables)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes device contacts on every resume, then asks the view model to reload this
        // conversation's contact; failures are only logged.
        refreshDeviceContacts.execute()
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("Device contacts refresh executed")
                viewModel.loadContact()
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    override fun onPause() {
        super.onPause()

        // Closes the progress dialog callContact may have left open.
        DialerViewModel.dismissProgressDialog()
    }

    override fun onDestroy() {
        // Removes the callback added in init before the activity is destroyed.
        messagesCount.removeOnPropertyChangedCallback(messagesCountCallback)
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val clearChat = menu?.findItem(R.id.action_clear_conversation)
        // Same rule as onCreateOptionsMenu, rerun each time invalidateOptionsMenu is called.
        clearChat?.isVisible = messagesCount.get() != 0

        return super.onPrepareOptionsMenu(menu)
    }

    private fun selectSmsTabIfNeeded() {
        // Only when the launcher set IS_SELECT_SMS_TAB; called after each outcome of SMS
        // re-provisioning.
        if (intent.getBooleanExtra(IS_SELECT_SMS_TAB, false)) {
            MainActivity.start(this, MainActivity.Tab.SMS)
        }
    }

    private fun showEmergencySmsDialog() {
        ActionDialog.Builder(this)
            .setType(ActionDialog.DialogType.NON)
            .setTitle(getString(R.string.emergency_sms_title))
            .setMessage(getString(R.string.emergency_sms_message))
            .setButton1Res(android.R.string.cancel) {}
            .setButton3(getString(R.string.emergency_sms_send)) {
                sendEmergencySms()
            }
            .build()
            .show()
    }

    private fun sendEmergencySms() {
        // Hands the typed text to the device's SMS app through an smsto view intent, with address
        // and sms_body extras for apps that read those.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtra("address", "911")
        intent.putExtra("sms_body", viewModel.messageText.get() as String?)
        intent.data = Uri.parse("smsto:911")
        startActivity(intent)
    }

    private fun showAddToContactsDialog(selectedDid: String) {
        // Offers two choices: saving the did in the device contacts or in the app's own contacts.
        val builder = SingleSelectDialog.Builder(this)
        builder.setLayout(R.layout.dialog_add_contact)
        builder.addButtonListener(R.id.add_device_contact) { addToDeviceContacts(selectedDid) }
        builder.addButtonListener(R.id.add_remote_contact) { addToRemoteContacts(selectedDid) }
        builder.build().show()
    }

    private fun addToDeviceContacts(selectedDid: String) {
        Timber.d("MessageListActivity Choose Device contact")
        try {
            // ACTION_INSERT with the contacts directory MIME type opens a contact editor prefilled
            // with the did; finishActivityOnSaveCompleted asks it to return here after saving. A
            // missing contacts app shows a toast, and other failures are only logged.
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = "vnd.android.cursor.dir/contact"
            intent.putExtra("phone", selectedDid)
            intent.putExtra("finishActivityOnSaveCompleted", true)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_contacts_app), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Timber.d("MessageListActivity showAddToContactsDialog() failed with exception " + e.message)
        }
    }

    private fun addToRemoteContacts(selectedDid: String) {
        Timber.d("Choose Remote contact")
        // contactFound must be non-null here; the editor opens only when it is true.
        if (viewModel.contactFound.get()!!) {
            EditContactActivity.openWithPhone(this, selectedDid)
        } else {
            Toast.makeText(this, getString(R.string.remote_contact_unavailable), Toast.LENGTH_LONG).show()
        }
    }

    private fun onSmsActivationConfirmed() {
        // Marks activation as under way in the shared main view model, then enables the SMS
        // setting. Success goes on to reProvisionSms; failure shows the prompt again with retry
        // visible and the checkbox cleared.
        val mainViewModel = viewModel.mainViewModel
        val activationChecked = mainViewModel.smsActivationChecked
        // Toggles the current checked state rather than setting it to true.
        activationChecked.set(!mainViewModel.smsActivationChecked.get()!!)
        mainViewModel.smsActivationPromptVisible.set(false)
        viewModel.isLoading.set(true)
        updateSmsSetting.execute(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reProvisionSms()
            }, {
                Timber.d("failed MessageList")
                viewModel.mainViewModel.smsActivationRetryVisible.set(true)
                viewModel.mainViewModel.smsActivationChecked.set(false)
                viewModel.mainViewModel.smsActivationPromptVisible.set(true)
            })
            .addTo(disposables)
    }

    private fun reProvisionSms() {
        viewModel.mainViewModel.smsActivationRetryVisible.set(false)
        viewModel.mainViewModel.smsActivationInProgress.set(false)
        // Re-provisions the account on the io scheduler, tagged with the MESSAGES_SMS_STATE_ONE
        // source.
        reProvision.execute(null, null, ProvisionSource.MESSAGES_SMS_STATE_ONE)
            .subscribeOn(Schedulers.io())
            .subscribe({
                viewModel.mainViewModel.smsReProvisioned.set(true)
                // Once re-provisioned, reads the account data; every outcome from here selects the
                // SMS tab if requested, clears loading and closes the screen.
                trackAccountData.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accountData ->
                        Timber.d("MJSMS: isYesClickedObserver after re-provision waitSeconds: " + accountData.waitSeconds)
                        // A positive waitSeconds configures the timer with that value, while 0 or
                        // less leaves it alone; the error paths call configureTimeout() with no
                        // argument.
                        if (accountData.waitSeconds > 0) {
                            ReProvisionWaitTimer.configureTimeout(accountData.waitSeconds)
                        }
                        selectSmsTabIfNeeded()
                        viewModel.mainViewModel.updateAccountData(accountData)
                        viewModel.isLoading.set(false)
                        finish()
                    }, { error ->
                        Timber.d("trackAccountDataUseCase error: " + error.toLogString())
                        ReProvisionWaitTimer.configureTimeout()
                        selectSmsTabIfNeeded()
                        viewModel.isLoading.set(false)
                        finish()
                    })
                    .addTo(disposables)
                Timber.d("isYesClickedObserver re-provision success")
            }, { error ->
                Timber.d("isYesClickedObserver re-provision failure")
                ReProvisionWaitTimer.configureTimeout()
                selectSmsTabIfNeeded()
                viewModel.isLoading.set(false)
                // Only FraudAccountException is reported to analytics, with the account's error
                // message; other errors just close the screen.
                if (error is FraudAccountException) {
                    LocationUiUtils.trackReProvisionError(
                        "MessageListActivity",
                        ProvisionSource.MESSAGES_SMS_STATE_ONE.value,
                        error.account?.errorMessage,
                        "",
                        EventCategory.RE_PROVISION,
                        analyticsTracker
                    )
                }
                finish()
            })
            .addTo(disposables)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to handlePermissionResult after the base class has seen it.
        handlePermissionResult(requestCode, grantResults)
    }

    /**
     * Runs only with RECORD_AUDIO granted; the empty emission on activeSender tells getTextEvents
     * subscribers to go ahead.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun triggerCall() {
        activeSender.onNext("")
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun showRecordAudioRationale(request: PermissionRequest) {
        // request.proceed() asks for the permission again once the user accepts the rationale.
        permissionDialogHelper.showRationaleDialog(this) {
            request.proceed()
        }
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioNeverAskAgain() {
        // After a permanent denial the user is pointed to the app settings instead.
        permissionDialogHelper.showPermissionAndOpenSettings(this)
    }

    /**
     * Clear the current conversation
     */
    @SuppressLint("CheckResult")
    private fun confirmClearConversation(didKey: String) {
        ActionDialog.Builder(this)
            .setType(ActionDialog.DialogType.NON)
            .setTitleRes(R.string.delete_title)
            .setMessageRes(R.string.clear_conversation_message)
            .setButton1Res(android.R.string.cancel) {}
            .setButton3Res(R.string.delete) {
                // On success returns to the main screen on the SMS tab; failure is only logged.
                viewModel.deleteConversation(didKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Timber.d("Done deleting near ")
                        MainActivity.start(this, MainActivity.Tab.SMS)
                    }, {
                        Timber.e(it, "Could not clear conversation")
                    })
            }
            .build()
            .show()
    }

    // Remembers the body of the first incoming message of the conversation
    private fun updateLastIncomingMessage(
        chatViewModel: ChatMessagesViewModel,
        messageList: List<ShortMessageUiModel>
    ) {
        chatViewModel.lastIncomingMessage = messageList.firstOrNull { it.direction == ShortMessageUiModel.Direction.INBOUND }?.body
    }

    private fun callContact(): Completable {
        // The progress dialog is shown as soon as this is called, while the voicemail check and
        // the call run only once the returned Completable is subscribed.
        DialerViewModel.progressDialog = MJProgressDialog()
        DialerViewModel.progressDialog.showDialog(this)
        Single.just(false)
        return isVoicemailNumber.execute(viewModel.did)
            .flatMapCompletable { isVoicemail ->
                Timber.d("Call is a voicemail: $isVoicemail")
                // Voicemail dids are called through the number from getVoicemailNumber with
                // callWithNumber; any other did goes to placeCall together with actionSubject, so
                // permission requests flow back through the view model.
                if (isVoicemail) {
                    getVoicemailNumber.execute()
                        .flatMapCompletable { ext ->
                            Completable.fromAction {
                                callStarter.callWithNumber(ext, this, dialog = DialerViewModel.progressDialog)
                            }
                        }
                } else {
                    Completable.fromAction {
                        callStarter.placeCall(
                            viewModel.did,
                            this,
                            viewModel.actionSubject,
                            dialog = DialerViewModel.progressDialog
                        )
                    }
                }
            }
            .doOnComplete {
                // Counted as an outgoing call only when the call setup completes.
                analyticsTracker.trackEvent("outgoing_calls", EventCategory.CALL, "conversation")
            }
            .doOnError {
                Timber.e(it, "Could not initiate call")
                // Errors may arrive off the main thread, so the dialog is dismissed through
                // runOnUiThread.
                runOnUiThread { DialerViewModel.dismissProgressDialog() }
            }
    }

    companion object {
        const val CHAT_DID_EXTRA: String = "CHAT_DID_EXTRA"
        const val IS_SELECT_SMS_TAB: String = "IS_SELECT_SMS_TAB"
        /**
         * Input cap enforced by the text watcher; see the 312-character example in onTextChanged.
         */
        private const val MAX_MESSAGE_LENGTH = 315

        /**
         * Static count shared by all instances; each registered callback redraws its activity's
         * menu when it changes.
         */
        var messagesCount: ObservableInt = ObservableInt(0)

        fun createIntent(context: Context, chatDid: String, isSelectSmsTAb: Boolean = false): Intent {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra(CHAT_DID_EXTRA, chatDid)
            intent.putExtra(IS_SELECT_SMS_TAB, isSelectSmsTAb)
            return intent
        }

        /**
         * Start the message activity (Conversation) with the valid did in the extra
         */
        fun start(context: Context, chatDid: String, isSelectSmsTAb: Boolean = false) {
            // Blank or whitespace-only dids are rejected with a toast and nothing starts.
            if (chatDid.isBlank()) {
                Toast.makeText(context, R.string.invalid_phone_number, Toast.LENGTH_LONG).show()
                Timber.d("Invalid phone number")
                return
            }
            val intent = createIntent(context, chatDid, isSelectSmsTAb)
            try {
                context.startActivity(intent)
            } catch (runtimeException: AndroidRuntimeException) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                FirebaseCrashlytics.getInstance().recordException(runtimeException)
            }
        }
    }
}
