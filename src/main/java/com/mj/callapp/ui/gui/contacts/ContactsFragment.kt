/*
 * Runs the contacts tab inside the main screen. It binds ContactListViewModel and itself to the
 * layout and wires the list adapter, the fast scroller and pull-to-refresh. Once contacts
 * permission is granted, it starts the device contact stream. Lists arrive through
 * contactsWithFilter and reset the loading counter. Adapter events open details or start a
 * contextual action mode, whose copy or delete action works on the adapter's selection. The chosen
 * contact type and the selection flag live in the companion, so they outlast any one instance, and
 * Rx subscriptions go into one composite that onDestroyView clears.
 */
package com.mj.callapp.ui.gui.contacts

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.adapter.ContactListAdapter
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.ContactsFragmentBinding
import com.mj.callapp.ui.gui.chats.ChatListAction
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import com.mj.callapp.ui.gui.main.MainViewModel
import contacts.usecase.RefreshDeviceContacts
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The contacts tab: the device's contacts and the app's synced ones (the switch picks which), with
 * search, a fast scroller, multi-select (copy device contacts to the synced ones, or delete synced
 * ones) and the add-contact actions.
 */
class ContactsFragment : com.mj.callapp.ui.gui.main.ContactsFragment() {

    companion object {
        /**
         * The value is read as a string and compared to "true"; a missing value or missing
         * preferences means device contacts.
         */
        private const val MJ_CONTACTS_KEY = "ISMJ"

        /** The hosting activity's preferences; the chosen contact type is kept there. */
        private var preferences: SharedPreferences? = null

        /**
         * Shared across instances. Finishing the action mode on an empty selection happens only
         * while this is true, and onDestroyActionMode resets it.
         */
        private var selectionActive = false

        /**
         * Null until some instance has run onCreate.
         */
        fun getPreferences(): SharedPreferences? = preferences

        fun setSelectionActive(active: Boolean) {
            selectionActive = active
        }
    }

    private val listViewModel: ContactListViewModel by viewModel()
    private val deviceContactSource: DevicesOnlyContactSource by inject()
    private val refreshDeviceContacts: RefreshDeviceContacts by inject()

    val loadingCounter = ObservableField(0)
    val emptyStateVisible = ObservableField(false)
    val actionTitle = ObservableField("")
    val callEnabled = ObservableField(true)
    val selectAllChecked = ObservableField(false)
    val selectAllEnabled = ObservableField(true)
    val selectedCount = ObservableField(0)

    private lateinit var binding: ContactsFragmentBinding
    private lateinit var adapter: ContactListAdapter
    private var actionMode: ActionMode? = null
    private val disposables = CompositeDisposable()

