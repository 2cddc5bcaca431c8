/*
 * Each incoming call is saved to recent calls as a non-missed incoming entry, and the saved entry
 * or the error is logged. Unlike the carrier-call path, this listener leaves wasSeen unset and
 * sends no broadcast. The subscription joins the service's shared disposables.
 */
package com.mj.callapp.device.sip

import com.mj.callapp.device.utils.addTo
import app.model.CallLogEntry
import timber.log.Timber

class RecentCallIncomingListener(
    private val sipService: SipServiceWrapperImplementation
) : IncomingCallListener.Stub() {

    override fun onIncomingCall(
        callId: String,
        phoneNumber: String,
        shakenResult: String,
        callerId: String
    ) {
        Timber.d("XX onIncomingCall callId=$callId; phoneNumber=$phoneNumber")
        val callLogEntry: CallLogEntry = CallLogEntry()
        callLogEntry.phoneNumber = phoneNumber
        callLogEntry.callType = CallLogEntry.CallType.INCOMING
        callLogEntry.missed = false
        callLogEntry.callId = callId
        callLogEntry.shakenResult = shakenResult
        sipService.saveRecentCallUseCase.execute(callLogEntry)
            .subscribe({ logSavedRecentCall(callLogEntry) }, ::logError)
            .addTo(sipService.disposables)
    }

    private fun logSavedRecentCall(callLogEntry: CallLogEntry) {
        Timber.d("Saved recent call $callLogEntry")
    }

    private fun logError(x: Throwable) {
        Timber.e(x)
    }
}
