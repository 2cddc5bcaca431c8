/*
 * Supports the recents tab with a contact lookup keyed by dialable number and the current account
 * data, each of which fires refreshEvent when it arrives. The call log is exposed as a Flowable of
 * UI models that the caller subscribes to and disposes itself. Deletions run on the IO scheduler,
 * toggle the loading flag while they run and are tracked with the other subscriptions. isOwnNumber
 * checks a number against the account's extension and DID, and onCleared disposes everything
 * tracked here.
 */
package com.mj.callapp.ui.gui.recents

import android.annotation.SuppressLint
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountDataObservableUseCase
import app.contacts.Contact
import app.model.AccountData
import app.model.CallLogEntry
import app.phone.PhoneNumberFacade
import calls.CallsDeleter
import calls.CallsListQuery
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.ContactUiModel
import contacts.usecase.GetContactsUseCase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@SuppressLint("CheckResult")
class RecentListTabViewModel(
        private val trackAllRecentCallsUseCase: CallsListQuery,
        private val deleteAllRecentCallsUseCase: CallsDeleter,
        getAllContacts: GetContactsUseCase,
        trackAccountDataUseCase: AccountDataObservableUseCase) : ViewModel() {

    /**
     * Null until the first account emission, and isOwnNumber returns false while it is null.
     */
    var accountData: AccountData? = null

    /**
     * Keys are normalized with toDialable, so lookups must use the dialable form too.
     */
    val contactsByNumber = mutableMapOf<String, ContactUiModel>()
    val refreshEvent = MutableLiveData<Unit>()

    private val disposables = CompositeDisposable()

    var deleting = false
    var menuProviderAdded = false
    var loading = ObservableBoolean(false)
    var titleRes = ObservableField<Int>(AppResources.StringResources.RECENTS_TITLE)

    init {
        // No subscribeOn here, so indexing runs on whatever thread the use case emits on, and only
        // storing moves to the main thread.
        getAllContacts.execute()
                .map { indexContactsByNumber(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ storeContacts(it) }, { logContactsError(it) })
                .addTo(disposables)
        // storeAccountData calls setValue on refreshEvent, so this stream must emit on the main
        // thread.
        trackAccountDataUseCase.execute()
                .subscribe({ storeAccountData(it) }, { logAccountDataError(it) })
                .addTo(disposables)
    }

    private fun indexContactsByNumber(contacts: List<Contact>): Map<String, ContactUiModel> {
        // Each number gets its own ContactUiModel; for duplicate numbers the last contact wins.
        return contacts.flatMap { c -> c.phoneNumbers.map { Pair(PhoneNumberFacade.toDialable(it.number), ContactUiModel(c)) } }.toMap()
    }

    private fun storeContacts(map: Map<String, ContactUiModel>) {
        contactsByNumber.clear()
        contactsByNumber.putAll(map)
        refreshEvent.value = Unit
    }

    private fun logContactsError(e: Throwable) {
        Timber.e(e, "getAllContacts error in RecentListTabViewModel")
    }

    private fun storeAccountData(accountData: AccountData) {
        this.accountData = accountData
        refreshEvent.value = Unit
    }

    private fun logAccountDataError(e: Throwable) {
        Timber.e(e, "trackAccountDataUseCase error in RecentListTabViewModel")
    }

    private fun showDeleteProgress() {
        loading.set(true)
    }

    private fun hideDeleteProgress() {
        loading.set(false)
    }

    private fun logCacheCleared() {
        Timber.d("cleared recent calls")
    }

    private fun logClearError(e: Throwable) {
        Timber.e(e, "error in clearing recent calls")
    }

    public fun getCallLogEntries(): Flowable<List<CallLogEntryUiModel>> {
        // Subscription to the query happens on the main thread; this Flowable is not added to
        // disposables, so the caller owns its lifetime.
        return trackAllRecentCallsUseCase.execute()
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { toCallLogUiModels(it) }
    }

    private fun toCallLogUiModels(list: List<CallLogEntry>):List<CallLogEntryUiModel>{
        return list.map { CallLogEntryUiModel(it) }
    }

    public fun deleteCallsOfItem(deleteCallsOfItem: List<CallLogEntry>) {
        // Result only logged; tracking in disposables stops the work when the view model is
        // cleared.
        deleteRecentCalls(deleteCallsOfItem).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({logCacheCleared()}, { logClearError(it) })
                .addTo(disposables)
    }

    fun deleteRecentCalls(calls: List<CallLogEntry>): Completable {
        // An empty list completes at once, without calling the deleter or showing progress.
        if (calls.isEmpty()){
            return Completable.complete()
        }
        // Progress is shown on subscribe and hidden after completion or error, since
        // doAfterTerminate fires for both.
        return deleteAllRecentCallsUseCase.execute(calls.toMutableList())
                .doOnSubscribe { showDeleteProgress() }
                .doAfterTerminate { hideDeleteProgress() }
    }

    fun isOwnNumber(number: String): Boolean {
        // Matches only when the number equals the extension exactly or equals the DID in dialable
        // form, for example extension 101 matches 101; the input number itself is not normalized.
        return accountData?.let { number == it.extension || number == PhoneNumberFacade.toDialable(it.did) } ?: false
    }

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, also disposes any subscription added to the container afterwards
        // at once.
        disposables.dispose()
    }
}
