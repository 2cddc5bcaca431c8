/*
 * Shows contacts in an alphabetically sorted list with sticky letter headers, a section index for
 * fast scrolling, and multi-selection. updateContacts is the entry point and keeps two lists.
 * contactModels holds every contact, minus remote ones when they are hidden, and drives counts and
 * select-all. contacts holds only the rows that pass the filter, sorted by name, and backs
 * positions, headers and sections. Section labels are built on an io thread and applied on the
 * main looper. Clicks either change the selection kept in ChatSelectionTracker or post navigation
 * events through LiveData, while checked counts and action-mode flags go out through
 * BehaviorSubjects.
 */
package app.contacts.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.contacts.Contact
import com.mj.callapp.AppResources
import com.mj.callapp.data.util.AlphabeticalComparator
import com.mj.callapp.databinding.ContactItemBinding
import com.mj.callapp.databinding.TextBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.chats.CallLogListView
import com.mj.callapp.ui.gui.chats.ChatListAction
import com.mj.callapp.ui.gui.chats.ChatSelectionTracker
import com.mj.callapp.ui.gui.contacts.ContactsFragment
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.view.SectionIndexer
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import java.util.TreeSet
import timber.log.Timber

class ContactListAdapter(
    private val contactListViewModel: ContactListViewModel
) : RecyclerView.Adapter<BindingViewHolder<ContactItemBinding>>(),
    StickyRecyclerHeadersAdapter<BindingViewHolder<TextBinding>>,
    SectionIndexer<String>,
    CallLogListView {


    override fun onCreateHeaderViewHolder(parent: ViewGroup): BindingViewHolder<TextBinding> {
        val binding =
            DataBindingUtil.inflate<TextBinding>(
                LayoutInflater.from(parent.context),
                AppResources.LayoutIds.section_header, parent, false
            )
        return BindingViewHolder(binding)
    }

    /**
     * Rows actually displayed: filtered and sorted by updateContacts. Every position-based method
     * indexes this list, so it must be set before any bind or section call.
     */
    private var contacts: MutableList<Contact>? = null
    /**
     * Not narrowed by the filter, so counts and select-all cover contacts that may not be on
     * screen.
     */
    private var contactModels: List<ContactUiModel>? = null
    private var sectionsChangeListener: SectionIndexer.OnSectionsChangeListener<String>? = null
    val navigationEvents = MutableLiveData<Pair<ChatListAction, String>>()
    /**
     * The tracker receives this adapter as its CallLogListView.
     */
    private val selectionManager = ChatSelectionTracker(this)
    private var searchQuery: String = ""
    /**
     * Distinct labels of the displayed rows, ordered by AlphabeticalComparator. The section index
     * methods treat its order as the section numbering.
     */
    private val sections = TreeSet<String>(AlphabeticalComparator)
    /**
     * BehaviorSubjects replay the latest value, so a late subscriber still gets the current count
     * or action-mode flag.
     */
    private val checkedItemCountSubject: Subject<Int> = BehaviorSubject.create()
    private val selectAllSubject: Subject<Boolean> = BehaviorSubject.create()

    /**
     * isLoading ends up true only when contacts were supplied but the filter kept none. For
     * example, 10 contacts with a filter matching 0 sets it to true, while an empty input leaves
     * it false.
     */
    fun updateContacts(contacts: List<Contact>, filter: (Contact) -> Boolean) {
        contactListViewModel.isLoading.set(false)
        Timber.d("Updated noResultOnQuery to false")
        Timber.d("update " + contacts.size)
        val list = contacts.map { ContactUiModel(it) }
        val list2 = list.filter {
            // A contact is dropped only when it is remote and remote contacts are hidden.
            !(isRemoteContactsHidden() && it.isRemote())
        }
        contactModels = list2
        this.contacts = (contacts.filter { filter(it) }.toMutableList())

        if (contacts.isNotEmpty() && this.contacts.isNullOrEmpty() ) {
            contactListViewModel.isLoading.set(true)
            Timber.d("Updated noResultOnQuery to true")
        }

        this.contacts?.sortWith(Comparator { p0, p1 -> compareContactNames(p0, p1) })

        sections.clear()
        // Sections are cleared here but their labels are built on a background thread, so
        // getSections can return an empty set until the listener below fires.
        val rows = this.contacts
        // Labels are collected into a local set rather than into sections, so the background
        // thread never touches the set the UI reads.
        val labels = TreeSet<String>(AlphabeticalComparator)
        Completable.fromAction {
            rows?.forEach { contact ->
                labels.add(AlphabeticalComparator.sectionLabel(contact.fullName))
            }
        }.subscribeOn(Schedulers.io())
            .subscribe {
                Handler(Looper.getMainLooper()).post {
                    // A newer updateContacts call has replaced the list, so these labels are stale
                    // and are thrown away instead of overwriting fresher sections.
                    if (rows !== this.contacts) return@post
                    sections.clear()
                    sections.addAll(labels)
                    Timber.d("Contact sections loaded")
                    sectionsChangeListener?.onSectionChanged(this)
                }
            }

        // Rows are refreshed at once, while sections arrive later through the listener.
        notifyDataSetChanged()
    }

    private fun isRemoteContactsHidden(): Boolean {
        // Remote contacts are hidden whenever isMjContactType is false.
        return !contactListViewModel.isMjContactType.get()!!
    }

    private fun compareContactNames(c1: Contact?, c2: Contact?): Int {
        return AlphabeticalComparator.compare(c1!!.fullName, c2!!.fullName)
    }

    override fun getHeaderId(position: Int): Long {
        // The header key comes from the first uppercased letter (Locale.US), or "#" for an empty
        // name. For example, "alice" gives "A".
        return AlphabeticalComparator.getSectionKey(
            if (contacts!![position].fullName.isEmpty()) "#" else contacts!![position].fullName.uppercase(
                Locale.US
            ).substring(0, 1)
        )
    }

    override fun onBindHeaderViewHolder(holder: BindingViewHolder<TextBinding>, position: Int) {
        // The header id is read back as a character code, so the text is the single character
        // whose code equals getSectionKey's result.
        holder.binding.text = "" + getHeaderId(position).toInt().toChar()
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return contacts?.size ?: 0
    }

    override fun selectItem(position: Int) {
        notifyItemChanged(position)
    }

    override fun unselectItem(count: Int) {
        Timber.d("setCheckedItemCount")
        // Pushes the tracker's checked count to subscribers of getCheckedItemCountSubject.
        checkedItemCountSubject.onNext(count)
    }

    override fun finishActionMode() {
        selectionManager.selectionEnabled = false
        selectionManager.clearMessageSelections()
    }

    override fun clearSelection() {
        selectionManager.selectionEnabled = true
        notifyDataSetChanged()
    }

    override fun getSelectedIds(): List<String> {
        return selectionManager.getSelectedIds()
    }

    override fun getSelectedCount(): Int {
        // With no query, the count covers contactModels, excluding remote ones when they are
        // hidden. With a query, it covers only the displayed rows.
        return if (searchQuery == "") {
            if (isRemoteContactsHidden()) {
                contactModels?.filter { !it.isRemote() }?.size as Int
            } else {
                contactModels?.size as Int
            }
        } else {
            getItemCount()
        }
    }

    override fun setOnSectionsChangeListener(listener: SectionIndexer.OnSectionsChangeListener<String>) {
        this.sectionsChangeListener = listener
    }

    override fun getSections(): Array<String> {
        return sections.toTypedArray()
    }

    override fun release() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ContactItemBinding>, position: Int) {
        // A fresh ContactUiModel is built on each bind. Its position is stored so the click
        // handlers can index contacts.
        holder.binding.contact = (ContactUiModel(contacts!![position]))
        holder.binding.contact!!.position = position
        if (selectionManager.selectionEnabled) {
            // isNotSelectable is updated only while selection is enabled, so outside selection
            // mode it keeps the model's own value.
            holder.binding.contact!!.isNotSelectable =
                (holder.binding.contact!!.isRemote() && isRemoteContactsHidden())
        }
        holder.binding.contact!!.isSelected =
            (selectionManager.isIdSelected(holder.binding.contact!!.contactId))
        holder.binding.query = searchQuery
        holder.binding.executePendingBindings()
    }

    // Unchecks the box again when the bound contact is not selected
    private fun onSelectCheckedChanged(
        holder: BindingViewHolder<ContactItemBinding>,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            if (!holder.binding.contact!!.isSelected) {
                holder.binding.selectedCheckBox.isChecked = false
            }
        }
    }

    fun getSelectAllSubject(): Subject<Boolean> {
        return selectAllSubject
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ContactItemBinding> {
        Timber.d("on create viewholder")
        val binding =
            DataBindingUtil.inflate<ContactItemBinding>(
                LayoutInflater.from(
                    parent.context
                ), AppResources.LayoutIds.contact_item, parent, false
            )
        binding.itemState = contactListViewModel
        binding.avatarState = this@ContactListAdapter
        return BindingViewHolder(binding)
    }

    /**
     * Returns the first row whose label matches the chosen section. For example, with sections {A,
     * C}, index 1 gives "C" and the first "C" contact. It returns -1 before sections are loaded
     * and the last row when no label matches.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        if (sections.size == 0) {
            return -1
        }

        val sectionLetter = sections.toTypedArray()[sectionIndex]

        for (i in contacts?.indices!!) {
            if (AlphabeticalComparator.sectionLabel(contacts!![i].fullName) == sectionLetter) {
                return i
            }
        }
        return contacts!!.size - 1
    }

    override fun getSectionForPosition(position: Int): Int {
        var localPosition = position
        // Out-of-range positions are clamped to the last row. An empty list makes the clamped
        // value -1, which the next check maps to section 0.
        if (localPosition >= contacts?.size!!) {
            localPosition = contacts?.size!! - 1
        }
        if (localPosition < 0) {
            return 0
        }

        val firstLetter = AlphabeticalComparator.sectionLabel(contacts!![localPosition].fullName)
        // The number of labels sorting before this row's label is its section index. For example,
        // with {A, B, D} and label D, headSet holds A and B, giving 2.
        return sections.headSet(firstLetter).size
    }

    fun onContactClick(theView: View, contact: ContactUiModel) {
        Timber.d("onClick: " + contact.position + " contact Id " + contact.contactId)

        // When toggleIdSelection returns false, the click opens the contact through ENTER_ITEM
        // with its mobileId. Otherwise it is treated as a selection change.
        if (!selectionManager.toggleIdSelection(
                contact.position,
                contacts?.get(contact.position)!!.mobileId
            )
        ) {
            navigationEvents.postValue(
                Pair(
                    ChatListAction.ENTER_ITEM,
                    contacts?.get(contact.position)!!.mobileId
                )
            )
        } else {
            ContactsFragment.setSelectionActive(true)

            Timber.d("onClick(select): 0")
        }
    }

    fun onContactLongClick(theView: View, contact: ContactUiModel): Boolean {
        Timber.d("onLongClick: " + contact.position)
        ContactsFragment.setSelectionActive(true)

        // The first long press on a selectable contact starts action mode with an empty id and
        // marks that contact selected. Later long presses, or a press on a non-selectable contact,
        // just toggle the selection.
        if (!selectionManager.selectionEnabled && !isNotSelectable(contact)) {
            navigationEvents.postValue(Pair<ChatListAction, String>(ChatListAction.START_ACTION_MODE,""))
            selectionManager.setIdSelected(
                contact.position,
                contacts?.get(contact.position)!!.mobileId,
                true,
                true
            )
        } else {
            selectionManager.toggleIdSelection(contact.position,contacts?.get(contact.position)!!.mobileId)
        }

        // Always returns true, so the long press is consumed and no ordinary click follows.
        return true
    }

    /**
     * The query is only passed to each bound row and used by getSelectedCount. Changing it ends
     * any active selection mode.
     */
    fun setSearchQuery(query: String) {
        this.searchQuery = query

        if (selectionManager.selectionEnabled) {
            finishActionMode()
            clearSelection()
        }
        Timber.d("cleared contact to list")
    }

    override fun registerDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver) {
        registerAdapterDataObserver(adapterDataObserver)
    }

    fun getContactModels(): List<ContactUiModel>? {
        return contactModels
    }

    fun setContactModels(contactModels: List<ContactUiModel>?) {
        this@ContactListAdapter.contactModels = contactModels
    }

    fun setSelectableContacts(selectableifSelectAll: ArrayList<ContactUiModel>) {
        this.contactModels = selectableifSelectAll
    }

    fun getCheckedItemCountSubject(): Subject<Int> {
        return checkedItemCountSubject
    }

    override fun setActionModeEnabled(aBoolean: Boolean) {
        // The flag is published to getSelectAllSubject subscribers.
        selectAllSubject.onNext(aBoolean)
    }

    fun getSelectedContacts(): List<ContactUiModel> {
        val selectedIds = selectionManager.getSelectedIds()
        Timber.d("selected ids" +selectedIds)
        // Selection is matched against contactModels by contactId, so selected contacts hidden by
        // the filter are still returned.
        return contactModels!!.filter { contact -> selectedIds.contains(contact.contactId) }
    }

    private fun isNotSelectable(contactUi: ContactUiModel): Boolean {
        return isRemoteContactsHidden() && contactUi.isRemote()
    }

    override fun getCallLogGroups(): List<List<CallLogEntryUiModel>> {
        return emptyList()
    }


    /**
     * Nothing runs until the Completable is subscribed. When run, it sets the checked count to all
     * of contactModels (or 0) and marks every id with b, passing position 0 for each.
     */
    override fun observeCalls(b: Boolean): Completable {
        return Completable.fromAction {
            if(b){
                selectionManager.setCheckedCount(contactModels!!.size)
                contactModels!!.forEach {contactUiModel->
                    selectionManager.setIdSelected(0,contactUiModel.contactId,b,false)
                }
            }else{
                selectionManager.setCheckedCount(0 )
                contactModels!!.forEach {contactUiModel->
                    selectionManager.setIdSelected(0,contactUiModel.contactId,b,false)
                }
            }
            notifyDataSetChanged()
        }
    }
}
