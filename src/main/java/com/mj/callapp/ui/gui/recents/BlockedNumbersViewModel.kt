/*
 * Loads contacts and the blocked-number list on the IO scheduler and handles both results on the
 * main thread. Contacts become a number-to-contact map, and storing it fires refreshEvent so the
 * list can rebind. Each blocked result updates blockedNumbers, the two counts, the title text and
 * the progress and empty flags. All subscriptions are held in one CompositeDisposable, which
 * onCleared clears.
 */
package com.mj.callapp.ui.gui.recents

import android.annotation.SuppressLint
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.OrderApi
import app.contacts.BlockedNumber
import app.contacts.Contact
import app.model.BlockedCpn
import com.mj.callapp.addTo
import contacts.usecase.GetContactsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@SuppressLint("CheckResult")
class BlockedNumbersViewModel(blockNumbersmjAppRepository: OrderApi,
                              getAllContacts: GetContactsUseCase) : ViewModel() {

    private val disposables = CompositeDisposable()

    val blockedNumbers = MutableLiveData<List<BlockedNumber>>()
    val title = MutableLiveData("Blocked numbers (-/-)")

    /**
     * Overwritten by each blocked result; until then the title shows its initial text.
     */
    var totalCount = 99
    var blockedCount = 0
    /**
     * Keyed by each contact number exactly as stored in the contact, with no dialable conversion.
     */
    var contactsByNumber: MutableMap<String, Contact> = mutableMapOf()

    val refreshEvent = MutableLiveData(Unit)
    val progressVisible = ObservableBoolean(false)
    val emptyVisible = ObservableBoolean(false)

    init {
        getAllContacts.execute()
                .subscribeOn(Schedulers.io())
                .map { indexContactsByNumber(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ storeContacts(it) }, { logContactsError(it) })
                .addTo(disposables)

        blockNumbersmjAppRepository.orders
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    applyBlockedResult(result)
                }, { onBlockedLoadError(it) })
                .addTo(disposables)
    }

    private fun indexContactsByNumber(contacts: List<Contact>): Map<String, Contact> {
        // A number shared by several contacts maps to the last one, since toMap keeps the last
        // pair per key; contacts without numbers add nothing.
        return contacts.flatMap { c -> c.phoneNumbers.map { Pair(it.number, c) } }.toMap()
    }

    private fun storeContacts(map: Map<String, Contact>) {
        contactsByNumber.clear()
        contactsByNumber.putAll(map)
        refreshEvent.value = Unit
    }

    private fun logContactsError(e: Throwable) {
        Timber.e(e, "Error reading contacts")
    }

    private fun applyBlockedResult(result: BlockedCpn) {
        Timber.d("Blocked number result $result")

        // A null numbers list leaves the previously posted list in place.
        result.numbers?.let {
            blockedNumbers.value = it
        }
        totalCount = result.totalCount
        blockedCount = result.blockedCount

        // The user's own number is removed from both counts: blocked 5 of total 10 with
        // selfBlocked becomes 4 of 9.
        if (result.selfBlocked) {
            blockedCount -= 1
            totalCount -= 1
        }

        title.value = "Blocked numbers (${blockedCount}/$totalCount)"
        progressVisible.set(false)

        // Only ever set to true here, so a later non-empty result does not hide the empty view.
        if (result.numbers.isNullOrEmpty()) {
            emptyVisible.set(true)
        }
    }

    /**
     * On failure the progress and empty views are hidden, while the list and title keep their last
     * values.
     */
    private fun onBlockedLoadError(e: Throwable) {
        progressVisible.set(false)
        emptyVisible.set(false)
        Timber.d("Erro $e")
    }

    override fun onCleared() {
        // clear disposes both subscriptions but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

}
