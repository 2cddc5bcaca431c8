/*
 * Forwards each microphone-mute state change from the SIP service unchanged to the wrapper's
 * service status subject.
 */
package com.mj.callapp.device.sip

import android.annotation.SuppressLint

@SuppressLint("CheckResult")
class RegistrationStateListener(private val wrapper: SipServiceWrapperImplementation) : MuteMicrophoneStateListener.Stub() {

    override fun onMuteMicrophoneStateChanged(isEnabled: Boolean) {
        wrapper.serviceStatusSubject.onNext(isEnabled)
    }
}
