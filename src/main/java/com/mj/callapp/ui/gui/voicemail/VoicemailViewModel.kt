/*
 * Holds voicemail screen state for data binding by subscribing, at construction, to three streams:
 * contacts, voicemails and the unheard count. Every subscription goes into one
 * CompositeDisposable, which onCleared clears. Contacts become a phone-number lookup map, and
 * contactsLoaded signals when it has been filled. Each voicemail list is mapped to UI models and
 * sorted by descending numeric origTimeText before being published as LiveData. The call button
 * shows a shared progress dialog held on DialerViewModel, fetches the account number and starts a
 * call; on failure it logs the error and dismisses that dialog.
 */
package com.mj.callapp.ui.gui.voicemail

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.VoicemailUiModel
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.view.MJProgressDialog
import app.contacts.Contact
import contacts.usecase.GetContactsUseCase
import app.feature.AccountNumberProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import app.voicemail.usecases.GetAllVoicemailsUseCase
import app.voicemail.usecases.GetUnheardCounterUseCase

class VoicemailViewModel(
    private val trackAllVoicemailsUseCase: GetAllVoicemailsUseCase,
    private val voicemailUiModelMapper: VoicemailUiModelMapper,
    val getExtensionUseCase: AccountNumberProvider,
    val callCreator: CallStarter,
    private val trackUnheardVoicemails: GetUnheardCounterUseCase,
    getAllContacts: GetContactsUseCase
) : ViewModel() {

    private var voicemailsData = MutableLiveData<List<VoicemailUiModel>>()
    val voicemails: LiveData<List<VoicemailUiModel>>
        get() = voicemailsData
    val unheardCount = ObservableField(0)
    val titleRes = ObservableField(AppResources.PluralResources.voicemailTitle)
    val subtitleRes = ObservableField(AppResources.StringResources.voicemailSubtitle)

    /**
     * This map is empty until the first contacts emission, so read it after contactsLoaded fires.
     */
    val contactsByNumber = mutableMapOf<String, ContactUiModel>()
    val contactsLoaded = MutableLiveData<Unit>()

    private val disposables = CompositeDisposable()


    init {
        getAllContacts.execute()
            .map { contacts -> mapContactsByNumber(contacts) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contactsMap ->
                contactsByNumber.clear()
                // The map was cleared just above, so it reflects only the latest contacts
                // emission.
                contactsByNumber.putAll(contactsMap)
                // Unit carries no data; observers use it only as a signal to re-read
                // contactsByNumber.
                contactsLoaded.value = Unit
            }, { Timber.e(it, "Error loading contacts for VoicemailViewModel") })
            .addTo(disposables)

        trackAllVoicemailsUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { voicemailUiModelMapper.mapVoicemails(it) }
            .subscribe({ list: List<VoicemailUiModel> ->
                Timber.d("get all voicemail usecase: ${list.size}")
                // Each emission replaces the whole published list with a freshly sorted copy.
                voicemailsData.value = list.sortedWith(VoicemailIdComparator())
            }, { Timber.d(it.message.toString()) })
            .addTo(disposables)

        trackUnheardVoicemails.execute()
            .subscribe({ count ->
                unheardCount.set(count)
                Timber.i("Updated unheard voicemails to $count")
            }, { Timber.e(it, "Error updating unheard voicemails") })
            ?.addTo(disposables)
    }

    // Newest first: descending by the numeric origTimeText
    class VoicemailIdComparator<T> : Comparator<T> {
        override fun compare(m1: T, m2: T): Int {
            // Each element must be a VoicemailUiModel whose origTimeText parses as an Int, or the
            // sort throws. For example, 100 and 250 compare so that 250 comes first.
            val m1Id = (m1 as VoicemailUiModel).getOrigTimeText().toInt()
            val m2Id = (m2 as VoicemailUiModel).getOrigTimeText().toInt()
            return m2Id.compareTo(m1Id)
        }
    }

    /**
     * Every number of every contact becomes a key. If two contacts share a number, toMap keeps the
     * later pair, so that number maps to the second contact.
     */
    private fun mapContactsByNumber(contacts: List<Contact>): Map<String, ContactUiModel> {
        return contacts
            .flatMap { contact ->
                contact.phoneNumbers.map { number -> number.number to ContactUiModel(contact) }
            }.toMap()
    }

    override fun onCleared() {
        // This disposes all subscriptions, so no stream writes into these fields after the
        // ViewModel ends.
        disposables.clear()
        super.onCleared()
    }

    private fun startCallError(throwable: Throwable) {
        Timber.e(throwable, "Could not create call")
        DialerViewModel.dismissProgressDialog()
    }

    fun onCallVoicemailClicked(view: View) {
        // A new dialog replaces the shared one before it is shown, so callWithNumber and
        // startCallError both act on this instance.
        DialerViewModel.progressDialog = MJProgressDialog()
        DialerViewModel.progressDialog.showDialog(view.context)
        Timber.d("onClickFabCallToVoicemail 2")
        getExtensionUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Here it is the account number emitted by getExtensionUseCase, handled on the
                    // main thread.
                    callCreator.callWithNumber(it, view.context, dialog = DialerViewModel.progressDialog)
                }, {
                    startCallError(it)
                }
            ).addTo(disposables)
    }
}
