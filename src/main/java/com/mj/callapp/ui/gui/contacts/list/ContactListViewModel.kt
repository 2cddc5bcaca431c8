/*
 * Backs a contact list screen: it merges a stream of contacts with the current search text and the
 * local-or-remote type flag, filters the list by type and posts it to `contactsWithFilter` with a
 * search predicate. Keystrokes flow from `textWatcher` into `searchSubject`, are debounced, paired
 * with the type flag in `searchInput` and fed into `combineLatest` with the contacts stream.
 * Several use-case streams set observable flags for empty state, accept prompts and fetch
 * visibility. Refresh, send, delete and call actions run through RxJava. Every subscription made
 * in `init` goes into `disposables`, which `onCleared` clears.
 */
package com.mj.callapp.ui.gui.contacts.list

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.ui.SimpleTextWatcher
import com.mj.callapp.ui.gui.contacts.ContactCountPolicy
import com.mj.callapp.ui.gui.contacts.ContactsBooleanOps
import com.mj.callapp.ui.gui.contacts.ContactsFragment
import com.mj.callapp.ui.gui.contacts.edit.hideKeyboard
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.view.MJProgressDialog
import app.contacts.Contact
import app.feature.AccountNumberProvider
import app.phone.PhoneNumberFacade
import app.phone.describeException
import app.voicemail.usecases.IsPhoneNumberMatchUseCase
import contacts.usecase.BatchContactUpdate
import contacts.usecase.ClearContactsUseCase
import contacts.usecase.GetContactsIdsCountUseCase
import contacts.usecase.GetContactsUseCase
import contacts.usecase.IsContactsEmpty
import contacts.usecase.ObserveContactsEnabled
import contacts.usecase.ObserveSyncProgress
import contacts.usecase.ObserveSyncStatus
import contacts.usecase.PullAllRemoteContacts
import contacts.usecase.RefreshContacts
import contacts.usecase.SetAutoSync
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable as RxObservable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Several constructor parameters are kept under shorter field names, such as `contactFilter` as
 * `contactFilterOps` and `getExtensionUseCase` as `getExtension`, and those fields are what the
 * methods use.
 */
