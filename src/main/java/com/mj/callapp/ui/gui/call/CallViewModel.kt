/*
 * Drives the in-call screen: it turns the stream of current calls into bindable status text,
 * contact cards, counters and end-of-call events, and forwards button taps to the SIP and audio
 * use cases. The init block subscribes to calls, audio route, microphone, Bluetooth and profile
 * streams, and these write the observable fields that the layout reads. A once-per-second ticker
 * is combined with the call list, so handleCallsChanged re-runs every second and picks the
 * single-call or two-call path by list size. Contact lookups run separately and only when the set
 * of phone numbers changes. Every subscription goes into one CompositeDisposable, which onCleared
 * clears.
 */
package com.mj.callapp.ui.gui.call

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.background.receivers.CallChangeReceiver
import com.mj.callapp.ui.gui.call.incoming.IncomingCallController
import com.mj.callapp.ui.gui.call.ongoing.OngoingCallMode
import com.mj.callapp.ui.model.CallDisplayState
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.formatDurationHms
import app.account.CallsUseCase
import app.api.CallRatingSettingsRepository
import app.api.UserApi
import app.service2.CallManager.AudioRoute
import app.service2.CallManager.BluetoothState
import app.callrating.SurveyCriteriaUseCase
import calls.CallListRepository
import calls.CallListRepository as CallManager
import contacts.usecase.SearchOrCreateContact
import app.model.AccountData
import app.model.CallState
import app.model.CurrentCall
import app.sip.usecase.ToggleMuteMicrophoneUseCase
import app.sip.usecase.HangupCallUseCase
import app.sip.usecase.HoldCallUseCase
import app.sip.usecase.ObserveSipConnectionUseCase
import app.sip.usecase.SendDtmfUseCase
import app.sip.usecase.SwapCallUseCase
import app.sound.AudioEventSource
import app.sound.AudioStateSource
import app.sound.RouteCallToSpeakerUseCase
import app.sound.RouteCallToEarPieceUseCase
import app.sound.SetModeInCommunicationUseCase
import app.sound.SetModeNormalUseCase
import app.sound.SoundEnabledChecker
import app.sound.SoundSignPlayer
import app.sound.StartBluetoothScoUseCase as SwitchCallToBluetoothUseCase
import app.phone.PhoneNumberFacade
import app.phone.describeThrowable
import app.voicemail.usecases.IsPhoneNumberMatchUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CallViewModel(
    val app: Application,
    val logger: AnalyticsTracker,
    private val findFistContactByNumber: SearchOrCreateContact,
    private val holdCallUseCase: HoldCallUseCase,
    private val hangUpCallUseCase: HangupCallUseCase,
    private val toggleMuteMicrophoneUseCase: ToggleMuteMicrophoneUseCase,
    private val sendDtmfUseCase: SendDtmfUseCase,
    private val getCurrentCallsUseCase: CallManager,
    private val switchCallToBluetoothUseCase: SwitchCallToBluetoothUseCase,
    private val routeCallToEarPieceUseCase: RouteCallToEarPieceUseCase,
    private val routeCallToSpeakerUseCase: RouteCallToSpeakerUseCase,
    private val setModeNormalUseCase: SetModeNormalUseCase,
    private val playDialerSoundUseCase: SoundSignPlayer,
    private val trackVoiceSourceUseCase: AudioEventSource,
    private val swapCallsUseCase: SwapCallUseCase,
    private val meetSurveyCriteriaUseCase: SurveyCriteriaUseCase,
    private val isVoicemailNumberUseCase: IsPhoneNumberMatchUseCase,
    hasEarpieceUseCase: SoundEnabledChecker,
    setModeInCommunicationUseCase: SetModeInCommunicationUseCase,
    trackCurrentCallsUseCase: CallListRepository,
    trackMicrophoneStateUseCase: ObserveSipConnectionUseCase,
    trackBluetoothStateUseCase: AudioStateSource,
    private val callRatingPreferenceRepository: CallRatingSettingsRepository,
    accountRepo: UserApi,
    private val saveTestCallDetailsUseCase: CallsUseCase,
) : AndroidViewModel(app) {

    /**
     * Outcomes published through endCallEvents. Which value is sent depends on the final call
     * state, the test-call number, the voicemail block and the rating settings in
     * updateSingleCallState.
     */
    enum class CallEndAction {
        END_CALL, END_CALL_WITH_SURVEY, END_CALL_WITH_FAILURE, CALL_WITH_FAILURE_404
    }

    /**
     * Read once in init from SoundEnabledChecker and never refreshed afterwards.
     */
    var hasEarpiece = true
    /**
     * Set only after the 300 ms delay at the end of handleCallsChanged, so it lags the real list.
     * onClickUnholdCall reads it to require exactly one call.
     */
    val callCount = ObservableInt(0)
    private val confirmedCallCount = ObservableInt(0)
    val isRatingBlocked = ObservableBoolean(false)
    val hasActiveCall = ObservableBoolean(false)
    val isSingleHeldCall = ObservableBoolean(false)
    /**
     * Number of calls currently ON_HOLD. onClickUnholdCall uses it to decide between holding and
     * unholding.
     */
    private val heldCallCount = ObservableInt(0)
    val firstContact = ObservableField<ContactUiModel>(ContactUiModel.getEmpty())
    val secondContact = ObservableField<ContactUiModel>(ContactUiModel.getEmpty())
    val primaryStatus = ObservableField("")
    val secondaryStatus = ObservableField("")
    val isMuted = ObservableBoolean()

    /** Is audio playing through loudspeaker */
    val isSpeakerOn = ObservableBoolean()
    private val isBluetoothConnected = ObservableBoolean()
    val isConnected = ObservableBoolean(false)
    val isDialPadVisible = ObservableBoolean(false)
    val dtmfText = ObservableField("")
    val dialPadState = MutableLiveData<OngoingCallMode>()
    val endCallEvents = MutableLiveData<CallEndAction>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the digits that were sent successfully during the current keypad session.
     * onClickDialPadHide replaces it with an empty buffer.
     */
    private var dtmfBuffer = StringBuffer()

    /**
     * Filled from the second character of the profile's feature flags. It stays false until the
     * profile arrives, and also when the flags string is empty.
     */
    private val isRatingEnabled = ObservableBoolean(false)
    val ratingReason = ObservableField("")

    private val permissionGrantedFlow = MutableStateFlow(false)
    /**
     * Emits a deferred action for the UI to run once audio permission is obtained. A
     * PublishSubject does not replay, so an action emitted before the UI subscribes is lost.
     */
    val permissionRequests = PublishSubject.create<() -> Unit>()
    val permissionState: StateFlow<Boolean> = permissionGrantedFlow

    val isEnabled: Boolean
        get() = true

    init {
        hasEarpiece = hasEarpieceUseCase.isSoundEnabled()

        // interval emits its first tick only after one second, and combineLatest waits for both
        // sources. The first call list is therefore handled about one second after subscription,
        // and then again on every tick with the latest list.
        val interval = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
        Observable.combineLatest(trackCurrentCallsUseCase.observeCalls(), interval,
            BiFunction { call: List<CurrentCall>, _: Long -> call })
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { handleCallsChanged(it) }
            .subscribe({ }) { Timber.e(it, "Error monitoring calls") }
            .addTo(compositeDisposable)

        // Separate from the ticker so that contact lookups are not repeated every second.
        trackCurrentCallsUseCase.observeCalls()
            // Only react when the calls' phone numbers change
            .distinctUntilChanged { callsA: List<CurrentCall>, callsB: List<CurrentCall> ->
                callsA.size == callsB.size &&
                        callsA.map { it.phoneNumber }.containsAll(callsB.map { it.phoneNumber })
            }
            .subscribe({ updateContacts(it) }) { Timber.e(it.message.toString()) }
            .addTo(compositeDisposable)


        trackVoiceSourceUseCase.execute()
            .subscribe { isSpeakerOn.set(it == AudioRoute.LOUD_SPEAKER) }
            .addTo(compositeDisposable)

        trackMicrophoneStateUseCase.execute()
            .subscribe { isMuted.set(it) }
            .addTo(compositeDisposable)

        trackBluetoothStateUseCase.execute()
            .subscribe({ isBluetoothConnected.set(it == BluetoothState.CONNECTED) }) {
                Timber.d(
                    "BTOOTH error call activity"
                )
            }
            .addTo(compositeDisposable)
        setModeInCommunicationUseCase.execute().subscribe().addTo(compositeDisposable)
        // The profile result is delivered on the main thread because it writes a bindable field.
        // The empty error handler leaves rating disabled on failure.
        accountRepo.getProfile().observeOn(
            AndroidSchedulers.mainThread())
            .subscribe({ accountData:AccountData ->
            // The second character of the flags enables call rating
            if (accountData.enableFeaturesBits.isNotEmpty()) {
                // substring(1, 2) needs at least two characters. A one-character flags string
                // throws inside this handler, and rating stays disabled. Example: "01" enables
                // rating, "10" does not.
                isRatingEnabled.set(accountData.enableFeaturesBits.substring(1, 2) == "1")
            }
        }, { })
            .addTo(compositeDisposable)
    }

    /**
     * The first call fills firstContact and the second call fills secondContact. An empty list
     * returns early, so the last cards stay on screen while the call ends.
     */
    private fun updateContacts(currentCalls: List<CurrentCall>) {
        Timber.d("updateContacts with size=${currentCalls.size}")
        Timber.d("CurrentCall info $currentCalls")
        if (currentCalls.isEmpty()) {
            return
        }
        currentCalls.getOrNull(0)?.let {
            updateContact(it.phoneNumber, firstContact, it.callerId, it.shakenResult)
        }
        currentCalls.getOrNull(1)?.let {
            updateContact(it.phoneNumber, secondContact, it.callerId, it.shakenResult)
        }

    }

    @SuppressLint("BinaryOperationInTimber")
    private fun updateSingleCallState(call: CurrentCall): Completable {
        // Default text for every state. The branches below override it for CONFIRMED, or set it
        // again.
        primaryStatus.set(getApplication<MainApplication>().getString(CallDisplayState.fromCallState(call.state).displayName))
        when (call.state) {


            CallState.CONFIRMED -> {
                // A connected call shows its running duration instead of the state name.
                primaryStatus.set(formatDurationHms(call.elapsedSeconds))
                isConnected.set(true)
            }

            CallState.DISCONNECTED -> {

                primaryStatus.set(getApplication<MainApplication>().getString(CallDisplayState.fromCallState(call.state).displayName))
                // The same fixed number that updateContact shows as the test-call contact. It
                // records the test call and ends without any survey.
                if (call.phoneNumber == PhoneNumberFacade.toDialable("5555550123")) {
                    saveTestCallDetailsUseCase.execute(true).subscribe()
                    endCallEvents.value = CallEndAction.END_CALL
                } else if (!isRatingBlocked.get()) {
                    Timber.d(
                        "sendCallRating:DISCONNECTED isEnableFeaturesFlag = ${isRatingEnabled.get()} " +
                                "\n callRatingPreferenceRepository.getUserToggle() = ${callRatingPreferenceRepository.isFlagSet()} " +
                                "\ncallRatingPreferenceRepository.getPreferenceForCallRating() = ${callRatingPreferenceRepository.isFlagCleared()}"
                    )
                    // The survey decision is checked in this order. First, the account feature
                    // flag is set while the repository flag is not (reason "featureEnable").
                    // Second, the repository's cleared flag (reason "toggleEnable"). Otherwise the
                    // survey criteria use case decides asynchronously for this call id and
                    // duration.
                    if (isRatingEnabled.get() && !callRatingPreferenceRepository.isFlagSet()) {
                        ratingReason.set("featureEnable")
                        endCallEvents.value = CallEndAction.END_CALL_WITH_SURVEY
                    } else if (callRatingPreferenceRepository.isFlagCleared()) {
                        ratingReason.set("toggleEnable")
                        endCallEvents.value = CallEndAction.END_CALL_WITH_SURVEY
                    } else {
                        meetSurveyCriteriaUseCase.checkSurveyCriteria(
                            call.callId,
                            call.elapsedMillis
                        )
                            .subscribe({
                                if (it) {
                                    ratingReason.set("meetSurvey")
                                    endCallEvents.value = CallEndAction.END_CALL_WITH_SURVEY
                                } else {
                                    // When the criteria are not met, a plain END_CALL is sent. If
                                    // the criteria check fails, only a log line is written and no
                                    // end event comes from this branch.
                                    endCallEvents.value = CallEndAction.END_CALL
                                }
                            }) {
                                Timber.d("Error reading database ignoring ${it.message}")
                            }.addTo(
                                compositeDisposable
                            )
                    }
                }

            }
            // Follows the same decision order as DISCONNECTED, except that a negative criteria
            // result sends END_CALL_WITH_FAILURE. isConnected is cleared first so that the call
            // controls reflect the failure.
            CallState.CALL_FAILED -> {
                isConnected.set(false)
                primaryStatus.set(getApplication<MainApplication>().getString(CallDisplayState.fromCallState(call.state).displayName))
                if (call.phoneNumber == PhoneNumberFacade.toDialable("5555550123")) {
                    saveTestCallDetailsUseCase.execute(true).subscribe()
                    endCallEvents.value = CallEndAction.END_CALL
                } else if (!isRatingBlocked.get()) {
                    Timber.d(
                        "sendCallRating: CAll_FAILED isEnableFeaturesFlag = ${isRatingEnabled.get()} " +
                                "\n callRatingPreferenceRepository.getUserToggle() = ${callRatingPreferenceRepository.isFlagSet()} " +
                                "\ncallRatingPreferenceRepository.getPreferenceForCallRating() = ${callRatingPreferenceRepository.isFlagCleared()}"
                    )
                    if (isRatingEnabled.get() && !callRatingPreferenceRepository.isFlagSet()) {
                        ratingReason.set("featureEnable")
                        endCallEvents.value = CallEndAction.END_CALL_WITH_SURVEY
                    } else if (callRatingPreferenceRepository.isFlagCleared()) {
                        ratingReason.set("toggleEnable")
                        endCallEvents.value = CallEndAction.END_CALL_WITH_SURVEY
                    } else {
                        meetSurveyCriteriaUseCase.checkSurveyCriteria(
                            call.callId,
                            call.elapsedMillis
                        )
                            .subscribe({
                                if (it) {
                                    ratingReason.set("meetSurvey")
                                    endCallEvents.value = CallEndAction.END_CALL_WITH_SURVEY
                                } else {
                                    endCallEvents.value = CallEndAction.END_CALL_WITH_FAILURE
                                }
                            }) {
                                Timber.d("Error reading database ignoring ${it.message}")
                            }
                            .addTo(compositeDisposable)

                    }
                }
            }

            // A 404 failure skips the rating logic entirely. Only the test number gets a plain
            // END_CALL, and every other number gets CALL_WITH_FAILURE_404.
            CallState.CALL_FAILED_404 -> {
                isConnected.set(false)
                primaryStatus.set(getApplication<MainApplication>().getString(CallDisplayState.fromCallState(call.state).displayName))
                if (call.phoneNumber == PhoneNumberFacade.toDialable("5555550123")) {
                    saveTestCallDetailsUseCase.execute(true).subscribe()
                    endCallEvents.value = CallEndAction.END_CALL
                } else {
                    endCallEvents.value = CallEndAction.CALL_WITH_FAILURE_404
                }
            }

            else -> {
                primaryStatus.set(getApplication<MainApplication>().getString(CallDisplayState.fromCallState(call.state).displayName))
            }
        }
        // Forces a rebind even when the text is unchanged, for example when the same formatted
        // duration is set twice.
        primaryStatus.notifyChange()
        return Completable.complete()
    }

    /**
     * With two calls, neither end events nor isConnected are touched. Each call only gets its own
     * status line.
     */
    private fun updateTwoCallsState(firstCall: CurrentCall, secondCall: CurrentCall): Completable {

        updateOngoingCallState(firstCall, primaryStatus)
        updateOngoingCallState(secondCall, secondaryStatus)

        return Completable.complete()
    }

    /**
     * Resolves a number to a contact card and writes it into target on the main thread. Voicemail
     * takes priority over the test-call number, and both take priority over the looked-up contact.
     */
    private fun updateContact(
        number: String,
        target: ObservableField<ContactUiModel>,
        sipName: String,
        shaken: String,
    ) {

        Timber.d("updateContact: $number -------------------")
        // The second argument is passed as true. The lookup returns a contact for the number even
        // when none is stored.
        findFistContactByNumber.execute(number, true)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                Timber.d("updateContact: $number foundContact=$it")
                val contact =
                    ContactUiModel(
                        it,
                        shaken,
                        sipName
                    )
                Timber.d("updateContact: $number contact=$contact")
                // Takes the first phone number of the built contact with spaces removed. That
                // trimmed number, rather than the raw call number, is what the voicemail and
                // test-call checks compare against. If the contact has no phone numbers, this line
                // throws and the error handler below logs it.
                val phone = contact.phoneNumbers[0].sourceNumber.replace(" ", "")
                Timber.d("Trimmed number: $phone")
                Pair(contact, phone)
            }
            .flatMap { (contact, phone) ->
                isVoicemailNumberUseCase.matchesPhoneNumber(phone)
                    .map { Triple(it, contact, phone) }
            }
            .subscribe({ (isVoicemail, contact, phone) ->
                val finalContact = when {
                    isVoicemail -> {
                        Timber.d("Updating voicemail contact")
                        ContactUiModel.getVoicemail()
                    }

                    phone == PhoneNumberFacade.toDialable("5555550123") -> {
                        Timber.d("Updating TESTCALL contact")
                        ContactUiModel.getTestCall()
                    }

                    else -> {
                        Timber.d("Updating regular contact")
                        contact
                    }
                }
                // Shared by both cards, so whichever lookup finishes last decides whether the
                // survey is suppressed. A voicemail call sets it to true, and
                // updateSingleCallState then skips the rating branches.
                isRatingBlocked.set(isVoicemail)
                target.set(finalContact)
                // set may not notify when an equal object is set again, so the explicit
                // notifyChange still refreshes the bindings.
                target.notifyChange()
            }) {
                Timber.e(it, "Error updating contact during call")
            }
            .addTo(compositeDisposable)

    }

    /**
     * Used only on the two-call path. Each call's state is written to its own status field: the
     * duration when connected, otherwise the display name of the state.
     */
    private fun updateOngoingCallState(call: CurrentCall, target: ObservableField<String>) {
        Timber.d("updateOngoingCallState callId=${call.callId} callState=${call.state.name}")
        when (call.state) {
            CallState.CALL_FAILED_403 -> TODO()
            CallState.CALL_FAILED_408 -> TODO()
            CallState.CALL_FAILED_404 -> TODO()
            CallState.UNKNOWN -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.AUDIO_COMING -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.CONNECTING -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.RINGING -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.CALLING -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.CONFIRMED -> target.set(formatDurationHms(call.elapsedSeconds))
            CallState.DISCONNECTED -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.CALL_FAILED -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.INCOMING -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.ON_HOLD -> target.set(getApplication<MainApplication>().getString(
                CallDisplayState.fromCallState(call.state).displayName))
            CallState.ACCESS_DENIED -> TODO()
        }


        target.notifyChange()
    }

    /**
     * An empty call list means every call is gone, so the screen is told to close with a plain
     * END_CALL.
     */
    private fun endCallNoCalls(): Completable {
        endCallEvents.value = CallEndAction.END_CALL
        return Completable.complete()
    }

    /**
     * Computes the shared flags from the whole list, then dispatches on list size. callCount is
     * written last, after the state update and a 300 ms delay. Example: a single ON_HOLD call
     * gives hasActiveCall true (when the receiver state is 0), isSingleHeldCall true, a confirmed
     * count of 0 and a held count of 1.
     */
    private fun handleCallsChanged(currentCalls: List<CurrentCall>): Completable {
        // Whenever the receiver's currentCallState is nonzero, hasActiveCall is forced to false,
        // whatever the list holds.
        if (CallChangeReceiver.currentCallState != 0) {
            hasActiveCall.set(false)
        } else {
            // A single call that is either confirmed or on hold
            val hasActiveCall = currentCalls.size == 1 &&
                    currentCalls.any { it.state == CallState.CONFIRMED || it.state == CallState.ON_HOLD }

            this.hasActiveCall.set(hasActiveCall)
        }

        isSingleHeldCall.set(
            currentCalls.takeIf { it.size == 1 }?.filter { it.state == CallState.ON_HOLD }?.size == 1
        )

        confirmedCallCount.set(currentCalls.count { it.state == CallState.CONFIRMED })

        heldCallCount.set(currentCalls.count { it.state == CallState.ON_HOLD })
        val updateCallsState = when (currentCalls.size) {
            0 -> endCallNoCalls()
            1 -> updateSingleCallState(currentCalls[0])
            2 -> updateTwoCallsState(currentCalls[0], currentCalls[1])
            else -> {
                // Thrown while building the Completable, so it reaches the error handler in init
                // and ends the monitoring stream.
                throw IllegalStateException("In current implementation cannot be more then 2 calls: $currentCalls")
            }
        }

        return updateCallsState
            .delay(300, TimeUnit.MILLISECONDS)
            .andThen(Completable.fromAction { callCount.set(currentCalls.size) })
    }

    /**
     * Toggles between loudspeaker and earpiece based on the current route. Any other route, such
     * as Bluetooth, returns a completed Completable and changes nothing.
     */
    private fun sendDtmfWithRoute(route: AudioRoute) =
        when (route) {
            AudioRoute.LOUD_SPEAKER -> routeCallToEarPieceUseCase.execute()
            AudioRoute.EAR_PIECE -> routeCallToSpeakerUseCase.execute()
            else -> Completable.complete()
        }

    /*Swap call*/
    fun onClickSwapCall(view: View) {
        Timber.d("onClickSwapCall")
        // Swapping is left to the use case. The status fields follow through the next call-list
        // emission.
        swapCallsUseCase.execute()
            .subscribe({ Timber.d("onClickSwapCall: successful") })
            { Timber.e("onClickSwapCall: failed: " + it.javaClass.simpleName + " " + it.message) }
            .addTo(compositeDisposable)
    }

    /*Unhold call*/
    fun onClickUnholdCall(view: View) {
        Timber.d("onClickUnholdCall")
        // Acts only when exactly one call exists, as counted after the last delayed update.
        if (callCount.get() == 1) {
            // A toggle: with no held calls every call is put on hold, otherwise every call is
            // resumed.
            val shouldHold = (heldCallCount.get() == 0)
            Timber.d("onClickUnholdCall should hold = $shouldHold")
            // Applies the hold change to every call in one snapshot of the current calls.
            getCurrentCallsUseCase.fetchCalls().flatMapCompletable { calls ->
                Observable.fromIterable(calls)
                    .flatMapCompletable({
                        // delayErrors is true, so each call's request is attempted even if an
                        // earlier one fails. The first error is reported only after all of them
                        // finish.
                        holdCallUseCase.holdCall(it.callId, shouldHold)
                    }, true)

            }.subscribe({
                Timber.d("unhold was successful")
            }, {
                Timber.e(it, "unhold was failed: ${it.describeThrowable()}")
            })
                .addTo(compositeDisposable)
        }
    }



    /**
     * Marks audio permission as granted for collectors of permissionState. Nothing here resets it
     * to false.
     */
    fun onPermissionGranted() {
        permissionGrantedFlow.value = true
    }

    /**
     * Accepts the incoming call at once if RECORD_AUDIO is granted. Otherwise it hands the accept
     * action to the UI, which must request permission and run the action itself.
     */
    fun checkAudioPermission(context: Context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionRequests.onNext {
                IncomingCallController.acceptIncomingCall(context)
            }
        } else {
            IncomingCallController.acceptIncomingCall(context)
        }
    }

    /*Onclick dialpad_with_arrow_key*/
    fun onClickDialPad(view: android.view.View) {
        Timber.d("onClickDialPad")
        isDialPadVisible.set(true)
        // dialPadState switches the ongoing-call layout between the DTMF and normal modes. The
        // logged value 1 marks the keypad being opened.
        dialPadState.value= OngoingCallMode.DTMF_CALL
        logger.logAction(
            "keypad",
            AnalyticsEvent.CALL,
            "call",
            1f
        )
    }

    /*Hide dialpad_with_arrow_key*/
    fun onClickDialPadHide(view: android.view.View) {
        Timber.d("onClickDialPadHide")
        isDialPadVisible.set(false)
        // Starting a fresh buffer makes the next keypad session begin with an empty display.
        dtmfBuffer = StringBuffer()
        dtmfText.set("")
        dialPadState.value= OngoingCallMode.NO_DTMF_CALL
        logger.logAction(
            "keypad",
            AnalyticsEvent.CALL,
            "call",
            0f
        )
    }

    /*Send dtmf*/
    fun sendDtmf(v: android.view.View, sign: String) {
        Timber.d("OnDtmfSend() $sign")
        // Sent on io and observed on main. A digit is appended to the display only after it was
        // sent successfully, so failed digits never appear.
        sendDtmfUseCase.execute(sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Dtmf sent $sign")
                dtmfBuffer.append(sign)
                dtmfText.set(dtmfBuffer.toString())
            }, { error ->
                Timber.e(error, "Couldn't send DTMF")
                Toast.makeText(v.context, "Couldn't send dtmf number", Toast.LENGTH_SHORT)
                    .show()
            })
            .addTo(compositeDisposable)

        // The local keypad tone plays whether or not the DTMF send succeeds. This subscription is
        // not added to the composite, so onCleared does not dispose it.
        playDialerSoundUseCase.execute(sign)
            .subscribe()
    }

    /*Hangup call*/
    fun onClickHangup(view: android.view.View) {
        Timber.i("onClickHangup")

        // Takes one snapshot of the calls. An empty list throws, which sends control to the toast
        // in the error handler. Otherwise the active call is hung up, or the first call when none
        // is active.
        getCurrentCallsUseCase.fetchCalls().flatMapCompletable {
            Timber.i("onHangup passed to hangup call=$it")
            if (it.isEmpty()) throw IllegalStateException("Cannot hang up not existing call!")
            val call = CurrentCall.findActiveCall(it)
            Timber.i("onHangup passed to hangup call=$call")
            hangUpCallUseCase.execute(call?.callId ?: it[0].callId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.i("Call hangup sent")
            }, {
                Timber.e(it, "Couldn't stop call")
                Toast.makeText(view.context, R.string.cannot_end_call, Toast.LENGTH_SHORT).show()
            }).addTo(compositeDisposable)
        // The interaction is logged on every tap, even when the hangup fails.
        logger.trackInteraction(
            "end_call",
            AnalyticsEvent.CALL,
            "call"
        )
    }

    /*Speaker*/
    fun onClickSpeaker(view: android.view.View) {
        // The logged value is the new speaker state: 0 when the speaker is on now and about to be
        // turned off, 1 otherwise.
        logger.logAction(
            "speaker",
            AnalyticsEvent.CALL,
            "call",
            if (isSpeakerOn.get()) 0f else 1f
        )
        // With Bluetooth connected, a two-way toggle is not enough. A dialog lets the user choose
        // the route, and its buttons call onClickBluetooth, onClickEarpiece or
        // onClickSpeakerRoute.
        if (isBluetoothConnected.get()) {
            // The cast assumes the view is hosted in a FragmentActivity.
            val activity = view.context as FragmentActivity
            CallDialogFragment.showDialog(activity)
        } else {
            trackVoiceSourceUseCase.execute()
                .firstOrError()
                .flatMapCompletable { route -> sendDtmfWithRoute(route) }
                .subscribe({
                    Timber.d("Toggle loudspeaker sent")
                }, {
                    Timber.e(it)
                }).addTo(compositeDisposable)
        }
    }

    /*TODO onclick add call*/
    fun onClickAddCall(view: android.view.View) {
        TODO("Not implemented yet!")
    }

    /*Mute call*/
    fun onClickMute(view: android.view.View) {
       // Logs the state the mute toggle is heading to, by the same rule as the speaker toggle.
       logger.logAction(
            "mute",
            AnalyticsEvent.CALL,
            "call",
            if (isMuted.get()) 0f else 1f
        )
        // Toggles rather than sets, so the result depends on the current microphone state. isMuted
        // follows through the microphone subscription in init.
        toggleMuteMicrophoneUseCase.execute()
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("mute/unmute mic sent")
            }, { error ->
                Timber.e(error, "Couldn't send mute/unmute mic")
            }).addTo(compositeDisposable)
    }

    /*On clear*/
    override fun onCleared() {
        Timber.d("onCleared()")
        super.onCleared()
        setModeNormalUseCase.execute().subscribe().addTo(compositeDisposable)
        compositeDisposable.clear()

    }

    /*Call bluethoot*/
    fun onClickBluetooth(view: android.view.View) {
        // The route is switched asynchronously. The dialog is dismissed right away, without
        // waiting for the result.
        switchCallToBluetoothUseCase.execute().subscribe({
        }, {
            Timber.e(it, "cannot switchCallToBluetoothUseCase")
        }).addTo(compositeDisposable)
        // Closes the route dialog opened by onClickSpeaker: the one that holds the tapped view.
        FragmentManager.findFragment<CallDialogFragment>(view).dismiss()
    }

    /*incall - onclick set EARPIECE */
    fun onClickEarpiece(view: android.view.View) {
        // Chosen from the route dialog. It forces the earpiece instead of toggling, then closes
        // the dialog that holds the tapped view.
        routeCallToEarPieceUseCase.execute().subscribe({
        }, {
            Timber.e(it, "cannot routeCallToEarPieceUseCase")
        }).addTo(compositeDisposable)
        FragmentManager.findFragment<CallDialogFragment>(view).dismiss()
    }

    /*incall - onclick set SPEAKER */
    fun onClickSpeakerRoute(view: android.view.View) {
        // Chosen from the route dialog. It forces the loudspeaker, and isSpeakerOn updates later
        // from the route stream, not here.
        routeCallToSpeakerUseCase.execute().subscribe({
        }, {
            Timber.e(it, "cannot routeCallToSpeakerUseCase")
        }).addTo(compositeDisposable)
        FragmentManager.findFragment<CallDialogFragment>(view).dismiss()

    }


}
