/*
 * Rebroadcasts an incoming SIP text message inside the app through LocalBroadcastManager. Only
 * receivers registered in this process for this action get the sender, body and timestamp under
 * these extra keys.
 */
package com.mj.callapp.device.sip

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber

class IncomingSmsForwarder(private val wrapper: SipServiceWrapperImplementation) : IncomingMessageListener.Stub() {

    override fun onIncomingMessage(
        phoneNumber: String,
        body: String,
        timestamp: Long) {
        Timber.d("New message from $phoneNumber:")
        val intent = Intent()
        intent.action = "com.mj.callapp.background.receivers_INC_SMS"
        intent.putExtra( "number", phoneNumber)
        intent.putExtra( "message", body)
        intent.putExtra( "sms.actual.time", timestamp)
        LocalBroadcastManager.getInstance(wrapper.context).sendBroadcast(intent)
    }
}
