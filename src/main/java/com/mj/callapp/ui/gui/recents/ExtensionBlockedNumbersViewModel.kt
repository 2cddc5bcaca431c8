/*
 * Loads contacts and blocked numbers on the io scheduler and delivers the results on the main
 * thread. Contacts become a map keyed by phone number that the adapter reads. Blocked numbers are
 * published through blockedNumbersResult. Both subscriptions start in init, are kept in
 * disposables and are disposed in onCleared. contactsLoaded fires after the map is replaced,
 * telling observers to redraw rows with contact details.
 */
package com.mj.callapp.ui.gui.recents

import android.annotation.SuppressLint
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AddressBook
import com.mj.callapp.addTo
import app.contacts.Contact
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.BlockedNumber
import timber.log.Timber
import contacts.usecase.GetContactsUseCase

@SuppressLint("CheckResult")
class ExtensionBlockedNumbersViewModel(
    blockNumbersRepository: AddressBook,
    getAllContacts: GetContactsUseCase
) : ViewModel() {

    val blockedNumbersResult = MutableLiveData<List<BlockedNumber>>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    val isEmpty = ObservableBoolean(false)

    val isLoading = ObservableBoolean(false)

    /**
     * Keys are phone numbers exactly as stored on each contact. storeContacts refills this same
     * map instance in place.
     */
    var contactsByNumber: MutableMap<String, Contact> = mutableMapOf()

    val contactsLoaded = MutableLiveData<Unit>()

    init {
        getAllContacts.execute()
                .subscribeOn(Schedulers.io())
                .map(this::indexContactsByNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::storeContacts,
                        { error -> Timber.e(error, "Error reading contacts") }
                )
                .addTo(disposables)

        blockNumbersRepository.getAddressItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onBlockedNumbersLoaded,
                        this::onBlockedNumbersError
                )
                .addTo(disposables)
    }

    private fun onBlockedNumbersLoaded(blockedNumbers: List<BlockedNumber>?) {
        Timber.d("Blocked number result $blockedNumbers")
        blockedNumbersResult.value = blockedNumbers
        isLoading.set(false)
        // Only a null or empty result sets isEmpty; a non-empty result leaves the flag as it was.
        if (blockedNumbers == null || blockedNumbers.isEmpty()) {
            isEmpty.set(true)
        }
    }

    private fun onBlockedNumbersError(error: Throwable) {
        isLoading.set(false)
        isEmpty.set(false)
        Timber.d("Erro $error")
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops both streams, so no callback updates LiveData after the view model
        // is cleared.
        disposables.clear()
    }

    private fun indexContactsByNumber(contacts: List<Contact>): Map<String, Contact> {
        val contactsByNumber = mutableListOf<Pair<String, Contact>>()
        contacts.forEach { contact ->
            contactsByNumber.addAll(
                    contact.phoneNumbers.map { it.number to contact }
            )
        }
        // With duplicate numbers, toMap keeps the last pair. If contacts A then B both list the
        // number 100, the key 100 maps to B.
        return contactsByNumber.toMap()
    }

    private fun storeContacts(contactsMap: Map<String, Contact>) {
        contactsByNumber.clear()
        contactsByNumber.putAll(contactsMap)
        contactsLoaded.value = Unit
    }
}
