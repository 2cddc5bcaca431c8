/*
 * Backs the new-message screen. It fills the recipient or the body from InitActivity's shared
 * values, filters contacts as the recipient field changes, keeps a draft per recipient, and saves
 * then sends a message on demand. Each edit to phoneInput goes through a property callback into a
 * debounced query, which is combined with the contact list and published to contacts. textWatcher
 * decides canSend. onClickSendMessage checks canSend along with a number pattern, connectivity and
 * a blocked-number list, then chains the save and send use cases. All subscriptions live in one
 * CompositeDisposable that onCleared clears.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.account.AccountDataObservableUseCase
import app.contacts.PhoneNumber
import app.phone.PhoneNumberFacade
import app.phone.describeException
import com.mj.callapp.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.ui.SimpleTextWatcher
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.isNumeric
import contacts.usecase.GetAllContacts
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable as RxObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import message.usecase.MarkConversationReadUseCase
import message.usecase.SaveDraftMessageUseCase
import message.usecase.SendPendingMessagesUseCase
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class CreateNewMessageViewModel(
    trackAccountDataUseCase: AccountDataObservableUseCase,
    private val saveDraftMessageUseCase: SaveDraftMessageUseCase,
    private val sendDraftedMessageUseCase: SendPendingMessagesUseCase,
    getAllContactPhoneNumbers : GetAllContacts,
    private val removeDraftMessageUseCase: MarkConversationReadUseCase,
    var logger: AnalyticsTracker
) : ViewModel() {

    /**
     * Holds every Rx subscription started here, including those made per send, so onCleared can
     * drop them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Receives InitActivity's shared text; onClickSendMessage trims it and sends it as the message
     * body, or sends an empty body when it is null.
     */
    val prefilledNumber = ObservableField<String>()
    val phoneInput = ObservableField<String>()
    val searchEnabled = ObservableField(false)
    val contacts: MutableLiveData<List<PhoneNumber>> = MutableLiveData()
    val draftText: MutableLiveData<String> = MutableLiveData()
    val messageSent: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to true when the recipient is one of the 911 forms that onClickSendMessage refuses.
     */
    val showDidError: MutableLiveData<Boolean> = MutableLiveData()
    val canSend = ObservableField(false)
    /**
     * Public; text pushed here is debounced for 150 ms and then passed to updateMessages as the
     * draft body.
     */
    val querySubject: PublishSubject<String> = PublishSubject.create()

    init {
        //SMS text or recipient number can be prefilled
        if (InitActivity.getSharedText() != null) {
            prefilledNumber.set(InitActivity.getSharedText())
            InitActivity.clearSharedText()
        } else if (InitActivity.getSmsNumber() != null) {
            phoneInput.set(InitActivity.getSmsNumber())
            InitActivity.clearSmsNumber()
        }

        messageSent.value = false

        trackAccountDataUseCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("MJ: SMS state "+it.smsState)
                    // smsSending is true only when smsState equals 3, and false for any other
                    // state.
                    if(it.smsState == 3) {
                        smsSending.set(true)
                    } else {
                        smsSending.set(false)
                    }
                },
                {
                    Timber.e("trackAccountDataUseCase error: ${it.describeException()}")
                }
            ).addTo(disposables)

        // distinctUntilChanged drops a repeated identical contact list, so the filter is not rerun
        // for it.
        val contactsFlowable = getAllContactPhoneNumbers
            .execute().toFlowable()
            .distinctUntilChanged()

        // Waits until typing pauses for 300 ms and skips a query equal to the previous one; LATEST
        // keeps only the newest query if the filter falls behind.
        val queryFlowable = getQueryObservable()
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)

        // combineLatest emits only after both sources have produced a value, so contacts stays
        // unset until phoneInput first changes; after that, a new list or a new query refilters.
        // Matching is a case-insensitive substring test on name or number, so an empty query keeps
        // every contact.
        Flowable
            .combineLatest(contactsFlowable, queryFlowable, BiFunction<List<PhoneNumber>, String, List<PhoneNumber>> { contacts, query ->
                contacts.filter { contact ->
                    return@filter contact.fullName.contains(query, true) || contact.number.contains(query, true)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.contacts.value = it },
                { Timber.e(it, "Error filtering contacts") }
            )
            .addTo(disposables)

        // The debounce runs on the computation scheduler, so updateMessages and its draft writes
        // happen off the main thread.
        querySubject
            .debounce(150, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe(
                { updateMessages(it) },
                { Timber.e("textMessageSubject error: ${it.describeException()}") }
            ).addTo(disposables)
    }

    fun onClickDone(view: View) {
        // postValue queues the update onto the main thread, so this can be called from any thread.
        messageSent.postValue(true)
    }

    private fun updateMessages(text: String) {
        Timber.d("updateMessages")

        // The pattern allows one optional leading + followed by one or more digits or *, so
        // "+1*0155" passes and "555-1" does not. A null input becomes the string "null" and fails,
        // so the !! below is reached only when a value is present.
        if(!Pattern.matches("(^\\+)?([0-9]|\\*)+", phoneInput.get().toString())) {
            return
        }

        val dialable = PhoneNumberFacade.toDialable(phoneInput.get()!!, true)
        // A blank body removes the draft for this number and turns search off; any other text
        // overwrites the draft. Both use cases are subscribed without an error handler.
        if (text.isBlank()) {
            removeDraftMessageUseCase.execute(dialable).subscribe().addTo(disposables)
            searchEnabled.set(false)
        } else {
            saveDraftMessageUseCase.execute(dialable, text).subscribe().addTo(disposables)
        }
    }

    /**
     * Bridges the data-binding field into Rx: each change posts the current text, or an empty
     * string for null, to draftText and emits it as a query.
     */
    private fun getQueryObservable(): RxObservable<String> {
        val disposableSubject = PublishSubject.create<String>()
        phoneInput.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val text = phoneInput.get() ?: ""
                draftText.postValue(text)
                disposableSubject.onNext(text)
            }
        }
        )

        return disposableSubject

    }

    var textWatcher: TextWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // canSend is true when the text is numeric, starts with +, is exactly 14
                // characters starting with "+1*01", or is exactly 12 characters starting with
                // "*01" and ending with "*". A leading + alone is enough, so "+44abc" enables
                // sending, and the pattern check in onClickSendMessage then rejects it.
                if(s.toString().isNumeric() == false &&
                    s.toString().startsWith("+") == false
                    && !(s.toString().startsWith("+1*01") && s.toString().length == 14)
                    && !(s.toString().startsWith("*01") && s.toString().endsWith("*") && s.toString().length == 12)
                ) {
                    canSend.set(false)
                } else {
                    canSend.set(true)

                }
            }
        }
    val smsSending = ObservableBoolean(false)

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription, including any save or send still in flight.
        disposables.clear()
    }

    fun onClickSendMessage(view: View) {
        Timber.d("onClickSendMessage")


        // Both checks are needed: canSend reflects the last text seen by textWatcher, while the
        // pattern tests phoneInput itself.
        if(canSend.get()!! == false
            || Pattern.matches("(^\\+)?([0-9]|\\*)+", phoneInput.get().toString()) == false) {
            Toast.makeText(view.context, R.string.enter_valid_phone_number, Toast.LENGTH_SHORT).show()
          return
        }

        if(!MainApplication.isConnected(view.context)) {
            Toast.makeText(view.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            Timber.d("No internet, can't send SMS")
            return
        }

        var dialable = PhoneNumberFacade.toDialable(phoneInput.get()!!, true)
        // The raw input "011" is sent as typed instead of in its dialable form.
        if(phoneInput.get() == "011") {
            dialable = "011"
        }
        val text = prefilledNumber.get()?.trim()?.toString() ?: ""
        // These three forms are stopped before anything is saved; the view reacts to showDidError.
        if(dialable == "+911" || dialable == "911" || dialable == "+1911") {
            Timber.d("did is came inside if")
            showDidError.value = true
            return
        }

        // A +1 number whose length is not 12 (plus sign and 11 digits) loses its prefix:
        // "+15551234567" stays as it is, while "+1555" becomes "555".
        if(dialable.startsWith("+1") && dialable.length != 12 ) {
            dialable = dialable.removePrefix("+1")
        }

        // The send starts only after the draft is saved, and the conversation opens only after the
        // send succeeds; a failure in either step is only logged.
        saveDraftMessageUseCase.execute(dialable, text)
            .subscribe(
                {
                    //Send the message right after saving it
                    sendDraftedMessageUseCase.execute(dialable)
                        .subscribe(
                            {
                                //Clean up draft state, open the conversation
                                updateMessages("")
                                MessageListActivity.start(view.context, dialable)
                                messageSent.value = true
                            },
                            { Timber.e(it) }
                        )
                        .addTo(disposables)

                    Timber.d("Message has been sent")
                },
                {
                    Timber.e(it, "Message not sent")
                }
            )
            .addTo(disposables)

        // Logged as soon as the save starts, before it is known whether saving or sending
        // succeeds.
        logger.trackEvent("outgoing_sms", AnalyticsEvent.SMS, "new_conversation")
    }
}
