/*
 * Receives hold-state callbacks from the SIP service and writes them to the stored current call. A
 * true flag becomes ON_HOLD and a false flag becomes CONFIRMED. The update's subscription is kept
 * in this listener's disposables, and a failure is only logged.
 */
package com.mj.callapp.device.sip

import com.mj.callapp.device.utils.addTo
import io.reactivex.disposables.CompositeDisposable
import app.model.CallState
import app.model.CurrentCall
import timber.log.Timber

class CallHoldListener(val wrapper: SipServiceWrapperImplementation) : CallOnHoldStateInterface.CallOnHoldStateStub() {

    val disposables = CompositeDisposable()

    override fun setOnHold(callId: String, onHold: Boolean) {
        Timber.d("XX onCallOnHoldState callId=$callId; callState: $onHold")
        val callState = if (onHold) CallState.ON_HOLD else CallState.CONFIRMED
        wrapper.updateCurrentCallUseCase.updateState(callId, callState)
            .subscribe({
                Timber.i("Call $callId: changed hold status to $callState")
            }) { error: Throwable ->
                Timber.e(error, "XX onCallOnHoldState ${error::class.java.simpleName} ${error.message}")
            }
            .addTo(disposables)
    }
}
