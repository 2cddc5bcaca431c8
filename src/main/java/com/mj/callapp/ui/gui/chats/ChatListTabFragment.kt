/*
 * Shows the chat list tab and keeps it in step with the shared chat list view model, the adapter's
 * selection state, an SMS renewal banner and a contextual action mode for deleting chats. Adapter
 * events either start the action mode or open a thread. The adapter's RxJava subjects feed
 * observable fields that the data-bound layouts read through the public getters. Subscriptions
 * made in onCreateView are cleared in onDestroyView, those made in onResume are cleared in
 * onPause, and those made inside the action mode are cleared when the mode ends. The inflated
 * binding is also stored in MainApplication.dataBinding, which toggleEditLabel and the search
 * observer read back.
 */
package com.mj.callapp.ui.gui.chats

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.toLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.ProductDetails
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.AppScreen
import com.mj.callapp.MainApplication
import com.mj.callapp.NavigationBinder
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.databinding.ChatListTabBinding
import com.mj.callapp.databinding.ChatListTabBinding2
import com.mj.callapp.databinding.MainFragmentBinding
import com.mj.callapp.ui.FragmentValueHolder
import com.mj.callapp.ui.SnackbarHelper
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.chats.messages.MessageMapper
import com.mj.callapp.ui.gui.chats.messages.createnew.MessageCreateNewActivity
import com.mj.callapp.ui.gui.contacts.ActionDialog
import com.mj.callapp.ui.gui.main.ContactsFragment
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.gui.sms.CASmsPurchaseType
import com.mj.callapp.ui.gui.sms.FetchState
import com.mj.callapp.ui.gui.sms.SkuDetailsLoader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import notification.Notifications
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber
import message.usecase.GetAllMessagesUseCase

class ChatListTabFragment : ContactsFragment() {
    /**
     * Assigned in onCreateView; the contacts listener reads it through getValue()?.let, so a null
     * held value is skipped.
     */
    private lateinit var binding: FragmentValueHolder<ChatListTabBinding2>
    /**
     * Non-null only from startActionModeWith until onDestroyActionMode, so every
     * actionMode?.finish() call is a no-op when no mode is running.
     */
    private var actionMode: ActionMode? = null
    /**
     * Selected-chat count as text for the layout, for example "3" after positionSubject emits 3;
     * starts at "0".
     */
    private val checkedItemCount: ObservableField<String> = ObservableField("0")
    /**
     * Mirrors the adapter's selection flag; a change made here (for example by the layout) fires
     * checkBoxListener, while values from actionModeSubject are written with the listener detached
     * so they do not loop back.
     */
    private val checkBoxStateSubject: ObservableField<Boolean> = ObservableField(false)
    /**
     * True until a non-empty chat list arrives; also set false on a stream error if the adapter
     * already holds items.
     */
    private val emptyState: ObservableBoolean = ObservableBoolean(true)
    /**
     * True while the contextual action mode is shown.
     */
    private val actionModeActive: ObservableField<Boolean> = ObservableField(false)
    /**
     * Holds the subscriptions made in onCreateView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the chatListStream subscription made in each onResume; cleared in onPause so only one
     * is active per resumed period.
     */
    private val resumeDisposables = CompositeDisposable()

    private val getAllMessagesUseCase: GetAllMessagesUseCase by inject()
    /**
     * Scoped to the hosting activity, so the same instance outlives this fragment's view.
     */
    private val chatListViewModel: ChatListViewModel by activityViewModel()
    /**
     * Lazy so the adapter is built only on first use, after the view model can be resolved.
     */
    private val chatListAdapter: ChatListAdapter by lazy {
        ChatListAdapter(chatListViewModel)
    }
    private val mapper: MessageMapper by inject()
    /**
     * Injected purchase function taking the activity, the purchase type, product details and the
     * three purchaseParams values; a success Result holding "Complete" is treated as a finished
     * renewal below.
     */
    private val purchaseFlow: (Activity, String, CASmsPurchaseType, ProductDetails, String, String) -> Flow<Result<String>> by inject()
    private val billing: ReactivePlayBilling by inject()
    private val chatNavigator: NavigationBinder by inject()
    private val notifications: Notifications by inject()