    /**
     * Registered in a field initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires; a denial loads nothing and leaves the loading counter
     * untouched.
     */
    private val contactsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) loadDeviceContacts()
        }

    override fun getItem(): AppScreen = AppScreen.ContactListScreen

    override fun getLayoutId() = R.drawable.ic_tab_contacts

    /**
     * Delegates to onCreateView with no saved state; because attach is false, the container only
     * supplies layout params.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup, viewModel: MainViewModel): View =
        onCreateView(inflater, container, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored in the companion, so getPreferences and the contact type lookup see the
        // preferences of the activity behind the last created instance.
        preferences = requireActivity().getPreferences(Context.MODE_PRIVATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactsFragmentBinding.inflate(inflater, container, false)
        binding.setListViewModel(listViewModel)
        binding.setContactsViewModel(this)
        // Lets LiveData used in the layout update along with the view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner

        adapter = ContactListAdapter(listViewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The fast scroller needs three links: section changes from the adapter, the list it
        // scrolls, and the list's scroll events so it follows scrolling.
        adapter.setOnSectionsChangeListener(binding.fastScroller)
        binding.fastScroller.setRecycler(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(binding.fastScroller.onScrollListener)
        binding.refreshLayout.setOnRefreshListener { listViewModel.refreshContacts(requireContext()) }

        // The contact type chosen last time (device or synced contacts).
        listViewModel.isMjContactType.set(preferences?.getString(MJ_CONTACTS_KEY, "false") == "true")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each list clears the loading counter set by loadDeviceContacts, then the adapter redraws
        // with the filter that came with it; an empty list shows the empty state.
        listViewModel.contactsWithFilter.observe(viewLifecycleOwner) { (contacts, filter) ->
            loadingCounter.set(0)
            adapter.updateContacts(contacts, filter)
            emptyStateVisible.set(contacts.isEmpty())
        }
        listViewModel.getSearchQueryFlow().observe(viewLifecycleOwner) { adapter.setSearchQuery(it) }
        listViewModel.searchQuery.observe(viewLifecycleOwner) { listViewModel.searchText.set(it) }

        // Only ENTER_ITEM and START_ACTION_MODE act; any other action is ignored.
        adapter.navigationEvents.observe(viewLifecycleOwner) { (action, mobileId) ->
            when (action) {
                ChatListAction.ENTER_ITEM -> ContactDetailsActivity.open(requireContext(), mobileId)
                ChatListAction.START_ACTION_MODE -> startSelectionMode()
                else -> Unit
            }
        }

        // Delivered on the main thread; requireContext throws if a click arrives after the
        // fragment is detached.
        listViewModel.contactClicks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ContactDetailsActivity.open(requireContext(), it.contactId) }
            .addTo(disposables)

        adapter.getCheckedItemCountSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCheckedCountChanged(it) }
            .addTo(disposables)

        adapter.getSelectAllSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectAllChecked.set(it) }
            .addTo(disposables)

        // With permission already held, the stream starts at once; otherwise the launcher asks,
        // and its callback starts the stream only on grant.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            loadDeviceContacts()
        } else {
            contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up changes made in the system contacts app while the tab was away.
        refreshDeviceContacts.execute()
            .subscribeOn(Schedulers.io())
            .subscribe({ Timber.d("Device contacts refreshed") }, { Timber.e(it) })
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // Finishing first runs onDestroyActionMode, which resets the adapter and the selection
        // flag while the view still exists; then pending Rx work is dropped.
        actionMode?.finish()
        disposables.clear()
        super.onDestroyView()
    }

    /** Imports the device contacts (the first time) and watches the provider for changes. */
    private fun loadDeviceContacts() {
        // Success only logs; the counter goes back to zero when contactsWithFilter next emits, or
        // here on error.
        loadingCounter.set(1)
        deviceContactSource.getContactsStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Timber.d("Device contacts imported") }, {
                loadingCounter.set(0)
                Timber.e(it, "Device contacts import failed")
            })
            .addTo(disposables)
    }

    private fun onCheckedCountChanged(count: Int) {
        selectedCount.set(count)
        // For example, a count of 3 formats selected_contacts_count with 3, and the open action
        // mode shows the same title.
        actionTitle.set(getString(R.string.selected_contacts_count, count))
        actionMode?.title = actionTitle.get()
        // An empty selection closes the action mode only while selectionActive is set.
        if (count == 0 && selectionActive) {
            actionMode?.finish()
        }
    }

    private fun startSelectionMode() {
        // Guard so a second START_ACTION_MODE event does not open another action mode over the
        // first.
        if (actionMode != null) return
        actionMode = requireActivity().startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.title = actionTitle.get()
                // Device contacts can be copied to the synced ones; synced ones can be deleted.
                if (listViewModel.isMjContactType.get() == true) {
                    menu.add(Menu.NONE, R.id.action_delete_contacts, Menu.NONE, R.string.delete)
                } else {
                    menu.add(Menu.NONE, R.id.action_copy_contacts, Menu.NONE, R.string.copy_to_app_contacts)
                }
                return true
            }

            // false: the menu is built once in onCreateActionMode and never changed.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_copy_contacts -> copySelectedContacts()
                    R.id.action_delete_contacts -> deleteSelectedContacts()
                    else -> return false
                }
                // Finishing right after starting the copy or delete ends selection; the running
                // operation keeps its subscription in disposables.
                mode.finish()
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Resets all selection state so startSelectionMode can open a new action mode
                // later.
                actionMode = null
                selectionActive = false
                adapter.finishActionMode()
                adapter.notifyDataSetChanged()
            }
        })
        // Taps now toggle the selection instead of opening the contact.
        adapter.clearSelection()
    }

    private fun copySelectedContacts() {
        val selected = adapter.getSelectedContacts()
        // A selection that is too large stops here with a toast, and nothing is sent.
        if (listViewModel.isSelectionTooLarge(selected)) {
            Toast.makeText(requireContext(), R.string.too_many_contacts_selected, Toast.LENGTH_LONG).show()
            return
        }
        listViewModel.sendSelectedContacts(selected)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (count, _) -> Timber.d("$count contacts copied") }, {
                Timber.e(it, "Copying contacts failed")
                Toast.makeText(requireContext(), R.string.contact_operation_error, Toast.LENGTH_LONG).show()
            })
            .addTo(disposables)
    }

    private fun deleteSelectedContacts() {
        // Deletes by the adapter's selected ids rather than by contact objects.
        listViewModel.deleteSelectedContacts(adapter.getSelectedIds())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (count, _) -> Timber.d("$count contacts deleted") }, {
                Timber.e(it, "Deleting contacts failed")
                Toast.makeText(requireContext(), R.string.contact_operation_error, Toast.LENGTH_LONG).show()
            })
            .addTo(disposables)
    }

    /** Adds a synced (app) contact. */
    fun onClickAddContact(view: View) {
        // Collapses the floating actions menu before leaving the screen.
        binding.actionsMenu.collapse()
        EditContactActivity.openNew(view.context)
    }

    /** Adds a contact to the device's address book through the system contacts app. */
    fun onClickFabAddDeviceContact(view: View) {
        binding.actionsMenu.collapse()
        // If no app on the device handles the insert intent, ActivityNotFoundException is caught
        // and a toast is shown instead.
        try {
            // ACTION_INSERT with the contacts content type opens the system editor for a new
            // contact; the finishActivityOnSaveCompleted extra asks the contacts app to return
            // here after saving.
            startActivity(Intent(Intent.ACTION_INSERT).apply {
                type = ContactsContract.Contacts.CONTENT_TYPE
                putExtra("finishActivityOnSaveCompleted", true)
            })
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(view.context, R.string.no_contacts_app, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Second entry point that behaves exactly like onClickFabAddDeviceContact.
     */
    fun onClickFabAddDeviceContact2(view: View) {
        onClickFabAddDeviceContact(view)
    }

    /** Turns on the synced contacts and pulls them from the backend. */
    fun onClickRemoteContactsAccept(view: View) {
        // Success only logs; a failure is logged and reported with a toast.
        listViewModel.startFetchRemoteContacts()
            .subscribe({ Timber.d("Remote contacts fetched") }, {
                Timber.e(it, "Fetching remote contacts failed")
                Toast.makeText(view.context, R.string.refresh_contacts_error, Toast.LENGTH_LONG).show()
            })
            .addTo(disposables)
    }
}
