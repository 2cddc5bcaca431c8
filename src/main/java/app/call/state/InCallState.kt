/*
 * InCallState is the call state used while at least one call is active. Building it stops the
 * ringtone and subscribes to a ScreenLocker, only logging the result. Actions go through the
 * host's callStore: swapCalls flips hold on every tracked call, DTMF goes to all calls, and a
 * hangup targets one id. When a disconnect leaves the store empty, the audio mode is reset and the
 * host moves to an IdleCallState from Koin. A new incoming call moves the host to
 * IncomingCallState while fewer than two calls are tracked; accepting or creating calls throws.
 */
package app.call.state

import android.content.Context.AUDIO_SERVICE
import android.media.AudioManager
import com.mj.callapp.device.sip.SipAuthException
import com.google.gson.annotations.Expose
import com.mj.callapp.device.sip.SipCall
import com.mj.callapp.device.sip.SipServiceHost
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import screenlock.ScreenLocker
import timber.log.Timber

class InCallState(@Expose
                  override val context: SipServiceHost) : CallState {
    init {
        Timber.d("ABCallState InCallState")
        // Entering this state ends the ringing phase, so the ringtone is stopped before screen
        // locking starts.
        context.stopRingtone()
        // The value returned by subscribe is not kept, so nothing in this class disposes the
        // screen-locker subscription.
        ScreenLocker(context.application2)
            .enable()
            .subscribe(
                {
                    enableProximityLocker()
                },
                {
                    proximityLockerError(it)
                }
            )
    }

    private fun enableProximityLocker() {
        Timber.d("Proximity locker enabled")
    }

    private fun proximityLockerError(e: Throwable) {
        Timber.e(e, "Proximity locker error")
    }


    /**
     * This state refuses acceptCallAndHangUpOther, acceptCallAndHoldOther, acceptCall and createCall by throwing
     * IllegalStateException.
     */
    override fun acceptCallAndHangUpOther(callId: String) {
        throw IllegalStateException("In call", SipAuthException())
    }


    override fun acceptCallAndHoldOther(callId: String) {
        throw IllegalStateException("In call", SipAuthException())
    }

    override fun swapCalls() {
        Timber.d("swapCalls() " + context.callStore.calls)
        // Each call flips its hold state: an active call is held and a held call is resumed with
        // reinviteCall(true), so with one held and one active call the two trade places.
        // Exceptions are caught per call, so one failing call does not stop the loop.
        context.callStore.calls.forEach { (_, call) ->
            if (!call?.getHold()!!) {
                //on hold
                try {
                    call?.holdCall()
                } catch (e: Exception) {
                    Timber.d("swapCalls() hold " + e.javaClass.simpleName + " " + e.message)
                }
            } else {
                try {
                    call?.reinviteCall(true)
                } catch (e: Exception) {
                    Timber.d("swapCalls() reinviteCall " + e.javaClass.simpleName + " " + e.message)
                }
            }
        }
    }

    override fun acceptCall(callId: String) {
        throw IllegalStateException("In call", SipAuthException())
    }


    override fun ringing() {
        Timber.d("ringing(): Should not reach this point!")
    }


    override fun confirmed(callId: String) {
        Timber.d("confirmed(): Should not reach this point!")
    }

    override fun disconnected(callId: String) {
        Timber.d("3WAYDISCONECTED disconnected() callId: " + callId + " pending=" + context.callStore.calls + " pending size " + context.callStore.count)
        // Removal comes before the emptiness check: with two calls, the first disconnect leaves
        // one and the state stays InCallState, while the second empties the store and leaves this
        // state.
        context.callStore.removeCall(callId)
        Timber.d("3WAYDISCONECTED disconnected() calls: " + context.callStore.calls + " pending size " + context.callStore.count)
        if (context.callStore.isEmpty()) {
            (context.context.getSystemService(AUDIO_SERVICE) as AudioManager).mode = AudioManager.MODE_NORMAL
            // IdleCallState is resolved through Koin with the host as parameter rather than being
            // constructed here.
            context.setCallState(get<IdleCallState> { parametersOf(this@InCallState.context) })
        }
    }

    override fun takeIncomingCall(call: SipCall): Boolean {
        // With one tracked call a second is accepted into the store, bringing the count to two;
        // with two tracked, a third is rejected as busy.
        Timber.d("3WAYINCOMING take incoming call  before check pending size " + context.callStore.count)
        // The IncomingCallState is passed to setCallState before the call is added. When canAddCall
        // is false, the call is rejected as busy and false is returned.
        if (context.callStore.hasFewerThanTwo()) {
            Timber.d("3WAYINCOMING notifyAboutNewCall less than two calls")
            context.setCallState(IncomingCallState(this.context, call.callId))
            context.callStore.putCall(call.callId, call)
            Timber.d("3WAYINCOMING after adding pending size " + context.callStore.count)
            return true
        }
        Timber.d("3WAYINCOMING reject busy")
        // Returning false tells the caller the call was not taken.
        call.rejectBusy()
        return false
    }

    override fun onAudioStateChanged() {
    }

    override fun toggleMute() {
        context.toggleMute()
    }

    override fun sendDtmf(dtmf: String) {
        // The same digits go to every tracked call, held ones included.
        context.callStore.calls.forEach { (_, call) ->
            call?.dialDtmf(dtmf)
        }
    }

    override fun createCall(number: String) : SipCall {
        throw IllegalStateException("In call", SipAuthException())
    }

    override fun hangUpCall(callId: String) {
        Timber.d("hangupCall callId=$callId;")
        // An unknown id yields null, so nothing happens; the call is removed from the store only
        // later, in disconnected.
        context.callStore.getCall(callId)?.hangupCall()
    }


    override fun notifyKeyEvent(event: Int) {
        Timber.d("notifyKeyEvent InCallState: Should not reach this point! ")
    }
}
