/*
 * When the SIP layer reports an incoming call for which a carrier call already exists, this
 * listener saves it to recent calls as a missed, unseen incoming entry. Only after the save
 * succeeds does it send a local broadcast with the call id, number, shaken result and caller id.
 * The save subscription is added to the service's shared disposables, so its lifetime follows the
 * service. A failed save is only logged, and then no broadcast is sent.
 */
package com.mj.callapp.device.sip

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mj.callapp.device.utils.addTo
import app.model.CallLogEntry
import timber.log.Timber

class CarrierCallExistsListener(
    private val sipService: SipServiceWrapperImplementation
) : CarrierCallExistsNotifier.CarrierCallExistsStub() {

    override fun onCarrierCallExists(
        callId: String,
        phoneNumber: String,
        shakenResult: String,
        callerId: String
    ) {
        Timber.d("NotifyMJCallOnCarrierCallExistsInterface.onIncomingCall ")
        val callLogEntry: CallLogEntry = CallLogEntry()
        callLogEntry.phoneNumber = phoneNumber
        callLogEntry.callType = CallLogEntry.CallType.INCOMING
        callLogEntry.missed = true
        callLogEntry.wasSeen = false
        callLogEntry.callId = callId
        callLogEntry.shakenResult = shakenResult
        // The broadcast goes out from the success callback alone, so any receiver that reads
        // recent calls will already find this entry stored.
        sipService.saveRecentCallUseCase.execute(callLogEntry)
            .subscribe({ // on success
                sendMissedCallBroadcast(
                    callId,
                    phoneNumber,
                    shakenResult,
                    callerId,
                    sipService
                )
            }, ::logError)
            .addTo(sipService.disposables)
    }

    private fun logError(x: Throwable) {
        Timber.e(x)
    }

    private fun sendMissedCallBroadcast(
        callId: String,
        phoneNumber: String,
        shakenResult: String,
        callerId: String,
        sipService: SipServiceWrapperImplementation
    ) {
        Timber.d("Saved call as missed since carrier call already exists")
        val intent = Intent()
        intent.action = "com.mj.callapp.background.receivers_MISS_CALL"
        intent.putExtra("incoming.call.id", callId)
        intent.putExtra("incoming.call.number", phoneNumber)
        intent.putExtra("incoming.call.shaken.result", shakenResult)
        intent.putExtra("incoming.call.caller_name", callerId)
        // LocalBroadcastManager delivers only to receivers registered with it in this process. The
        // extra keys match the answered-call broadcast; only the action differs.
        LocalBroadcastManager.getInstance(sipService.context).sendBroadcast(intent)
    }
}
