/*
 * Shows the recent-calls tab: call-log entries grouped by number, where a tap either places a call
 * or opens details, plus an action mode for selecting and deleting entries. onCreate builds the
 * RecentsAdapter and hands it to the selection tracker. onCreateView binds the layout, feeds the
 * adapter from the view model's call-log stream, and links the adapter's selection-mode and
 * checked-count streams to the observable fields the layouts read. The options menu is added or
 * removed as the shared callLogCount moves between zero and nonzero, and a flag on the shared view
 * model stops it from being registered twice. Both delete paths go through one confirmation
 * dialog, and the action mode is finished whenever the fragment pauses or resumes.
 */
package com.mj.callapp.ui.gui.recents

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.toLiveData
import calls.RecentCallsClearCommand as DbKeyCoder
import notification.Notifications
import app.model.CallLogEntry
import app.phone.describeException
import app.recents.ui.RecentsTabOperations
import com.mj.callapp.AppResources.DrawableResources
import com.mj.callapp.AppResources.LayoutIds
import com.mj.callapp.AppResources.MenuIds
import com.mj.callapp.AppResources.StringResources
import com.mj.callapp.AppResources.ViewIds
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.background.MissedCallNotifier
import com.mj.callapp.databinding.MainFragmentBinding2
import com.mj.callapp.databinding.RecentItemBinding
import com.mj.callapp.databinding.RecentsSelectionBinding
import com.mj.callapp.ui.FragmentValueHolder
import com.mj.callapp.ui.gui.contacts.ActionDialog
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.ContactsFragment
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity
import com.mj.callapp.ui.model.GroupedCallLogEntryUiModel
import com.mj.callapp.ui.utils.CallStarter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import org.koin.android.ext.android.inject
import org.koin.android.compat.SharedViewModelCompat
import timber.log.Timber

class RecentListTabFragment : ContactsFragment() {
    private lateinit var binding: FragmentValueHolder<RecentsSelectionBinding>
    /**
     * Assigned in onCreateView, so the delete-mode menu item works only once a view exists; the
     * menu provider is added only in that case, so this holds.
     */
    private lateinit var deletemode: ActionMode.Callback
    /**
     * Set by startSelectionMode. It is finished when the checked count drops to zero, after the
     * delete dialog completes, and in onPause and onResume; finish does not reset it to null.
     */
    private var actionMode: ActionMode? = null
    lateinit var recentListAdapter: RecentsAdapter

    companion object {
        /**
         * Companion flags, shared by every instance. This class sets deleteModeActive and
         * selectionActive to true when delete mode starts, and back to false whenever the mode
         * ends, pauses or resumes.
         */
        var deleteModeActive = false
        var selectionActive = false
        var selectAllActive = false

        /**
         * This class only reads the count; each change to it reaches updateMenuProvider through
         * callLogCountCallback.
         */
        var callLogCount: ObservableInt = ObservableInt(0)

        fun newInstance(): RecentListTabFragment = RecentListTabFragment()
    }

    private lateinit var callLogCountCallback: Observable.OnPropertyChangedCallback