class ContactListViewModel constructor(
    app: Application,
    getAllContacts: GetContactsUseCase,
    trackEmptyStateRemoteContactsUseCase: IsContactsEmpty,
    getRemoteContactsAcceptClickedUseCase: ObserveContactsEnabled,
    trackContactsPulledEventsUseCase: ObserveSyncStatus,
    trackInitLocalContactsImportedEventUseCase: ObserveSyncProgress,
    private val stopObservingLocalContactsUseCase: ClearContactsUseCase,
    private val fetchRemoteContactsUseCase: PullAllRemoteContacts,
    private val updateFetchRemoteContactsClickedUseCase: SetAutoSync,
    private val refreshContactsUseCase: RefreshContacts,
    private val addNewRemoteContactsUseCase: BatchContactUpdate,
    private val callCreator: CallStarter,
    private val deleteRemoteContactsUseCase: GetContactsIdsCountUseCase,
    logger: AnalyticsTracker,
    contactFilter: ContactsBooleanOps,
    isSelectedItemsSizeTooLarge: ContactCountPolicy,
    isVoicemailNumberUseCase: IsPhoneNumberMatchUseCase,
    getExtensionUseCase: AccountNumberProvider
) : AndroidViewModel(app) {

    val isLoading = ObservableField(false)
    /**
     * Set to true by `refreshContacts` and set back to false by its 800 ms timer, or at once when
     * there is no connection.
     */
    val isRefreshing = ObservableField(false)
    val isBusy = ObservableField(false)
    /**
     * Recomputed from `contactFilterOps.not` each time the type flag changes.
     */
    val isEnabled = ObservableField(true)
    private val disposables = CompositeDisposable()
    private val logger = logger
    private val contactFilterOps = contactFilter
    private val isSelectionTooLarge = isSelectedItemsSizeTooLarge
    private val isVoicemailNumber = isVoicemailNumberUseCase
    private val getExtension = getExtensionUseCase

    /**
     * Holds the filtered list together with a predicate, which observers apply to each contact.
     * The predicate captures the search text of the emission that built it, and
     * `updateContactsFilterState` can swap it for one that accepts everything.
     */
    val contactsWithFilter = MutableLiveData<Pair<List<Contact>, (contact: Contact) -> Boolean>> ()
    val searchQuery = MutableLiveData<String>()
    /**
     * Receives every raw text change from `textWatcher`; both the debounced pipeline and
     * `getSearchQueryFlow` read from it.
     */
    private val searchSubject = PublishSubject.create<String>()
    val searchText = ObservableField<String>("")
    val isSearchOpen = ObservableBoolean(false)
    val isMjContactType = ObservableField<Boolean>(false)
    val isEmptyContacts = ObservableBoolean(true)
    val isClearVisible = ObservableBoolean(false)
    val isAcceptRequired = ObservableBoolean(false)


    /**
     * Holds the latest search text and type flag pair; as a BehaviorSubject it replays that pair
     * to the `combineLatest` subscription.
     */
    private val searchInput: Subject<Pair<String, Boolean>> = BehaviorSubject.create()
    val canFetch = ObservableField<Boolean>(false)
    /**
     * Emits contacts that do not have exactly one phone number, so that a subscriber can handle
     * number choice.
     */
    val contactClicks: Subject<ContactUiModel> = PublishSubject.create<ContactUiModel>()
    val booleanEvent = MutableLiveData<Boolean>()


    init {
        Timber.d("constructor")

        // Seeds the pair. `combineLatest` emits nothing until every source has emitted, so without
        // this the list would stay empty until the user typed or toggled the type.
        searchInput.onNext(Pair("", false));
        // Forwards only the last text after a 300 ms pause, paired with the type flag as it is at
        // that moment.
        searchSubject.debounce(ContactListViewModel.SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribe {
                searchInput.onNext(Pair(it, isMjContactType.get()!!))
            }.addTo(disposables)

        // On each type toggle the flag is saved as the string "true" or "false" under "ISMJ". The
        // new pair then takes the current `searchText` field directly, bypassing the debounce.
        isMjContactType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {

            @SuppressLint("BinaryOperationInTimber")
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                Timber.d("onMjContactTypeCheckedChanged")
                Timber.d("onMjContactTypeCheckedChanged"+isMjContactType.get().toString())
                var sharedPref = ContactsFragment.getPreferences()
                var editor: SharedPreferences.Editor = sharedPref!!.edit()
                editor.putString("ISMJ", isMjContactType.get().toString())
                editor.apply()

                isEnabled.set(
                    contactFilterOps.not(
                        isMjContactType.get()!!
                    )
                )
                contactsEnabledSubject().onNext(Pair(searchText.get()!!, isMjContactType.get()!!))
            }
        })

        // Re-emits whenever either the contact list or the search input changes. For example, new
        // contacts arriving while the search holds "ann" refilter with "ann" still applied.
        RxObservable.combineLatest(
            getAllContacts.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable(),
            contactsEnabledSubject(),
            BiFunction { contactsList: List<Contact>, searchInput: Pair<String, Boolean> ->
                combineContactsWithSearch(contactsList, searchInput)
            }).observeOn(Schedulers.io())
            .map { filterContacts(it) }
            .observeOn(Schedulers.io())
            .subscribe { onContactsLoaded(it) }.addTo(disposables)

        // An upstream error is logged and then turned into a single false, which sets
        // `isEmptyContacts` to false and ends this stream.
        trackEmptyStateRemoteContactsUseCase.execute()
            .toObservable()
            .doOnError {
                Timber.e(it, "error tracking empty state for remote contacts: ${it.describeException()}")
            }
            .onErrorReturn(this::toFalse)
            .subscribe({ this.updateEmptyContacts(it) },
                {
                    Timber.e(it, "Tracking of empty state for remote contacts resulted in an error: ${it.describeException()}")

                }).addTo(disposables)


        // The flag is inverted: a true value hides the fetch option by setting `canFetch` to
        // false.
        getRemoteContactsAcceptClickedUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ this.updateAcceptVisible(it) },
                { Timber.e(it, "Error getting display status of empty remote contacts: ${it.describeException()}") })
            .addTo(disposables)

        // When true, this keeps the last posted list but replaces its predicate with one that
        // accepts every contact. It reads `contactsWithFilter.value`, which may not yet reflect a
        // pending `postValue`.
        trackContactsPulledEventsUseCase.execute()
            .subscribe(
                { this.updateContactsFilterState(it) },
                { Timber.e(it, "Error tracking contacts pulled event: ${it.describeException()}") })
            .addTo(disposables)

        trackInitLocalContactsImportedEventUseCase.execute()
            .subscribe { updateAcceptState(it) }
            .addTo(disposables)

    }

    fun contactsEnabledSubject(): Subject<Pair<String, Boolean>>{
        return this.searchInput
    }

    private fun combineContactsWithSearch(contactsList: List<Contact>, searchInput: Pair<String, Boolean>): Triple<List<Contact>, String, Boolean> {
        return Triple<List<Contact>, String, Boolean>(contactsList, searchInput.first, searchInput.second)
    }

    /**
     * Only the type flag is applied here. The search text passes through untouched and is applied
     * later by the predicate from `onContactsLoaded`.
     */
    private fun filterContacts(triple: Triple<List<Contact>, String, Boolean>): Pair<List<Contact>, String> {
        val contacts = triple.first
        val mjType = triple.third
        val searchText = triple.second
        Timber.d(" filter " + mjType + " size: "+ contacts.size)

        val filteredContact = if (mjType)  {
            contacts.filter {
                // The right-hand term keeps remote contacts when the flag is true. The left-hand
                // term delegates to `contactFilterOps.and` with both values negated.
                contactFilterOps.and( !mjType, !it.isRemote) || (mjType && it.isRemote)
            }
        } else {
            contacts.filter {
                contactFilterOps.and( !mjType, !it.isRemote) || (mjType && it.isRemote)

            }
        }
        return Pair(filteredContact, searchText)
    }

    /**
     * This uses `postValue` because it runs on an io thread. The lambda closes over the pair, so
     * later search changes only take effect through a new emission.
     */
    private fun onContactsLoaded(pair: Pair<List<Contact>, String> ) {
        Timber.d("Contacts load " + pair.first.size)
        contactsWithFilter.postValue(Pair(pair.first, fun(contact: Contact): Boolean = matchesSearch(pair, contact)))
    }

    private fun updateContactsFilterState(filterEnabled: Boolean) {
        if (filterEnabled) {
            contactsWithFilter.postValue(Pair(contactsWithFilter.value?.first ?: emptyList(), { true }))
        }
    }
    private fun updateAcceptState(value: Boolean) {
        isAcceptRequired.set(value)
    }



    private fun updateAcceptVisible(isEnabled: Boolean) {
        canFetch.set(!isEnabled)
    }

    private fun updateEmptyContacts(isEmpty: Boolean) {
        Timber.d("onNext empty state contact " +isEmpty)
        isEmptyContacts.set(isEmpty)
    }


    private fun toFalse(it: Throwable) = false

    private fun clearSearchText() {
        searchText.set("")
    }

    /**
     * Name and email matching ignore case, while phone numbers need an exact substring. An empty
     * query matches every contact, because `contains("")` is true. For example, "ann" matches the
     * name "Anna".
     */
    private fun matchesSearch(pair: Pair<List<Contact>, String>, contact: Contact): Boolean {
        return  contact.fullName.contains(pair.second, ignoreCase = true) ||
                contact.phoneNumbers.any { it.value.contains(pair.second) } ||
                contact.emails.any { it.number.contains(pair.second, ignoreCase = true) }

    }

    /**
     * The refresh and the spinner are independent. The 800 ms timer clears `isRefreshing` whether
     * or not the refresh has finished, and a failed refresh only shows a toast.
     */
    fun refreshContacts(ctx: Context) {
        Timber.d("on refresh")
        isRefreshing.set(true)
        if (MainApplication.isConnected(ctx)) {
            refreshContactsUseCase.execute()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({Timber.d("refresh Contacts successful")}
                    , {
                        Timber.e(it)
                        Toast.makeText(ctx, R.string.refresh_contacts_error, Toast.LENGTH_LONG).show()
                })
                .addTo(disposables)
            timer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{ resetRefreshing(it )}
                .addTo(disposables)
        } else {
            Toast.makeText(ctx, R.string.no_internet_refresh, Toast.LENGTH_LONG).show()
            isRefreshing.set(false)
        }
    }

    /**
     * Emits 0 once after 800 ms; `resetRefreshing` ignores the value.
     */
    private fun timer() = RxObservable.timer(
        800L,
        TimeUnit.MILLISECONDS
    )

    private fun resetRefreshing(l: Long) {
        isRefreshing.set(false)
    }

    companion object {
        const val SEARCH_DEBOUNCE = 300L
    }

    /**
     * `ObservableField.set` notifies only when the value changes, so the preference write and
     * refilter happen only if the flag was true.
     */
    fun closeSearch() {
        clearSearchText()
        isMjContactType.set(false)
    }

    /**
     * All items are converted on the computation scheduler and collected into one list, and the
     * batch use case gets a single call. Nothing runs until the result is subscribed. An empty
     * input gives an Observable that completes without emitting.
     */
    fun sendSelectedContacts(itemsToSend: List<ContactUiModel>): io.reactivex.Observable<Pair<Int, List<String>>> {
        Timber.d("sendSelectedContacts() " + itemsToSend.size)

        return if(itemsToSend.isNotEmpty()) {
            io.reactivex.Observable.fromIterable(itemsToSend)
                .map { contactUiModel -> Pair(contactUiModel.toContact(), contactUiModel.getAvatarEditAction()) }
                .toList(itemsToSend.size)
                .subscribeOn(Schedulers.computation())
                .flatMapObservable {
                    pair ->
                    addNewRemoteContactsUseCase.execute(pair)
                }
        } else io.reactivex.Observable.empty()
    }


    /**
     * `canFetch` is cleared right away, while the returned Completable first sets auto sync to
     * true and then pulls. Neither step runs until the caller subscribes.
     */
    fun startFetchRemoteContacts(): Completable {
        canFetch.set(false)
        return updateFetchRemoteContacts()
    }

    private fun updateFetchRemoteContacts(): Completable {
        return updateFetchRemoteContactsClickedUseCase.execute(true)
            .andThen(fetchRemoteContactsUseCase.execute())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun onSearchCleared(theView: View) {
        searchQuery.value = ""
    }

    /**
     * With empty text this opens or closes the search, hiding the keyboard when closing. With text
     * present it only clears the text and leaves the search open.
     */
    fun toggleSearchVisibility(view: View) {
        if (searchText.get().toString().length == 0) {
            if (isSearchOpen.get()) {
                hideKeyboard(view)
            }
            isSearchOpen.set(!isSearchOpen.get())
        } else {
            clearSearchText()
        }
    }

    /**
     * Follows the same pattern as `sendSelectedContacts`: the ids go in as one list in one
     * use-case call, and an empty input gives an empty Observable.
     */
    fun deleteSelectedContacts(idsToDelete: List<String>): io.reactivex.Observable<Pair<Int, List<String>>> {
        Timber.d("deleteSelectedContacts() " + idsToDelete.size)

        return if(idsToDelete.isNotEmpty()) {
            io.reactivex.Observable.fromIterable(idsToDelete)
                .toList(idsToDelete.size)
                .subscribeOn(Schedulers.computation())
                .flatMapObservable {
                    ids ->
                    deleteRemoteContactsUseCase.execute(ids)
                }
        } else io.reactivex.Observable.empty()
    }

    /**
     * Exposes raw, undebounced text, keeping only the latest value under backpressure. Each call
     * builds a new LiveData over the same subject.
     */
    fun getSearchQueryFlow(): LiveData<String>  {
        return searchSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    }

    fun isSelectionTooLarge(contactsToCount: List<ContactUiModel>): Boolean = isSelectionTooLarge.canCount(contactsToCount)

    /**
     * Shows the clear button whenever the text is non-empty and pushes every change into
     * `searchSubject`.
     */
    val textWatcher: TextWatcher = object : SimpleTextWatcher() {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val isTextEmpty = s.isNotEmpty()
            isClearVisible.set(isTextEmpty)
            searchSubject.onNext(s.toString())
        }
    }

    override fun onCleared() {
        Timber.d("onCleared")
        super.onCleared()
        // This subscription is not added to `disposables`, so the clear on the next line does not
        // cancel it.
        stopObservingLocalContactsUseCase.execute().subscribe()
        disposables.clear()
    }

    /**
     * The analytics event is tracked after `callContact` returns, even when the contact had
     * several numbers and was only emitted on `contactClicks`.
     */
    fun onContactClick(theView: View, contact: ContactUiModel) {
        if (!MainApplication.isConnected(theView.context)) {
            Toast.makeText(theView.context, R.string.no_internet_call, Toast.LENGTH_LONG).show()
            Timber.d("no internet no call")
        }
        else {
            callContact(theView, contact)
            logger.trackEvent("outgoing_call", AnalyticsEvent.CALL, "contact_list")
        }
    }

    @SuppressLint("CheckResult")
    private fun callContact(view: View,  contact: ContactUiModel) {
        // Only a single number is dialed directly. Zero or several numbers fall through to
        // `contactClicks`.
        if (contact.phoneNumbers.size == 1) {
            val number: ContactPhoneNumberUiModel =
                (contact.phoneNumbers[0] as ContactPhoneNumberUiModel)
            Timber.d("Contact clicked: call to this number " + number.sourceNumber)

            val normalizedNumber: String =PhoneNumberFacade.toDialable(number.sourceNumber)

            // the dialog is shared with the dialer and handed to the call starter
            DialerViewModel.progressDialog = MJProgressDialog()
            DialerViewModel.progressDialog.showDialog(view.context)

            var source = Single.just(false)
            source = isVoicemailNumber.execute(normalizedNumber)

            // For a voicemail match the account number from `getExtension` is dialed. Otherwise it
            // is the dialable form of the source number with the extra flag true, or null when the
            // source number is empty.
            source.flatMap {
                //if voicemail
                if (it) {
                    getExtension.execute()
                }
                else {
                    Single.just(
                        when (number.sourceNumber.isEmpty()) {
                            true -> null
                            else -> PhoneNumberFacade.toDialable(number.sourceNumber,true)
                        }

                    )
                }
            }.subscribe({
                startCallWithNumber(view, it)
            }, {
                Timber.e(it, "Error creating call")
                // The error path closes the shared dialog opened before the lookup.
                DialerViewModel.dismissProgressDialog()
            })
        }
        else {
            contactClicks.onNext(contact)
        }
    }

    /**
     * A null number starts no call. A non-null one is passed to `callCreator` together with the
     * shared progress dialog.
     */
    private fun startCallWithNumber(view: View, it: String?) {
        if (it != null) {
            callCreator.callWithNumber(it, view.context, dialog = DialerViewModel.progressDialog)
        }
    }

    /**
     * Unlike `toggleSearchVisibility`, this always clears the text and toggles the search state in
     * the same click.
     */
    fun onSearchMagnifierClick(view: View) {
        Timber.d("onClickSearchMagnifier "+isSearchOpen.get())
        searchText.set("")
        if (isSearchOpen.get()) {
            hideKeyboard(view)
        }
        isSearchOpen.set(!isSearchOpen.get())
    }

}
