/*
 * Handles the phase with no active call. Its only work is starting calls. An incoming SipCall is
 * stored and marked ringing under IncomingCallState. An outgoing number is turned into a SIP URI
 * and dialed under CallingCallState. Call-progress callbacks such as ringing, confirmed and
 * disconnected only log a should-not-reach message. The remaining call controls throw
 * IllegalStateException.
 */
package app.call.state

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.mj.callapp.device.sip.SipAuthException
import com.mj.callapp.device.sip.SipCall
import com.mj.callapp.device.sip.SipServiceHost
import java.util.Locale
import screenlock.ScreenLocker
import timber.log.Timber

@SuppressLint("CheckResult")
class IdleCallState(@Expose override val context: SipServiceHost, proximityLocker: ScreenLocker) : CallState {

    /**
     * Each construction unmutes the host and stops its ringtone (unmute, then stopRingtone), and disables the
     * proximity lock. Every return to idle therefore resets both.
     */
    init {
        Timber.d("MJCallState IdleCallState")
        context.unmute()
        context.stopRingtone()
        // Disabling runs through an Rx subscription that is not kept; errors are only logged, and
        // construction goes on.
        proximityLocker.disable().subscribe(::onProximityDisabled) {
            onProximityError(it)
        }
    }

    private fun onProximityDisabled() {
        Timber.d("Proximity locker disabled")
    }

    private fun onProximityError(e: Throwable) {
        Timber.e(e, "Proximity locker error")
    }

    override fun ringing() {
        Timber.d("ringing(): Should not reach this point!")
    }

    override fun confirmed(callId: String) {
        Timber.d("confirmed(): Should not reach this point!")
    }

    override fun disconnected(callId: String) {
        Timber.d("disconnected() callId=" + callId + "; Should not reach this point!")
    }

    override fun takeIncomingCall(sipCall: SipCall): Boolean {
        Timber.d("INCOMINGCALL takeIncomingCall")
        // The state switches before the call is stored. IncomingCallState receives only the call
        // id, which is the same key the call is stored under on the next line.
        context.setCallState(IncomingCallState(context, sipCall.callId))
        context.callStore.putCall(sipCall.callId, sipCall)
        // The call is looked up again from the store rather than using sipCall directly, so
        // setRinging is skipped if the store returns nothing for the id.
        context.callStore.getCall(sipCall.callId)?.setRinging(sipCall)
        // true reports that the call entered the state machine. CallingCallState, by contrast,
        // rejects the call as busy and returns false.
        return true
    }

    override fun onAudioStateChanged() {
        Timber.d("onAudioStateChanged(): Should not reach this point!")
    }

    /**
     * Only createCall and takeIncomingCall leave idle. The call-control operations below throw.
     */
    override fun toggleMute() {
        throw IllegalStateException("Idle", SipAuthException())
    }

    override fun acceptCallAndHangUpOther(callId: String) {
        throw IllegalStateException("Idle", SipAuthException())
    }

    override fun acceptCallAndHoldOther(callId: String) {
        throw IllegalStateException("Idle", SipAuthException())
    }

    override fun swapCalls() {
        throw IllegalStateException("Idle", SipAuthException())
    }

    override fun acceptCall(callId: String) {
        throw IllegalStateException("Idle", SipAuthException())
    }

    override fun createCall(number: String): SipCall {
        Timber.d("createCall(): %s", number)

        // Example: number 123 with accountId acc gives sip:123@acc. Locale.US keeps the formatting
        // the same on any device locale.
        val phoneNumber =
                String.format(Locale.US, "sip:%s@%s", number, context.accountId)

        // If makeCall throws, the state stays idle and nothing is stored, because the transition
        // and putCall both come after it.
        val sipCall = SipCall.makeCall(phoneNumber, context)


        // Switching here enables the proximity lock through CallingCallState's constructor, before
        // the call is stored.
        context.setCallState(CallingCallState(context))

        context.callStore.putCall(sipCall.callId, sipCall)
        return sipCall
    }

    override fun sendDtmf(dtmf: String) {
        throw IllegalStateException("Idle", SipAuthException())
    }

    override fun hangUpCall(callId: String) {
        throw IllegalStateException("Idle", SipAuthException())
    }

    override fun notifyKeyEvent(keyCode: Int) {
        Timber.d("notifyKeyEvent IdleCallState Should not reach this point!")
    }
}