    /**
     * Runs at construction, so each instance registers on the shared counter until onDestroy.
     * Changes that arrive before the fragment is added are dropped by the isAdded check. Example:
     * the count goes from 3 to 0, updateMenuProvider(false) runs, and the provider is removed if
     * the flag says it was added.
     */
    init {
        // The options menu is only offered while there are call logs.
        callLogCountCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                Timber.d("Recent call logs updated")
                if (callLogCount.get() == 0) {
                    Timber.d("Recent call logs updated to zero")
                    updateMenuProvider(false)
                } else {
                    updateMenuProvider(true)
                }
            }

        }
        callLogCount.addOnPropertyChangedCallback(callLogCountCallback)
    }

    private val utils by inject<CallStarter>()

    private val handler by inject<DbKeyCoder>()

    /**
     * Both view models are shared with the hosting activity, so menuProviderAdded and titleRes
     * outlive a single view of this fragment.
     */
    private val mainViewModel by SharedViewModelCompat.sharedViewModel(this, MainViewModel::class.java)

    private val trackingEvents by inject<Notifications>()

    private val disposables = CompositeDisposable()

    private val viewDisposables = CompositeDisposable()

    /**
     * Kept so onDestroyView can detach the callback that onCreateView attached.
     */
    private var viewCheckBoxStateCallback: Observable.OnPropertyChangedCallback? = null

    val recentViewModel by SharedViewModelCompat.sharedViewModel(this, RecentListTabViewModel::class.java)

    /**
     * Holds the adapter's checked count as text; the count subscription compares it with "0" to
     * decide when to end selection.
     */
    val checkedItemCountSubject: ObservableField<String> = ObservableField("0")

    val checkBoxStateSubject: ObservableField<Boolean> = ObservableField(false)
    val deleteModeSubject: ObservableField<Boolean> = ObservableField(false)

    private val selectionTracker by inject<RecentsTabOperations>()

    /**
     * The flag makes add and remove happen once each. Adding needs a view because the provider is
     * bound to viewLifecycleOwner with state RESUMED, so the menu shows only while the view is
     * resumed.
     */
    private fun updateMenuProvider(show: Boolean) {
        if (isAdded) {
            if (show) {
                if (!recentViewModel.menuProviderAdded && view != null) {
                    requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
                    recentViewModel.menuProviderAdded = true
                }
            } else if (recentViewModel.menuProviderAdded) {
                requireActivity().removeMenuProvider(menuProvider)
                recentViewModel.menuProviderAdded = false
            }
        }
    }

    private fun startSelectionMode(callback: ActionMode.Callback) {
        Timber.d("startSelectionMode")
        actionMode = requireActivity().startActionMode(callback)
        bindSelectionMenu(actionMode)
    }

    private fun bindSelectionMenu(mode: ActionMode?) {
        Timber.d("bindSelectionMenu")
        // Inflates recent_item as the action mode's custom view and binds this fragment to it, so
        // that view can read this fragment's observable fields.
        val selectionMenuBinding = DataBindingUtil.inflate<RecentItemBinding>(
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            LayoutIds.recent_item, mode?.customView as ViewGroup?, false)
        selectionMenuBinding.setRecentItem(this)
        mode!!.customView = selectionMenuBinding.root
    }

    /**
     * Compares resolved strings case-insensitively. A select_all title becomes deselect_all; any
     * other title, or a null one, becomes select_all.
     */
    private fun toggleSelectAllTitle() {
        val titleRes = recentViewModel.titleRes.get()
        if (titleRes != null && getString(titleRes).equals(getString(StringResources.select_all), ignoreCase = true)) {
            recentViewModel.titleRes.set(StringResources.deselect_all)
        } else {
            recentViewModel.titleRes.set(StringResources.select_all)
        }
    }

    /**
     * The clear-all item passes every call id with fromSelection false, so the dialog always asks
     * to delete all. Any id other than the two handled here returns false, which leaves it to
     * other menu handlers.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == ViewIds.action_clear_all) {
            showDeleteCallLogsDialog(recentListAdapter.getAllCallIds(), false)
        } else {
            if (itemId != ViewIds.action_delete_mode) {
                return false
            }
            deleteModeActive = true
            selectionActive = true
            startSelectionMode(deletemode)
            deleteModeSubject.set(true)
        }
        return true
    }

    /**
     * Builds a main_fragment binding for the main view model, separate from the layout that
     * onCreateView returns.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup, mainViewModel: MainViewModel): View {
        val binding = DataBindingUtil.inflate<MainFragmentBinding2>(inflater, LayoutIds.main_fragment, parent, false)
        binding.setViewModel(mainViewModel)

        return binding.root
    }

    override fun getLayoutId() = DrawableResources.ic_recents

    override fun getItem(): AppScreen = AppScreen.CallLogsScreen

    /**
     * Clearing the shared query resets the search for everything observing mainViewModel.
     */
    fun onClearSearchClicked(view: View) {
        mainViewModel.searchQuery.value = ""
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        Timber.d("onCreateView")

        // When the header checkbox changes, this asks the adapter to apply the new state, then
        // updates the title through the tracker and releases the adapter. The subscription goes
        // into disposables, so it lasts until onDestroy rather than only until the view is
        // destroyed.
        val checkBoxStateCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                recentListAdapter.observeCalls(checkBoxStateSubject.get()!!)
                    .subscribe({
                        selectionTracker.setChangeButtonText {
                            toggleSelectAllTitle()
                        }
                        recentListAdapter.release()
                    }, { error ->
                        Timber.d("onPropertyChanged - chatListAdapter ${describeException(error)}")
                    }).addTo(disposables)
            }
        }


        val fragmentBinding: RecentsSelectionBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.recents_selection, group, false)

        binding = FragmentValueHolder(this, fragmentBinding)

        fragmentBinding.setItem(recentViewModel)

        fragmentBinding.setList(this)

        // The adapter is created in onCreate, so it survives view recreation and only gets
        // reattached here.
        fragmentBinding.recyclerView.setAdapter(recentListAdapter)
        fragmentBinding.recyclerView.emptyView = fragmentBinding.container

        // Errors turn into an empty list, so a failing query empties the tab instead of ending the
        // stream with an error. The LiveData is observed with viewLifecycleOwner, so updates stop
        // when the view is destroyed.
        recentViewModel.getCallLogEntries()
            .onErrorReturn { emptyList() }
            .toLiveData()
            .observe(viewLifecycleOwner) { recent ->
                Timber.d("recent allOutgoingCalls was changed ")
                // Entries are grouped by number before they reach the adapter, so one row can
                // stand for several calls.
                recentListAdapter.setRecents(GroupedCallLogEntryUiModel.groupByNumber(recent))
            }

        // This callback owns its own disposables, which are cleared in onDestroyActionMode, so its
        // subscriptions end with each action mode.
        deletemode = object : ActionMode.Callback {
            private val disposables = CompositeDisposable()
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                if (item!!.itemId == ViewIds.action_delete) {
                    Timber.d("ids retrieved are" + recentListAdapter.getCallLogGroups()
                        .toString())
                    // Flattens the groups from getCallLogGroups into fresh CallLogEntry copies
                    // with six fields each. For example, groups of 3 and 2 entries give a list of
                    // 5.
                    val idsToBeDeleted = ArrayList<CallLogEntry>()
                    idsToBeDeleted.clear()

                    recentListAdapter.getCallLogGroups().forEach {
                        it.forEach {
                            val callLogEntry = CallLogEntry()
                            callLogEntry.id = it.id
                            callLogEntry.phoneNumber = it.phoneNumber
                            callLogEntry.callId = it.callId
                            callLogEntry.callType = it.callType
                            callLogEntry.wasSeen = it.wasSeen
                            callLogEntry.durationInMsec = it.durationInMsec
                            idsToBeDeleted.add(callLogEntry)
                        }
                    }
                    Timber.d("ids to be deleted are" + idsToBeDeleted)
                    Timber.d("delete call logs list size is" + idsToBeDeleted.size)
                    // fromSelection is true, so the message depends on whether the header checkbox
                    // is checked.
                    showDeleteCallLogsDialog(idsToBeDeleted, true)
                    return true
                }

                return false
            }

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                mode!!.menuInflater.inflate(MenuIds.recents_delete, menu)
                val item = menu!!.findItem(ViewIds.action_delete)
                // Hidden at first, then shown only while the checked count is above zero: one
                // selected row makes it visible, and zero hides it again.
                item.isVisible = false
                recentListAdapter.positionSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                    item.setVisible(it > 0)
                }, { error ->
                    Timber.d("onPropertyChanged - recentListadapter ${describeException(error)}")
                }).addTo(disposables)
                return true
            }

            // Ends selection completely: clears the adapter's selection, resets the flags and the
            // delete-mode field, sets the title back to select_all through the tracker, and drops
            // the delete item's count subscription.
            override fun onDestroyActionMode(mode: ActionMode?) {
                recentListAdapter.clearSelection()
                selectionActive = false
                deleteModeActive = false
                deleteModeSubject.set(false)
                selectionTracker.setCheckBoxText {
                    recentViewModel.titleRes.set(
                            StringResources.select_all)
                }
                disposables.clear()
            }

            // Returning false reports that the menu was not changed. The selection is still
            // cleared on every prepare.
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                recentListAdapter.clearSelection()
                return false
            }
        }


        // Attached only after the adapter and the action-mode callback exist, since the callback
        // uses the adapter.
        checkBoxStateSubject.addOnPropertyChangedCallback(checkBoxStateCallback)
        viewCheckBoxStateCallback = checkBoxStateCallback

        // The adapter's selection-mode changes are written into checkBoxStateSubject through
        // checkBoxStateChanged, which keeps the header checkbox in sync.
        recentListAdapter.selectionModeSubject.subscribe({ it: Boolean ->
            checkBoxStateChanged(checkBoxStateCallback, it)
        }, { error ->
            Timber.d("trackCheckBoxStateSubject ${describeException(error)}")
        }).addTo(viewDisposables)

        // Each count change updates the text. When selection is active and the count returns to
        // "0", the flags are cleared and the mode is finished, which runs onDestroyActionMode.
        recentListAdapter.positionSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
            checkedItemCountSubject.set(it.toString())
            if (selectionActive && checkedItemCountSubject.get() == "0") {
                selectionActive = false
                deleteModeActive = false
                actionMode!!.finish()
            }
        }, { error ->
            Timber.d("checkedItemCountSubject ${describeException(error)}")
        }).addTo(viewDisposables)

        return fragmentBinding.root
    }

    // The callback is detached while the state is synced so the change does not trigger it.
    private fun checkBoxStateChanged(observableBooleanCopy: Observable.OnPropertyChangedCallback, b: Boolean) {
        checkBoxStateSubject.removeOnPropertyChangedCallback(observableBooleanCopy)
        checkBoxStateSubject.set(b)
        selectionTracker.setChangeButtonText {
            if (b) {
                recentViewModel.titleRes.set(StringResources.deselect_all)
            } else {
                val titleRes = recentViewModel.titleRes.get()
                if ((if (titleRes != null) getString(titleRes) else null) == getString(StringResources.deselect_all)) {
                    recentViewModel.titleRes.set(StringResources.select_all)
                }
            }
        }
        checkBoxStateSubject.addOnPropertyChangedCallback(observableBooleanCopy)
    }

    /**
     * The provider is removed together with viewLifecycleOwner, so the flag is reset to let the
     * next view add it again. Detaching the callback keeps a later view from stacking a second
     * one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The menu provider goes with the view lifecycle, so the shared flag follows it.
        recentViewModel.menuProviderAdded = false
        viewCheckBoxStateCallback?.let { checkBoxStateSubject.removeOnPropertyChangedCallback(it) }
        viewCheckBoxStateCallback = null
        viewDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions made in onResume, the select-all callback and the delete dialog live until
        // the fragment itself is destroyed, not just its view.
        disposables.clear()
        callLogCount.removeOnPropertyChangedCallback(callLogCountCallback)
    }

    /**
     * An action mode left from before is finished, so the tab always resumes outside selection.
     */
    override fun onResume() {
        Timber.d("onResume() recentListTabFragment")
        super.onResume()

        if (actionMode != null) {
            selectionActive = false
            deleteModeActive = false
            selectionTracker.setCheckBoxEnabled(actionMode, false)
            actionMode?.finish()
        }

        // Stays true while this tab is resumed; onPause sets it back to false.
        MissedCallNotifier.blocked = true

        // Rechecks the menu here because changes to the count that arrive while the fragment is
        // not added are ignored by updateMenuProvider.
        if (callLogCount.get() == 0) {
            Timber.d("Recent call logs updated to zero")
            updateMenuProvider(false)
        } else {
            updateMenuProvider(true)
        }

        selectionTracker.setAdapter(recentListAdapter)
        // Cancels the "miss" tag through Notifications each time the tab is shown.
        trackingEvents.cancel("miss")
        selectionTracker.setCheckBoxEnabled(actionMode, true)
        // Only errors from handler.execute are handled, by logging them; success does nothing
        // here.
        handler.execute()
            .subscribe({

            }, { error ->
                Timber.e(error)
            }).addTo(disposables)

    }

    /**
     * Mirrors onResume by clearing the flags, disabling the tracker's checkbox and finishing any
     * open action mode.
     */
    override fun onPause() {
        super.onPause()
        MissedCallNotifier.blocked = false
        DialerViewModel.dismissProgressDialog()
        selectionActive = false
        deleteModeActive = false
        selectionTracker.setCheckBoxEnabled(actionMode, false)
        actionMode?.finish()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each refresh event from the shared view model makes the adapter release, for as long as
        // this view lives.
        recentViewModel.refreshEvent.observe(viewLifecycleOwner) {
            recentListAdapter.release()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("createAsyncFlowable1 RecentListTabFragment created hash=${System.identityHashCode(this)}")

        // A call is placed only when the tapped id does not match the hidden-number string,
        // compared case-insensitively; the info callback opens the details screen for the whole
        // group.
        recentListAdapter =
            RecentsAdapter(recentViewModel, { _: View, id: String ->
                Timber.d("Recent with $id has been clicked to call")
                if (!id.equals(getString(StringResources.hidden_number), ignoreCase = true)) {
                    utils.callWithNumber(id, requireContext())
                    logger.trackEvent("outgoing_call", AnalyticsEvent.CALL, "call_logs")
                }
            }, { _: View, groupedCallLogEntry: GroupedCallLogEntryUiModel ->
                Timber.d("Recent with $groupedCallLogEntry has been clicked to show info")
                RecentCallDetailsActivity.open(requireActivity(), groupedCallLogEntry)
                logger.trackEvent("info_recent", AnalyticsEvent.INFO, "call_logs")
            })

        // The tracker gets the same adapter again in onResume, so it points to this instance
        // before the view is built.
        selectionTracker.setAdapter(recentListAdapter)

        // The view may already be gone when this runs, so the recycler view is reached through a
        // nullable binding.
        setContactsListener {
            recentListAdapter.release()
            binding.getValue()?.recyclerView?.postInvalidate()
        }
    }

    @SuppressLint("CheckResult")
    fun showDeleteCallLogsDialog(calllogs: ArrayList<CallLogEntry>, fromSelection: Boolean) {
        val message: String = if (fromSelection) {
            if (!checkBoxStateSubject.get()!!) {
                resources.getString(StringResources.delete_selected_call_logs)
            } else {
                resources.getString(StringResources.delete_all_call_logs)
            }
        } else {
            resources.getString(StringResources.delete_all_call_logs)
        }
        if (activity != null) {
            ActionDialog.Builder(requireActivity())
                .setType(ActionDialog.DialogType.NON)
                .setTitleRes(StringResources.delete_call_logs_title)
                .setMessage(message)
                .setButton1Res(android.R.string.cancel) { }
                .setButton3Res(StringResources.delete) {
                    // Deletes on the io scheduler and finishes the action mode on the main thread,
                    // whether the delete succeeds or fails, so selection always ends once the user
                    // confirms.
                    recentViewModel.deleteRecentCalls(calllogs)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            actionMode?.finish()
                        }, { error ->
                            actionMode?.finish()
                            Timber.e(error, "error in clearing recent calls")
                        }).addTo(disposables)
                }
                .build()
                .show()
        }
    }

    /**
     * Sends clicks to the fragment's onMenuItemSelected and inflates the recents menu, so one
     * object can be added and removed by updateMenuProvider.
     */
    private val menuProvider = object : MenuProvider {
        override fun onMenuItemSelected(item: MenuItem): Boolean {
            return this@RecentListTabFragment.onMenuItemSelected(item)
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) =
                menuInflater.inflate(MenuIds.recents, menu)
    }

}
