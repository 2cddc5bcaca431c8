/*
 * IncomingCallState holds the host while an incoming call rings, possibly next to calls already in
 * callStore. Building it restarts the ringtone, and the accept variants, hangUpCall and the
 * ringing call's disconnect stop it. Accept and hangup actions record the id they acted on in
 * callId, and the Gson annotations mark which fields are exposed for serialization. A confirmed
 * event moves the host to InCallState. When the ringing call disconnects, the host moves to
 * IdleCallState or InCallState depending on whether calls remain; a further incoming call is
 * rejected as busy, and mute, swap, DTMF and createCall throw.
 */
package app.call.state

import com.mj.callapp.device.sip.SipAuthException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mj.callapp.device.sip.SipCall
import com.mj.callapp.device.sip.SipServiceHost
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class IncomingCallState(@Expose
                        override val context: SipServiceHost,
                        @Expose @SerializedName("incomingCallId") private val incomingCallId: String) : CallState {

    /**
     * Stays empty until acceptCallAndHangUpOther, acceptCallAndHoldOther, acceptCall or hangUpCall stores the id it acted on.
     * incomingCallId never changes.
     */
    @Expose @SerializedName("callId") var callId: String = ""

    init {
        Timber.d("ABCallState IncomingCallState")
        context.restartRingtone()
    }

    /**
     * A call counts as current if callStore tracks it or if it is the ringing call, even before
     * putCall has stored it.
     */
    private fun isCurrentCall(callId: String): Boolean {
        return context.callStore.containsCall(callId) || callId == incomingCallId
    }

    override fun ringing() {
        throw IllegalStateException("Incoming", SipAuthException())
    }


    override fun confirmed(callId: String) {
        Timber.d("confirmed callId=$callId;")
        // The callId argument is not checked, so any confirmed event switches the host to
        // InCallState.
        context.setCallState(InCallState(context))
    }

    override fun disconnected(callId: String) {
        Timber.d("disconnected() callId=$callId;")
        Timber.d("disconnected() calls: \n")
        // Only the disconnect of incomingCallId leads to a new state: IdleCallState if
        // hasPendingCalls, otherwise InCallState. Another tracked call is removed and the ringtone
        // restarted. Unknown ids are ignored.
        if (callId == incomingCallId) {
            Timber.d("disconnected() call fo this state")
            // For example, a store holding one active call plus the ringing call keeps one after
            // removal and goes to InCallState, while a store holding only the ringing call empties
            // and goes to IdleCallState.
            context.callStore.removeCall(callId)
            context.stopRingtone()
            if(context.callStore.isEmpty()) {
                context.setCallState(get<IdleCallState> { parametersOf(this@IncomingCallState.context) })
            } else {
                context.setCallState(InCallState(context))
            }

        } else {
            Timber.d("disconnected() second call")
            // Only tracked ids are removed, and the ringtone restarts because incomingCallId is
            // still ringing.
            if (context.callStore.containsCall(callId)) {
                context.callStore.removeCall(callId)
                context.restartRingtone()
            }
        }
    }

    override fun takeIncomingCall(call: SipCall): Boolean {
        Timber.d("XX takeIncomingCall callId=$callId; incomingCallId=$incomingCallId")
        // Only one ringing call is handled per state, so any further incoming call is refused
        // immediately.
        call.rejectBusy()
        return false
    }

    override fun onAudioStateChanged() {
        Timber.d("onAudioStateChanged(): Should not reach this point!")
    }

    override fun toggleMute() {
        throw IllegalStateException("Incoming", SipAuthException())
    }

    override fun acceptCallAndHangUpOther(callId: String) {
        Timber.d("CW3 acceptCallAndHangUpOther callId=$callId;")
        this.callId = callId
        // filterKeys builds a new map, so the loop runs over that snapshot rather than the live
        // store. For example, with A active and B ringing, acceptCallAndHangUpOther(B) hangs up A
        // and then accepts B.
        context.callStore.calls.filterKeys { it != callId }.forEach { (_, call) ->
            call!!.hangupCall()
        }
        // The !! requires callId to be in callStore; the switch to InCallState waits for the
        // confirmed callback.
        context.callStore.getCall(callId)!!.acceptCall()
        context.stopRingtone()
    }

    override fun acceptCallAndHoldOther(callId: String) {
        this.callId = callId
        // Same as acceptCallAndHangUpOther, except the other calls are held instead of hung up.
        context.callStore.calls.filterKeys { it != callId }.forEach { (_, call) ->
            call!!.holdCall()
        }
        // As in acceptCall, the target must be in callStore or the !! throws.
        context.callStore.getCall(callId)!!.acceptCall()
        context.stopRingtone()
    }

    override fun swapCalls() {
        throw IllegalStateException("Incoming", SipAuthException())
    }

    override fun acceptCall(callId: String) {
        Timber.d("acceptCall callId=$callId")
        this.callId = callId
        // Accepting does not change the state here; the later confirmed callback performs the
        // switch.
        context.callStore.getCall(callId)!!.acceptCall()
        context.stopRingtone()
    }

    override fun createCall(number: String) : SipCall {
        throw IllegalStateException("Incoming call", SipAuthException())
    }

    override fun sendDtmf(dtmf: String) {
        throw IllegalStateException("Incoming", SipAuthException())
    }

    override fun hangUpCall(callId: String) {
        Timber.d("hangUpCall callId=$callId;")
        this.callId = callId
        // The call is only hung up here; its removal from the store and the state change happen in
        // disconnected.
        context.callStore.getCall(callId)!!.hangupCall()
        context.stopRingtone()
    }

    override fun notifyKeyEvent(event: Int) {
        // Only events 0, 1 and 2 call stopRingtone. Other events are ignored.
        if (event == 0 || event == 1 || event == 2) {
            Timber.d("notifyKeyEvent in IncomingCallstate")
            context.stopRingtone()
        }
    }

}