    /**
     * Inflates the main fragment layout without attaching it to the container and binds the given
     * main view model.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        mainViewModel: MainViewModel
    ): View {
        val binding = MainFragmentBinding.inflate(inflater, container, false)
        binding.mainViewModel = mainViewModel
        return binding.root
    }

    override fun getLayoutId(): Int = R.drawable.ic_chats
    override fun getItem(): AppScreen {
        return AppScreen.ConversationListScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When InitActivity holds shared text, the new-message screen is opened at once so the
        // text can be used there.
        if(!InitActivity.getSharedText().isNullOrEmpty()){
            MessageCreateNewActivity.start(requireContext())
        }

        // When contacts change, the adapter is released and a redraw of the list is posted so rows
        // pick up the new contact data.
        setContactsListener {
            chatListAdapter.release()
            binding.getValue()?.let {
                it.chatList?.postInvalidate()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Each change to checkBoxStateSubject subscribes to observeCalls with the new value and
        // releases the adapter on success; every change adds another subscription to disposables,
        // which are kept until onDestroyView.
        val checkBoxListener: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                chatListAdapter
                    .observeCalls(checkBoxStateSubject.get()!!)
                    .subscribe(
                        {
                            chatListAdapter.release()
                        },
                        {
                            Timber.e(it, "onPropertyChanged - chatListAdapter")
                        }
                    )
                    .addTo(disposables)
            }
        }

        // Callback for the contextual mode; its own actionModeDisposables hold the menu-visibility
        // subscription and any delete in progress, and both are dropped when the mode is
        // destroyed.
        val actionModeCallback = object : ActionMode.Callback {

            private val actionModeDisposables = CompositeDisposable()


            // The delete item starts hidden and follows positionSubject: an emission of 0 hides it
            // and 2 shows it; returning true lets the mode be created.
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.chat_menu, menu)
                val deleteChatsMenuItem = menu.findItem(R.id.delete_chats_item)
                deleteChatsMenuItem.isVisible = false
                chatListAdapter
                    .positionSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        deleteChatsMenuItem.isVisible = it > 0
                    }, {
                        Timber.e(it, "onPropertyChanged - chatListAdapter")
                    })
                    .addTo(actionModeDisposables)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                chatListAdapter.clearSelection()
                // Returning false tells ActionMode the menu was not changed; clearSelection (which
                // turns selection on and keeps the long-pressed chat) runs each time it is prepared.
                return false
            }

            // Only the delete item is handled and consumed; any other item returns false.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.delete_chats_item -> {
                        deleteChats(chatListAdapter.selectedIds)
                        true
                    }
                    else -> false
                }
            }

            // Ending the mode takes the adapter out of selection, disposes the mode's
            // subscriptions, clears the flag and nulls the reference.
            override fun onDestroyActionMode(mode: ActionMode) {
                chatListAdapter.finishActionMode()
                actionModeDisposables.clear()
                actionModeActive.set(false)
                actionMode = null
            }


            // Asks for confirmation with a plural message chosen by the number of ids. Cancel only
            // finishes the mode. Delete removes the messages on the io scheduler, then on the main
            // thread reloads the list, notifies the view model and finishes the mode. A failure is
            // only logged and leaves the mode open.
            private fun deleteChats(ids: List<String>) {
                // activity is null while the fragment is detached; returning here keeps activity!!
                // below from throwing.
                if (activity == null) {
                    return
                }
                val dialog = ActionDialog.Builder(activity!!)
                    .setType(ActionDialog.DialogType.NON)
                    .setTitleRes(R.string.delete_chats_title)
                    .setMessage(
                        resources.getQuantityString(
                            R.plurals.delete_messages_confirmation,
                            ids.size
                        )
                    )
                    .setButton1Res(
                        android.R.string.cancel
                    ) {
                        actionMode?.finish()
                    }.setButton3Res(
                        R.string.delete
                    ) {
                        // The timer preference is turned off before the delete is started.
                        AppPreferences.isTimerRunning = (
                            false
                        )
                        chatListViewModel
                            .deleteMessages(
                                ids
                            )
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                            .subscribe({
                                loadChatList()
                                chatListViewModel.onMessagesDeleted()
                                actionMode?.finish()
                            }, {
                                Timber.e(it, "Delete message failed")
                            })
                            .addTo(actionModeDisposables)
                    }.build()
                dialog.show()
            }
        }
        // actionEvents delivers pairs of an action and a chat id, handled only while the view
        // lifecycle is active.
        chatListAdapter
            .actionEvents
            .observe(
                viewLifecycleOwner,
                Observer { handleChatListAction(actionModeCallback, it) }
            )
        // Attached before the actionModeSubject subscription, which detaches and reattaches it
        // around each write.
        checkBoxStateSubject.addOnPropertyChangedCallback(checkBoxListener)
        chatListAdapter
            .actionModeSubject
            .subscribe({
                // Update the value without notifying the listener
                checkBoxStateSubject.removeOnPropertyChangedCallback(checkBoxListener)
                checkBoxStateSubject.set(it)
                checkBoxStateSubject.addOnPropertyChangedCallback(checkBoxListener)
            }, {
                Timber.e(it, "ChatListTabFragment trackCheckBoxStateSubject")
            })
            .addTo(disposables)
        // Moved to the main thread because the result updates a field bound to the UI.
        chatListAdapter.positionSubject
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                checkedItemCount.set(it.toString())
            }, {
                Timber.e(it, "ChatListTabFragment checkedItemCountSubject")
            })
            .addTo(disposables)
        // Kept globally and wrapped in FragmentValueHolder; later reads of
        // MainApplication.dataBinding see the binding from the most recent onCreateView.
        MainApplication.dataBinding = ChatListTabBinding2.inflate(inflater, container, false)
        binding = FragmentValueHolder(this@ChatListTabFragment, MainApplication.dataBinding)
        val outputBinding = MainApplication.dataBinding
        outputBinding.run {
            viewModel = chatListViewModel
            fragment = this@ChatListTabFragment
            chatList.adapter = chatListAdapter
            // Started again each time the view is created.
            viewModel!!.observeMessages()

            chatListViewModel
                .searchCleared
                .observe(
                    viewLifecycleOwner,
                    Observer {
                        // onPause posts true here, so the search box is emptied whenever the tab
                        // is left.
                        if (it) {
                            MainApplication.dataBinding.searchInput.setText("")
                        }
                    }
                )
            chatListViewModel.searchText
                .observe(
                    viewLifecycleOwner,
                    Observer {
                        // A null search text is applied as an empty query.
                        chatListAdapter.setQuery(it ?: "")
                    }
                )

            // A banner click closes any open selection mode; a second observer on the same
            // LiveData below starts the purchase.
            chatListViewModel.bannerClicked
                .observe(
                    viewLifecycleOwner,
                    Observer {
                        if (it) {
                            actionMode?.finish()
                        }
                    }
                )
            // On an error the failure is logged, emptyState is cleared if the adapter already has
            // rows, and the stream completes through Flowable.empty, so no further lists reach
            // this observer.
            chatListViewModel.chatListStream
                    .onErrorResumeNext { e: Throwable ->
                        Timber.e(e, "Failed to track chats ${chatListAdapter.itemCount}")
                        if (chatListAdapter.itemCount > 0) {
                            emptyState.set(false)
                        }
                        Flowable.empty()
                    }
                .toLiveData()
                .observe(
                    viewLifecycleOwner,
                    Observer {
                        Timber.d("-------------chats size ${it.size} ${emptyState.get()}")
                        // An empty list marks the empty state but leaves the adapter's previous
                        // chats in place, unlike loadChatList, which clears them.
                        if (it.isEmpty()) {
                            emptyState.set(true)
                        } else {
                            chatListAdapter.setChats(it)
                            emptyState.set(false)
                            chatListViewModel.searchEnabled.set(true)
                        }
                    })

            // This observer is tied to the view's lifecycle, so it is removed at onDestroyView.
            viewModel!!
                .filteredChats
                .observe(
                    viewLifecycleOwner,
                    Observer {
                        // The empty-state view is shown only for an empty result while emptyState
                        // is false, that is, chats exist but none match. Any other result,
                        // including an empty one while emptyState is true, is given to the adapter
                        // and sets emptyState to false.
                        chatListViewModel.emptyStateVisible.set(false)
                        Timber.d("found contact numbers ${it?.size}")
                        when {
                            it!!.isEmpty() && !emptyState.get() -> {
                                chatListViewModel.emptyStateVisible.set(true)
                            }
                            else -> {
                                chatListViewModel.emptyStateVisible.set(false)
                                chatListAdapter.setChats(it)
                                emptyState.set(false)
                            }
                        }

                    }
                )
            chatListViewModel
                .bannerClicked
                .observe(viewLifecycleOwner,
                    Observer {
                        if (it) {
                            // The purchase starts only after the SKU details fetch has finished;
                            // loading is shown before the coroutine is launched on the IO
                            // dispatcher.
                            if (SkuDetailsLoader.detailsState.get() is FetchState.FetchDone) {
                                chatListViewModel.loading.set(true)
                                (SkuDetailsLoader.detailsState.get() as? FetchState.FetchDone)?.productDetails?.let { details ->
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        try {
                                            // stateIn(this) waits for the first result and returns
                                            // a StateFlow whose collect never completes, so this
                                            // coroutine runs until lifecycleScope is cancelled.
                                            purchaseFlow(
                                                requireActivity(),
                                                chatListViewModel.purchaseParams.first,
                                                CASmsPurchaseType.CA_SMS_RENEW,
                                                details,
                                                chatListViewModel.purchaseParams.second,
                                                chatListViewModel.purchaseParams.third
                                            ).stateIn(this).collect {
                                                chatListViewModel.loading.set(false)
                                                // Only a "Complete" status hides the banner; any
                                                // other result only clears the loading indicator.
                                                if (it.isSuccess and !it.isFailure) {
                                                    val status = it.getOrNull()
                                                    if (status == "Complete") {
                                                        chatListViewModel.smsRenewBannerVisible.set(
                                                            false
                                                        )
                                                        Timber.d(
                                                            "${CASmsPurchaseType.CA_SMS_RENEW} Successfully renewed"
                                                        )
                                                    }
                                                }
                                            }

                                        } catch (e: Exception) {
                                            // Any exception from starting or collecting the
                                            // purchase clears loading and is logged with its
                                            // user-visible message.
                                            chatListViewModel.loading.set(false)
                                            Timber.d(
                                                e.getUserVisibleMessage(),
                                                "${CASmsPurchaseType.CA_SMS_RENEW} invoke failed"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            return outputBinding.root
        }
    }

    /**
     * Flips the select checkbox text, comparing without regard to case; any text other than
     * "select all" becomes "select all".
     */
    fun toggleEditLabel() {
        if (MainApplication.dataBinding.selectCheckBox.text.toString()
                .equals(getString(R.string.select_all), true)
        ) {
            MainApplication.dataBinding.selectCheckBox.text = getString(R.string.deselect_all)
        } else {
            MainApplication.dataBinding.selectCheckBox.text = getString(R.string.select_all)
        }
    }

