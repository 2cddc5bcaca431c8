/*
 * Implementations of this interface each handle one phase of a call. They react to SIP events and
 * user actions, and move to another phase by passing a new state to the host's setCallState.
 * rollbackFailedCall is shared by all states: it removes a call and returns to idle once none
 * remain.
 */
package app.call.state

import android.content.Context
import android.media.AudioManager
import com.mj.callapp.device.sip.SipCall
import com.mj.callapp.device.sip.SipServiceHost
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber

interface CallState : KoinComponent {
    val context : SipServiceHost
    fun ringing()
    fun confirmed(callId : String)

    fun rollbackFailedCall(callId: String) {
        Timber.d("rollbackFailedCall(" + callId + ")")
        context.callStore.removeCall(callId)
        // Audio mode is reset and idle is entered only after the last call is gone, so a failure
        // on one of two calls leaves the other call's state alone.
        if (context.callStore.isEmpty()) {
            val amSys = context.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // 0 is AudioManager.MODE_NORMAL.
            amSys.mode = 0 // normal
            Timber.d("setService to IdleCallState")
            context.setCallState(get<IdleCallState> { parametersOf(context) })
        }
    }
    fun disconnected(callId:String)
    fun takeIncomingCall(sipCall: SipCall) : Boolean
    fun onAudioStateChanged()
    fun toggleMute()
    fun acceptCallAndHangUpOther(callId: String)
    fun acceptCallAndHoldOther(callId: String)
    fun swapCalls()
    fun acceptCall(callId: String)
    fun hangUpCall(callId: String)
    fun createCall(number: String) : SipCall
    fun sendDtmf(dtmf: String)
    fun notifyKeyEvent(keyCode:Int)
}
