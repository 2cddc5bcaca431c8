/*
 * When an incoming call is answered, this listener adds a CurrentCall in INCOMING state to the
 * current calls and sends a local broadcast with the call's details. The add runs asynchronously
 * and its result is only logged. The broadcast is sent straight after subscribing, not from the
 * success callback, so a receiver can run before the call is in the current-call store and even
 * when the add fails.
 */
package com.mj.callapp.device.sip

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mj.callapp.device.utils.addTo
import io.reactivex.disposables.CompositeDisposable
import app.model.CallState
import app.model.CurrentCall
import timber.log.Timber

class IncomingCallAnsweredListener(
    private val sipService: SipServiceWrapperImplementation
) : IncomingCallAnsweredInterface.Stub() {

    /**
     * Holds this listener's own add subscriptions rather than the service's shared set, so
     * disposing the service's set does not cancel them.
     */
    val disposables = CompositeDisposable()

    override fun onIncomingCallAnswered(
        callId: String,
        phoneNumber: String,
        shakenResult: String,
        callerId: String
    ) {
        Timber.d("Incoming call answered interface: $callId, phoneNumber: $phoneNumber, shaken: $shakenResult, callerId: $callerId")
        val currentCall = CurrentCall(
            callId = callId,
            state = CallState.INCOMING,
            phoneNumber = phoneNumber,
            shakenResult = shakenResult,
            callerId = callerId
        )
        // An add error does not stop the broadcast below; it is only logged through
        // logCallAddError.
        sipService.addCurrentCallUseCase.add(currentCall)
            .subscribe({
                logCallAdded(callId, callerId)
            }, { throwable ->
                logCallAddError(callId, throwable)
            })
            .addTo(disposables)

        Timber.d("New call from $phoneNumber: $phoneNumber")
        val intent = Intent()
        intent.action = "com.mj.callapp.background.receivers_INC_CALL"
        intent.putExtra("incoming.call.id", callId)
        intent.putExtra("incoming.call.number", phoneNumber)
        intent.putExtra("incoming.call.shaken.result", shakenResult)
        intent.putExtra("incoming.call.caller_name", callerId)
        // The extra keys are the same as in the missed-call broadcast, so a receiver tells the two
        // apart only by the action string.
        LocalBroadcastManager.getInstance(sipService.context).sendBroadcast(intent)
    }

    private fun logCallAddError(uniqueId: String, throwable: Throwable) {
        Timber.e(
            throwable,
            "Error adding call $uniqueId to current calls: ${throwable::class.java.simpleName} ${throwable.message}"
        )
    }

    private fun logCallAdded(uniqueId: String, callerId: String) {
        Timber.d("Added new call $uniqueId from $callerId to current calls")
    }
}
