/*
 * Handles the outgoing-call phase, from dialing until the call is answered or ends. Construction
 * enables the proximity screen lock. ringing plays the dialing tone, and an audio state change
 * stops it. confirmed moves to InCallState and disconnected returns to IdleCallState, and both
 * ignore call ids that the call store does not hold. A second incoming call is refused as busy,
 * and the accept, swap and createCall operations throw IllegalStateException.
 */
package app.call.state

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import com.google.gson.annotations.Expose
import com.mj.callapp.device.sip.SipAuthException
import com.mj.callapp.device.sip.SipCall
import com.mj.callapp.device.sip.SipServiceHost
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import screenlock.ScreenLocker
import timber.log.Timber

@SuppressLint("CheckResult")
class CallingCallState(@Expose override val context: SipServiceHost) : CallState {
    init {
        Timber.d("MJCallState CallingCallState ")
        // Enabling runs through an Rx subscription that is not kept; a failure only gets logged by
        // onProximityError, and the state is still built.
        ScreenLocker(context.application2).enable().subscribe(::onProximityEnabled) {
            onProximityError(it)
        }
    }

    private fun onProximityEnabled() {
        Timber.d("Proximity locker enabled")
    }

    private fun onProximityError(e: Throwable) {
         Timber.e(e, "Proximity locker error")
    }

    override fun ringing() {
        context.soundManager.startDialingTone()
    }

    override fun confirmed(callId: String) {
        Timber.d("confirmed() callId=" + callId + ";")
        // An id missing from the store, such as a call already removed, causes no transition.
        if (!context.callStore.containsCall(callId))
            return
        // Transit to in-call state
        context.setCallState(InCallState(context))
    }

    override fun disconnected(callId : String) {
        Timber.d("disconnected() callId=" + callId + ";")
        if (!context.callStore.containsCall(callId))
            return
        // The order is to reset audio, notify the sound manager, drop the call, and then switch to
        // IdleCallState, whose constructor restarts the host.
        val amSys = context.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Audio is put back to AudioManager.MODE_NORMAL before the call is dropped.
        amSys.mode = 0 // normal

        context.soundManager.stopDialingTone()

        context.callStore.removeCall(callId)
        context.setCallState(get<IdleCallState> { parametersOf(context) })
    }

    override fun takeIncomingCall(sipCall: SipCall): Boolean {
        Timber.d("XX takeIncomingCall() ${sipCall.callId}")

        // The new call is refused with a busy reply and never put in the call store. Returning
        // false tells the caller that the state did not change.
        sipCall.rejectBusy()
        // do not transit call state
        return false
    }

    override fun onAudioStateChanged() {
        Timber.d("onAudioStateChanged")
        context.soundManager.stopDialingTone()
    }

    override fun toggleMute() {
        context.toggleMute()
    }

    /**
     * The operations from here through createCall throw in this state.
     */
    override fun acceptCallAndHangUpOther(callId: String) {
        throw IllegalStateException("Calling!", SipAuthException())
    }

    override fun acceptCallAndHoldOther(callId: String) {
        throw IllegalStateException("Calling!", SipAuthException())
    }

    override fun swapCalls() {
        throw IllegalStateException("Calling!", SipAuthException())
    }

    override fun acceptCall(callId: String) {
        throw IllegalStateException("Calling!", SipAuthException())
    }

    override fun createCall(number: String): SipCall {
        throw IllegalStateException("Calling", SipAuthException())
    }

    override fun sendDtmf(dtmf: String) {
        // Tones go to every stored call, and null entries are skipped.
        context.callStore.calls.forEach { (_, call) ->
            call?.dialDtmf(dtmf)
        }
    }

    override fun hangUpCall(callId: String) {
        Timber.d("hangUpCall() callId=" + callId + ";")
        // An unknown id does nothing. Hanging up does not change state here; in this class, only
        // disconnected removes the call and returns to idle.
        context.callStore.getCall(callId)?.hangupCall()
    }

    override fun notifyKeyEvent(keyCode: Int) {
        Timber.d("notifyKeyEvent CallingCallState: Should not reach this point! ")
    }
}
