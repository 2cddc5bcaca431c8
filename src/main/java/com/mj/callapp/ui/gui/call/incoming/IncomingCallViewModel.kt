/*
 * Drives the incoming-call screen. At construction it looks up the caller among contacts and fills
 * observable fields for data binding. It also subscribes to the current call list and turns call
 * states into IncomingCallStep events posted to stateEvents. Button handlers forward accept,
 * decline, hold-and-accept and reject-and-accept to IncomingCallController. Accept first checks
 * the record-audio permission; if it is missing, the accept action is emitted on onAcceptRequest
 * for an observer to run. Both subscriptions share one CompositeDisposable that is released in
 * onCleared.
 */
package com.mj.callapp.ui.gui.call.incoming

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.model.CallState
import app.model.CurrentCall
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.ui.model.CallDisplayState
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactRemoteIconRes
import com.mj.callapp.ui.model.initialsOfContact
import app.contacts.Contact
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.phone.PhoneNumberFacade
import contacts.usecase.SearchContactsByNumber
import timber.log.Timber
import calls.CallListRepository

class IncomingCallViewModel(
    phoneNumberLocal: ContactPhoneNumberUiModel,
    incomingCallId: String,
    shakenResult: String,
    callerId: String,
    findContactDisplayNameByNumber: SearchContactsByNumber,
    trackCurrentCallsUseCase: CallListRepository
) : ViewModel() {

    /**
     * These flags are shared by all instances, and each construction resets both to false.
     */
    companion object {
        var isScreenShown = false
        var isNavigated = false
    }

    // events channel
    val stateEvents = MutableLiveData<IncomingCallStep>()

    /**
     * Holds the contact-lookup and call-list subscriptions so onCleared can dispose both together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * These fields are bound to the layout and keep their initial values until a lookup sets them;
     * for example, the display name stays empty until the contact search emits.
     */
    val stateLabel = ObservableInt(R.string.call_state_incoming)
    val organizationName = ObservableField<String>("")
    val displayName = ObservableField<String>("")
    val avatarUri = ObservableField<Uri>()
    val showNumberOnly = ObservableBoolean(false)
    val localNumberName = ObservableField<String>("")
    val contactSubtitle = ObservableField<String>("")
    val backgroundColor = ObservableInt()
    val alpha = ObservableInt()
    val isRemoteCaller = ObservableBoolean()
    val contactId = ObservableField<String>("")

    // PERMISSION
    val onAcceptRequest: PublishSubject<() -> Unit> = PublishSubject.create()

    /**
     * The contact search runs on the io scheduler and is observed on the main thread. The
     * call-list stream is subscribed without schedulers, so its callbacks run on the thread the
     * repository emits on. stateEvents is therefore updated with postValue, which is safe from any
     * thread.
     */
    init {
        stateLabel.set(R.string.call_state_incoming)
        isScreenShown = false
        isNavigated = false

        // The number is converted to dialable form once and reused as the search key and for
        // formatting in handleContactLookup.
        val dialableNumber = PhoneNumberFacade.toDialable(phoneNumberLocal.sourceNumber)
        findContactDisplayNameByNumber.execute(
            dialableNumber,
            true
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { contacts ->
                handleContactLookup(shakenResult, callerId, dialableNumber, contacts)
            }
            .addTo(disposables)

        trackCurrentCallsUseCase.observeCalls()
            .subscribe { calls -> handleCallList(incomingCallId, calls) }
            .addTo(disposables)
    }

    private fun answerCall(context: Context) {
        IncomingCallController.acceptIncomingCall(context)
    }

    /**
     * With a match, the first contact fills the screen. Without one, the label is built from
     * callerId and the verification result: V appends " (Verified Caller)" and S shows "Scam
     * Likely".
     */
    private fun handleContactLookup(shakenResult: String, callerId: String, formattedNumber: String, contacts: List<Contact>) {
        if (contacts.isNotEmpty()) {
            fillScreenByContact(ContactUiModel(contacts[0]), shakenResult)
        } else {
            Timber.d("callerID is $callerId shakenResult is $shakenResult")
            // A callerId like +15551234567 (12 characters) is treated as a bare number and the +1
            // is cut, giving 5551234567. Longer ids, or ids without +1, fall to the branch below.
            if (callerId.startsWith("+1") && callerId.length <= 12) {
                showNumberOnly.set(false)

                if (shakenResult == "V") {
                    displayName.set(callerId.substring(2, callerId.length) + " (Verified Caller)")
                } else if (shakenResult == "S") {
                    displayName.set("Scam Likely")
                } else {
                    displayName.set(callerId.substring(2, callerId.length))
                }
            } else {
                // Here the formatted number is shown separately and callerId acts as the name.
                // When callerId is empty, showNumberOnly is cleared and the formatted number
                // becomes the display name instead.
                showNumberOnly.set(true)
                localNumberName.set(PhoneNumberFacade.formatNumber(formattedNumber, true))

                if (shakenResult == "V") {
                    if (callerId.isEmpty()) {
                        showNumberOnly.set(false)
                        displayName.set(PhoneNumberFacade.formatNumber(formattedNumber, true) + " (Verified Caller)")
                    } else {
                        displayName.set("$callerId (Verified Caller)")
                    }
                } else if (shakenResult == "S") {
                    if (callerId.isEmpty()) {
                        showNumberOnly.set(false)
                        displayName.set(PhoneNumberFacade.formatNumber(formattedNumber, true) + " (Scam Likely)")
                    } else {
                        displayName.set("Scam Likely")
                    }
                } else {
                    if (callerId.isEmpty()) {
                        showNumberOnly.set(false)
                        displayName.set(PhoneNumberFacade.formatNumber(formattedNumber, true))
                    } else {
                        displayName.set(callerId)
                    }
                }
            }
            // Both no-contact branches clear the contact-specific fields and use a transparent
            // background at full alpha (255).
            organizationName.set("")
            contactSubtitle.set("")
            avatarUri.set(Uri.EMPTY)
            backgroundColor.set(android.R.color.transparent)
            alpha.set(255)
        }
    }

    /**
     * Maps the call list to a screen step. No calls closes the screen, and a single call is
     * switched on its state. Two calls are judged by the pair of states, and more than two are
     * only logged.
     */
    private fun handleCallList(incomingCallId: String, calls: List<CurrentCall>) {
        Timber.d("XXX trackCurrentCallsUseCase calls.size=${calls.size}")

        val incomingStates = listOf(CallState.INCOMING)
        val confirmedStates = listOf(CallState.CONFIRMED, CallState.CONNECTING)
        val holdStates = listOf(CallState.ON_HOLD)
        val callingStates = listOf(CallState.CALLING)

        when (calls.size) {
            0 -> {
                stateEvents.postValue(IncomingCallStep.CLOSE_SCREEN)
            }
            1 -> {
                val currentCall = calls[0]
                Timber.d("XXX send CurrentCallState: callState=${currentCall.state.name} callId=${currentCall.callId}")
                // The label is updated before any event, so it reflects CONNECTING even though
                // that state posts nothing.
                stateLabel.set(CallDisplayState.fromCallState(currentCall.state).displayName)
                when(currentCall.state) {
                    CallState.INCOMING -> stateEvents.postValue(IncomingCallStep.FIRST_INCOMING_CALL)
                    CallState.CONNECTING -> Timber.d("do nothing on ${currentCall.state}")
                    CallState.ON_HOLD, CallState.CONFIRMED -> stateEvents.postValue(IncomingCallStep.CLOSE_SCREEN_START_CALL)
                    CallState.DISCONNECTED -> stateEvents.postValue(IncomingCallStep.CLOSE_SCREEN)
                    CallState.CALL_FAILED -> stateEvents.postValue(IncomingCallStep.CLOSE_SCREEN_WITH_FAILURE)
                    // CALLING belongs to outgoing calls and is rejected by throwing inside the
                    // subscriber.
                    CallState.CALLING -> throw Exception("This is incoming call but state is for outgoing call")
                    else -> Timber.w("Unexpected call state during incoming call: ${currentCall.state}")
                }
            }
            2 -> {
                Timber.d("XXX two calls: $calls")
                // The call matching incomingCallId must be in the list; the !! throws if it is
                // absent.
                val incomingCall = calls.firstOrNull { call -> call.callId == incomingCallId }!!

                Timber.d("XXX two calls: for incomingCallId callId=${incomingCall.callId} callState=${incomingCall.state.name}")
                stateLabel.set(CallDisplayState.fromCallState(incomingCall.state).displayName)

                // Order matters here. The fatal combinations are tested first, and any INCOMING
                // call wins over a confirmed one. So INCOMING plus ON_HOLD gives
                // NEXT_INCOMING_CALL, while CONFIRMED plus ON_HOLD gives CLOSE_SCREEN_START_CALL.
                when {
                    calls.count { call -> call.state in holdStates } == 2 ->
                        throw Exception("Fatal state: both calls can not be here in ON_HOLD state at same time!")
                    calls.any { call -> call.state in callingStates } ->
                        throw Exception("Fatal state: any of calls can not be here in CALLING state at all!")
                    calls.count { call -> call.state in incomingStates } == 2 ->
                        throw Exception("Fatal state: both calls can not be here in INCOMING state at same time!")
                    calls.isNotEmpty() && calls.any { call -> call.state in incomingStates } ->
                        stateEvents.postValue(IncomingCallStep.NEXT_INCOMING_CALL)
                    calls.isNotEmpty() && calls.any { call -> call.state in confirmedStates } ->
                        stateEvents.postValue(IncomingCallStep.CLOSE_SCREEN_START_CALL)
                    // A pair with a DISCONNECTED or CALL_FAILED member and no INCOMING, CONNECTING
                    // or CONFIRMED member is only logged. For example, ON_HOLD plus DISCONNECTED
                    // leaves the screen as it is.
                    calls.isNotEmpty() && calls.any { call ->
                        call.state == CallState.DISCONNECTED || call.state == CallState.CALL_FAILED } ->
                        Timber.d("do noting! on state pair: ${calls[0].state} & ${calls[1].state}")
                    else ->
                        throw Exception("Fatal state: not expected combination fo states $calls ")
                }
            }
            else -> Timber.e("Too many calls ${calls.size}")
        }
    }

    /**
     * Copies the contact into the bound fields; only an S result replaces the contact's name, with
     * "Scam Likely".
     */
    private fun fillScreenByContact(contact: ContactUiModel, shakenResult: String?) {
        Timber.d("fillScreenByContact $contact")
        organizationName.set(contact.getDisplayOrganizationName())
        contactId.set(contact.contactId)

        // handle Verified or Scam/Unknown for contact
        if (shakenResult == "V") {
            displayName.set(contact.name)
        } else if (shakenResult == "S") {
            displayName.set("Scam Likely")
        } else {
            displayName.set(contact.name)
        }

        avatarUri.set(contact.avatarUri)
        contactSubtitle.set(contact.initialsOfContact())
        backgroundColor.set(contact.contactRemoteIconRes())
        alpha.set(contact.contactAvatarColor())
        isRemoteCaller.set(contact.isRemote())
    }

    /**
     * When RECORD_AUDIO is missing, the accept action is emitted on onAcceptRequest rather than
     * run, leaving the subscriber to invoke it. When the permission is granted, the call is
     * accepted at once.
     */
    fun requestAcceptPermission(context: Context) {
        val permission = ContextCompat.checkSelfPermission(context,
            Manifest.permission.RECORD_AUDIO)
        if (permission != PackageManager.PERMISSION_GRANTED) {

            onAcceptRequest.onNext {
                answerCall(context)
            }
        } else {
            IncomingCallController.acceptIncomingCall(context)
        }
    }

    fun onAcceptClick(view: View) {
        Timber.i("onClickAcceptIncomingCall")

        val context = view.context
        requestAcceptPermission(context)
    }

    /**
     * Unlike onAcceptClick, this handler and onAnswerAndRejectClick skip the record-audio
     * permission check.
     */
    fun onAnswerClick(view: View) {
        Timber.d("incoming call answered haa")

        val context = view.context
        IncomingCallController.holdAndAcceptNextIncomingCall(context)
    }

    fun onAnswerAndRejectClick(view: View) {
        Timber.d("incoming call answered  raa")

        val context = view.context
        IncomingCallController.rejectAndAcceptNextIncomingCall(context)
    }

    fun onDeclineClick(view: View) {
        val context = view.context
        IncomingCallController.rejectIncomingCall(context)
    }

    /**
     * Disposing stops both subscriptions, so no state events or field updates arrive after
     * clearing.
     */
    override fun onCleared() {
        Timber.d("onCleared()")
        super.onCleared()
        disposables.dispose()
    }

    // Transitional/step events for the incoming call UI
    enum class IncomingCallStep {
        /**
         * Posted for a single INCOMING call; NEXT_INCOMING_CALL is posted when an incoming call
         * sits beside another call.
         */
        FIRST_INCOMING_CALL,
        NEXT_INCOMING_CALL,
        CLOSE_SCREEN,
        CLOSE_SCREEN_START_CALL,
        CLOSE_SCREEN_WITH_FAILURE
    }
}
