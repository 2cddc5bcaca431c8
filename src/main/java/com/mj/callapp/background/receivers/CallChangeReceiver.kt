/*
 * Listens for system phone-state broadcasts and turns the text state extra into a TelephonyManager
 * call-state constant. When the phone rings or goes off-hook, it puts the app's confirmed call on
 * hold. When the phone goes idle, it resumes that call. The held call's id is passed between
 * broadcasts through ReceiverState: holding stores it, and resuming reads it and clears it once
 * the resume succeeds. Both hold and resume run on the io scheduler, and their results are only
 * logged.
 */
package com.mj.callapp.background.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.mj.callapp.device.utils.addTo
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import calls.CallListRepository
import app.model.CallState
import app.model.CurrentCall
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import app.sip.usecase.HoldCallUseCase
import app.sip.usecase.ReinviteCallUseCase

class CallChangeReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        // Last phone state handled, shared by all receiver instances
        var currentCallState: Int = 0
    }

    val settingsRepository by inject<ReinviteCallUseCase>()
    private val callHoldUseCase by inject<HoldCallUseCase>()
    val callsRepository by inject<CallListRepository>()

    private val disposables = CompositeDisposable()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive(): intent.action: ${intent.action}")

        if (intent.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
            return
        }

        val extras = intent.extras
        // A missing extras bundle or state string becomes "", which maps to -1 below.
        val state = extras?.getString(TelephonyManager.EXTRA_STATE) ?: ""

        // For example, EXTRA_STATE_RINGING maps to CALL_STATE_RINGING, while any unrecognised
        // string maps to -1, which onPhoneStateChanged ignores.
        val mappedState = when (state) {
            TelephonyManager.EXTRA_STATE_IDLE -> TelephonyManager.CALL_STATE_IDLE
            TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
            TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
            else -> -1
        }

        onPhoneStateChanged(context, mappedState)
    }

    private fun onPhoneStateChanged(context: Context, state: Int) {
        // Unknown states return here, before the last event type and currentCallState are updated.
        if (state == -1) return

        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> onNativeIncomingCall()
            TelephonyManager.CALL_STATE_IDLE -> finishNativeCall()
            TelephonyManager.CALL_STATE_OFFHOOK -> onNativeOutgoingCall()
        }

        // The state is recorded once the handler returns; the handlers only start their async work
        // and don't wait for it to finish.
        ReceiverState.setLastEventType(state)
        currentCallState = state
    }

    private fun onNativeIncomingCall() {
        Timber.d("Native incoming call")
        putConfirmedCallOnHold()
    }

    private fun onNativeOutgoingCall() {
        Timber.d("Native outgoing call")
        putConfirmedCallOnHold()
    }

    // Holds the confirmed app call while a native call is active and remembers its id
    private fun putConfirmedCallOnHold() {
        // Set inside the stream and read in the success callback, so that callback can log and
        // store the id that was found.
        var number = ""

        callsRepository
            .fetchCalls()
            .flatMapCompletable { calls ->
                number = calls.firstOrNull { call -> call.state == CallState.CONFIRMED }
                    ?.callId ?: ""

                if (number.isNotEmpty()) {
                    return@flatMapCompletable callHoldUseCase.holdCall(number, true)
                }

                // With nothing to hold the stream still completes, so the success callback runs
                // with an empty number and stores nothing.
                return@flatMapCompletable Completable.complete()
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (number.isNotEmpty()) {
                    ReceiverState.setLastNumber(number)
                }

                Timber.d("Call $number on hold")
            }) { throwable ->
                Timber.e(throwable, "Problem with putting call on hold")
            }
    }

    // Resumes the call that was put on hold once the native call has ended
    private fun finishNativeCall() {
        Timber.d("Finished native call")

        // An empty stored id means no call was held, so going idle does nothing.
        if (ReceiverState.getLastNumber().isEmpty()) {
            return
        }

        // This is the same use case as in putConfirmedCallOnHold, but with false instead of true,
        // so it resumes the remembered call.
        callHoldUseCase.holdCall(ReceiverState.getLastNumber(), false)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("Reinvite for call ${ReceiverState.getLastNumber()} sent")
                // The id is cleared only on success; after an error it stays stored, so a later
                // idle broadcast tries again.
                ReceiverState.setLastNumber("")
            }) { throwable ->
                Timber.e(throwable, "Problem with reinviting call")
            }.addTo(disposables)
    }
}