    /**
     * The getters below expose the fragment's fields to layouts that are given this fragment as a
     * binding variable.
     */
    fun getCheckedItemCountProperty(): ObservableField<String> = checkedItemCount

    fun getEmptyStateProperty(): ObservableBoolean = emptyState
    fun getActionModeActive(): ObservableField<Boolean> = actionModeActive
    fun getCheckBoxStateSubject(): ObservableField<Boolean> = checkBoxStateSubject

    override fun onDestroyView() {
        Timber.d("MJ SMS: onDestroyView()")
        super.onDestroyView()
        // Disposes the onCreateView subscriptions, including those added by checkBoxListener.
        disposables.clear()
    }

    /**
     * Leaving the tab disables search, posts searchCleared so the input is emptied, runs the
     * hidden-state handling, finishes any action mode and drops the resume subscription.
     */
    override fun onPause() {
        chatListViewModel.searchEnabled.set(false)
        chatListViewModel.searchCleared.postValue(true)
        super.onPause()
        handleVisibilityChange(false)
        actionMode?.finish()
        resumeDisposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Cancels notification id 0 each time the tab resumes.
        notifications.cancel(0)
        // Subscribed without a consumer, which keeps chatListStream active while resumed; errors
        // are handled the same way as in onCreateView.
        val disposable = chatListViewModel
            .chatListStream
            .onErrorResumeNext { e: Throwable ->
                Timber.e(e, "Failed to track chats ${chatListAdapter.itemCount}")
                if (chatListAdapter.itemCount > 0) {
                    emptyState.set(false)
                }
                Flowable.empty()
            }
            .subscribe()

        disposable.let {
            it.addTo(resumeDisposables)
        }

        if (chatListViewModel.smsRenewBannerVisible.get()) {
            Timber.d("Resuming to sms tab")
        }
        handleVisibilityChange(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With renew set and a productId present, SKU details are fetched on the IO dispatcher,
        // the callback shows a renewal snackbar on this view, and after fetchDetails returns the
        // banner is shown and searchPhrase is set from skuState.
        arguments?.let { args ->
            if (args.getBoolean("renew")) {
                args.getString("productId")?.let { id ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        SkuDetailsLoader.fetchDetails(id, billing) {
                            val str: String =
                                getString(R.string.sms_renew_snackbar_text)
                            SnackbarHelper.showSnackbar(
                                view,
                                str,
                                R.string.sms_renew_snackbar_action,
                                "ChatListTabFragment"
                            )
                        }

                        chatListViewModel.smsRenewBannerVisible.set(true)
                        chatListViewModel.searchPhrase.set(SkuDetailsLoader.skuState.get())
                    }
                }
            }
        }
        // Navigation is bound to the view lifecycle, so it is rebound for each new view.
        chatNavigator.bindNavController(findNavController(), viewLifecycleOwner)
        // Each lastClick emission releases the adapter.
        chatListViewModel.lastClick.observe(viewLifecycleOwner, Observer {
            chatListAdapter.release()
        })
    }

