/*
 * Holds the dialer screen state: raw typed characters live in numberBuffer, and the formatted text
 * shown to the user lives in numberText, built by a stateful AsYouTypeFormatter. Each change to
 * numberText publishes the raw buffer into an Rx pipeline that filters the cached contact list
 * (filled by loadContacts) into filteredContacts, which in turn drives contactsEmpty. makeCall
 * sanitizes the number, clears the input and hands off to CallStarter with a progress dialog held
 * in the companion object. Pressing call with an empty buffer refills it from the last history
 * entry instead. Subscriptions share one CompositeDisposable that is cleared in onCleared.
 */
package com.mj.callapp.ui.gui.dialer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.HistoryDao
import app.model.CallLogEntry
import app.phone.PhoneNumberFacade
import app.phone.describeException
import app.sound.SoundSignPlayer
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.view.MJProgressDialog
import contacts.usecase.GetAllContacts
import contacts.usecase.ObserveContactsEnabled
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Dialer ViewModel
 */
class DialerViewModel(
    private val callsRepo: HistoryDao,
    private val logger: AnalyticsTracker,
    private val getAllContactPhoneNumbers: GetAllContacts,
    private val callCreator: CallStarter,
    private val playDialerSoundUseCase: SoundSignPlayer,
    private val getRemoteContactsAcceptClickedUseCase: ObserveContactsEnabled
) : ViewModel() {

    /**
     * Formatted display text; ObservableField.set only notifies callbacks when the new value
     * differs, and each notification feeds the contact filter.
     */
    private val numberText = ObservableField("")
    private val callInProgress = ObservableBoolean(false)
    /**
     * Set when the number being dialed, or the last history number, equals the dialable form of
     * the fixed number.
     */
    val specialNumberFlag = ObservableBoolean(false)
    val contactsEmpty = ObservableBoolean(true)
    /**
     * Set by the CallStarter callback and reset to false on every emitted number change.
     */
    val callCompleted = ObservableBoolean(false)

    /**
     * Keeps the digits fed so far, so any edit other than appending needs clear() and a full
     * re-feed of numberBuffer.
     */
    private val formatter: AsYouTypeFormatter =
        PhoneNumberUtil.getInstance().getAsYouTypeFormatter("US")

    /**
     * Pairs the query string with its matches so observers know which query a list belongs to.
     */
    private val filteredContacts = MutableLiveData<Pair<String, List<ContactPhoneNumberUiModel>>>()
    /**
     * Null until loadContacts first delivers; getAllContacts turns null into an empty list.
     */
    private val allContacts = MutableLiveData<List<ContactPhoneNumberUiModel>>()
    /**
     * Raw characters, including a leading '+', that must stay in step with what the formatter has
     * been fed.
     */
    private var numberBuffer = java.lang.StringBuffer("")

    private val disposables = CompositeDisposable()

    /**
     * Raw buffer copied on each numberText change, set synchronously from the property callback.
     */
    private val numberSnapshot = MutableLiveData<String>()

    val addContactNumber = MutableLiveData<String>()

    private val remoteAcceptClicked = ObservableField(false)


    /**
     * Wiring runs once at construction, so the filter listens before any input arrives.
     */
    init {
        // Repeats of the same raw number are dropped, and switchMap passes each value through
        // unchanged, so each distinct number triggers one filter pass.
        val filterDisposable = createNumberObservable()
            .debounce(1, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { number: String ->
                Observable.just(number)
            }
            .subscribe { number: String ->
                callCompleted.set(false)
                // Deduplicates, keeps contacts whose uniformNumber contains the query (an empty
                // query yields an empty list), then sorts stably so the last key wins: match
                // position first, then name, then remote first. For example, with the query "55",
                // "5551234" (index 0) comes before "2015550123" (index 4).
                filteredContacts.postValue(
                    Pair(
                        number, getAllContacts().asSequence()
                            .distinctBy { item -> Triple(item.contactName, item.uniformNumber, item.contactIsRemote) }
                            .filter { contact -> contact.uniformNumber.contains(number) && number.isNotEmpty() }
                            .sortedByDescending { contact -> contact.contactIsRemote }
                            .sortedBy { contact -> contact.contactName }
                            .sortedBy { contact -> contact.uniformNumber.indexOf(number) }
                            .toList()
                    )
                )
            }

        filterDisposable.addTo(disposables)

        // contactsEmpty mirrors whether the latest filter result has no matches.
        filteredContacts.observeForever { (_, contacts) ->
            contactsEmpty.set(contacts.isEmpty())

        }

    }

    /**
     * The number is sanitized before the input is cleared, and clearing sets numberText to "",
     * which reruns the filter with an empty query.
     */
    private fun makeCall(number: String, view: Context) {
        Timber.d("makeCall()")
        callInProgress.set(true)
        // Stored in the companion object so dismissProgressDialog can reach it; each call replaces
        // the previous dialog.
        progressDialog = MJProgressDialog()
        progressDialog.showDialog(view)
        val sanitizedNumber = PhoneNumberFacade.sanitizeNumber(number)
        onClickClearSelected(null)
        callCreator.callWithNumber(sanitizedNumber, view,
            {
                callCompleted.set(true)

            }, progressDialog)
        logger.trackEvent("outgoing_call", AnalyticsEvent.CALL, "dialer")

        // callInProgress drops back to false 1000 ms after the call is started, whatever the
        // call's outcome.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ callInProgress.set(false) }, 1000)

    }

    /**
     * Passes the raw buffer, not the formatted text.
     */
    fun onAddContact() {
        Timber.d("onAddContact()")
        addContactNumber.value = numberBuffer.toString()
    }

    /**
     * The formatter cannot remove a digit, so after deleting the last character it is cleared and
     * re-fed. For example, "2015" becomes "201", the loop feeds '2' and '0', and the final '1'
     * yields the shown text.
     */
    fun onBackspace() {
        if (numberBuffer.isNotEmpty()) {

            formatter.clear()
            numberBuffer.deleteCharAt(numberBuffer.length - 1)
            var formattedNumber = ""
            for (i in 0 until numberBuffer.length - 1) {
                formattedNumber = formatter.inputDigit(numberBuffer[i])
            }
            if (numberBuffer.isNotEmpty()) {
                formattedNumber = formatter.inputDigit(numberBuffer[numberBuffer.length - 1])
                numberText.set(formattedNumber)
            } else {
                // The buffer became empty, so the display is blanked without calling the
                // formatter.
                numberText.set("")
            }

        }
    }

    /**
     * A non-empty buffer starts a call; an empty buffer only loads the last history entry into the
     * input, so a second press places that call.
     */
    fun onClickMakeCall(view: View) {
        Timber.d("onClickMakeCall() notFormattedNumber=" + numberBuffer)
        val currentNumber = numberBuffer.toString()
        // Compares the raw buffer, not the formatted text.
        specialNumberFlag.set(currentNumber == PhoneNumberFacade.toDialable("2015550123"))
        if (currentNumber.isNotEmpty()) {
            makeCall(currentNumber, view.context)
        } else {

            // No scheduler is applied, so the handlers run on whatever thread getHistoryEntry
            // emits on.
            callsRepo.getHistoryEntry()
                .subscribe(
                    { lastOutgoingCall: CallLogEntry ->
                        if (lastOutgoingCall == CallLogEntry.EMPTY) {
                            Timber.w("there is no last outgoing call")
                        } else {
                            // For the fixed number only the flag is set, and the input stays
                            // empty.
                            if (lastOutgoingCall.phoneNumber == PhoneNumberFacade.toDialable("2015550123")) {
                                specialNumberFlag.set(true)
                            }
                            else {

                                val numberToCall: String = lastOutgoingCall.phoneNumber

                                // The buffer was empty when the button was pressed, so after this
                                // append it holds just the history number.
                                numberBuffer.append(numberToCall)

                                formatter.clear()
                                var formattedNumber = ""
                                for (i in 0 until numberBuffer.length - 1) {
                                    formattedNumber = formatter.inputDigit(numberBuffer[i])
                                }
                                formattedNumber = formatter.inputDigit(numberBuffer[numberBuffer.length - 1])
                                numberText.set(formattedNumber)

                            }
                        }
                    }
                    , { e ->
                        Timber.e("onClickMakeCall() -> getLastOutgoingCall() " + describeException(e))
                    })
                .addTo(disposables)
        }
    }


    /**
     * The length limit is checked on the sanitized form, so characters that sanitizing removes do
     * not count. Once 16 sanitized characters are reached, further signs are ignored, and only the
     * first character of sign reaches the formatter.
     */
    fun onSignSelected(sign: String) {
        Timber.d("onSignSelected($sign)")
        val sanitizeNumber = PhoneNumberFacade.sanitizeNumber(numberBuffer.toString())
        if (sanitizeNumber.length >= MAX_NUMBER_LENGTH) {
            return
        }

        numberBuffer.append(sign)
        numberText.set(formatter.inputDigit(sign[0]))

        // The tone subscription is not added to disposables.
        playDialerSoundUseCase.execute(sign).subscribe()
    }

    /**
     * Replaces the buffer and resets the formatter together so both start empty; returning true
     * consumes the click.
     */
    fun onClickClearSelected(view: View?): Boolean {
        Timber.d("onClickClearSelected()")
        numberBuffer = StringBuffer("")
        formatter.clear()
        numberText.set("")
        return true
    }

    fun onLongClickPlusSelected(view: View): Boolean {
        Timber.d("onLongClickPlusSelected()")
        // '+' is accepted only as the first character.
        if (numberBuffer.isEmpty()) {
            numberBuffer.append("+")
            numberText.set(formatter.inputDigit('+'))
        }
        return true
    }

    fun onShowPopupMenu(theView: View): Boolean {
        val popup = PopupMenu(theView.context, theView)
        popup.menuInflater.inflate(AppResources.MenuIds.DIALER_POPUP, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            val mAction = item.itemId

            // Paste replaces the whole number through setNumber; an absent clip, a missing item or
            // empty text leaves the number unchanged.
            if (mAction == AppResources.ViewIds.PASTE) {
                val clipboardManager =
                    theView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = clipboardManager.primaryClip
                val clipItem = clip?.getItemAt(0)
                val pasteData = clipItem?.text

                if (pasteData != null && pasteData.isNotEmpty()) {
                    setNumber(pasteData.toString())
                }
            }
            else if (mAction == AppResources.ViewIds.COPY) {
                val clipboardManager =
                    theView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the formatted display text, not the raw buffer.
                val clip = ClipData.newPlainText("message body", numberText.get())
                clipboardManager.setPrimaryClip(clip)
                Toast.makeText(theView.context, "Number Copied", Toast.LENGTH_SHORT).show()
            }

            true
        }
        popup.show()
        return true
    }



    /**
     * Replaces the buffer and rebuilds the formatted text from scratch; an empty number leaves
     * numberText as "".
     */
    fun setNumber(number: String) {
        numberBuffer = java.lang.StringBuffer()
        numberBuffer.append(number)
        formatter.clear()
        var teststo = ""
        for (i in number.indices) {
            teststo = formatter.inputDigit(number[i])

        }
        numberText.set(teststo)
    }

    /**
     * Returns an Observable emitting the current unformatted number whenever the displayed number changes.
     */
    private fun createNumberObservable(): Observable<String> {
        // A PublishSubject only delivers to current subscribers, which works here because init
        // subscribes immediately.
        val numberPublishSubject = PublishSubject.create<String>()

        numberText.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Reads the raw buffer at notification time; LiveData.setValue requires the main
                // thread, so numberText must change on the main thread.
                val currentNumber = numberBuffer.toString()
                numberSnapshot.value = currentNumber
                numberPublishSubject.onNext(currentNumber)
            }
        })

        return numberPublishSubject
    }

    /**
     * Fetches on the io scheduler and posts the mapped list into the cache; the filter reads the
     * cache only on the next number change.
     */
    fun loadContacts() {
        Timber.d("loadContacts()")
        getAllContactPhoneNumbers.execute()
            .map { list -> list.map { ContactPhoneNumberUiModel.fromPhoneNumber(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contactsList: List<ContactPhoneNumberUiModel> ->
                // update cache live data containing all accessible contacts
                allContacts.postValue(contactsList)
            }, { e: Throwable ->
                Timber.e("error: ${e::class.java.simpleName} ${e.message}")
            })
            .addTo(disposables)

    }


    override fun onCleared() {
        super.onCleared()
        // Stops the filter pipeline and any pending history, contact or remote-accept
        // subscriptions.
        disposables.clear()
    }

    /**
     * Mirrors each emitted value into remoteAcceptClicked on the main thread.
     */
    fun observeRemoteAccept() {

        getRemoteContactsAcceptClickedUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                remoteAcceptClicked.set(it)
            }.addTo(disposables)
    }

    fun getNumberText(): ObservableField<String> {
        return numberText
    }


    private fun getAllContacts(): List<ContactPhoneNumberUiModel> {
        return allContacts.value ?: emptyList()
    }
    fun getFilteredContacts(): MutableLiveData<Pair<String, List<ContactPhoneNumberUiModel>>> {
        return filteredContacts
    }

    fun getCallInProgress(): ObservableBoolean {
        return callInProgress
    }

    fun getRemoteAcceptClicked(): ObservableField<Boolean> {
        return remoteAcceptClicked
    }

    companion object {
        /**
         * Compared against the sanitized length in onSignSelected.
         */
        private const val MAX_NUMBER_LENGTH = 16

        lateinit var progressDialog: MJProgressDialog

        /**
         * Does nothing until makeCall has created a dialog.
         */
        fun dismissProgressDialog() {
            if (::progressDialog.isInitialized) {
                progressDialog.dismiss()
            }
        }
    }

    fun getNumberSnapshot(): MutableLiveData<String> {
        return numberSnapshot
    }
}