    /**
     * Maps all messages to thread summaries, logs an error and ends the stream on failure. Each
     * call adds a new observer tied to viewLifecycleOwner, which throws when there is no view, so
     * callers must run while the view exists. An empty result clears the adapter and marks the
     * empty state.
     */
    fun loadChatList() {
        getAllMessagesUseCase
                .execute()
                .map {
                    mapper.toThreadSummaries(it)
                }
                .onErrorResumeNext { e: Throwable ->
                    Timber.e(e, "Failed to track messages")
                    Flowable.empty()

                }
            .toLiveData().observe(
            viewLifecycleOwner,
            Observer {
                Timber.d("chatListAdapter chats Isempty${it.isEmpty()}")
                if (it.isEmpty()) {
                    emptyState.set(true)
                    chatListAdapter.clearChats()
                } else {
                    chatListAdapter.setChats(it)
                    emptyState.set(false)
                    chatListViewModel.searchEnabled.set(true)
                }
            }
        )
    }

    /**
     * A reload happens only when the tab becomes visible while MainActivity.isFirstFlag is set and
     * a view exists. The select-all checkbox in the action mode's custom view is enabled to match
     * visibility. A banner impression is tracked when the banner is visible, with any exception
     * logged.
     */
    private fun handleVisibilityChange(
        isVisible: Boolean,
    ) {
        Timber.d("setUserVisibleHintForMJA() ${MainActivity.isFirstFlag}")

        if (isVisible && MainActivity.isFirstFlag) {
            if (view != null) {
                loadChatList()
            }
        }
        actionMode?.customView?.findViewById<CheckBox>(R.id.select_all_checkbox)?.isEnabled =
            isVisible

        try {
            if (isVisible && chatListViewModel.smsRenewBannerVisible.get()) {
                logger.trackContent("CA SMS RENEW BANNER", "SMS Tab")
            }
        } catch (ex: Exception) {
            Timber.e(ex, "CA SMS RENEW ERROR ${ex.message}")
        }
    }

    /**
     * The custom view is replaced right after the mode starts, and actionModeActive is set only
     * after that.
     */
    private fun startActionModeWith(
        actionModeCallback: ActionMode.Callback,
    ) {
        actionMode = requireActivity().startActionMode(actionModeCallback)
        inflateActionModeView()
        actionModeActive.set(true)
    }

    /**
     * The mode's current custom view is passed only as the parent for layout parameters (not
     * attached); the new layout gets this fragment so it can read the getters.
     */
    private fun inflateActionModeView() {
        val view = ChatListTabBinding.inflate(
            requireActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            actionMode!!.customView as ViewGroup?,
            false
        )
        view.fragment = this
        actionMode!!.customView = view.root
    }

    private fun handleChatListAction(
        actionModeCallback: ActionMode.Callback,
        args: Pair<ChatListAction, String>,
    ) {
        // START_ACTION_MODE ignores the id; ENTER_ITEM opens the thread whose id is the second
        // value.
        when (args.first) {
            ChatListAction.START_ACTION_MODE -> startActionModeWith(actionModeCallback)
            ChatListAction.ENTER_ITEM -> {
                MessageListActivity.start(requireContext(), args.second)
            }
        }
    }
}
