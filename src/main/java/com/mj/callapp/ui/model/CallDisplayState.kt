/*
 * Maps the domain CallState onto a smaller set of display states, each carrying a string resource
 * id for its label. fromCallState logs the incoming state and then collapses several states:
 * INCOMING shows as CALLING, and every failure or access-denied outcome shows as DISCONNECTED.
 */
package com.mj.callapp.ui.model

import androidx.annotation.StringRes
import com.mj.callapp.AppResources
import app.model.CallState
import timber.log.Timber

enum class CallDisplayState(@StringRes val displayName: Int) {
    CALLING(AppResources.string.call_state_calling),
    RINGING(AppResources.string.call_state_ringing),
    CONNECTING(AppResources.string.call_state_connecting),
    ON_HOLD(AppResources.string.call_state_on_hold),
    CONFIRMED(AppResources.string.call_state_confirmed),
    DISCONNECTED(AppResources.string.call_state_disconnected),
    /**
     * AUDIO_COMING reuses the ringing label, so it shows the same text as RINGING but stays a
     * separate value that callers can tell apart.
     */
    AUDIO_COMING(AppResources.string.call_state_ringing),
    UNKNOWN(AppResources.string.call_state_unknown);

    companion object {
        fun fromCallState(s: CallState): CallDisplayState {
            Timber.d("fromCurrentCallState callState=${s.name}")
            // The `when` has no else branch, so a new CallState value will not compile
            // until it is mapped here.
            return when (s) {
                CallState.INCOMING -> CALLING
                CallState.CALLING -> CALLING
                CallState.RINGING -> RINGING
                CallState.CONNECTING -> CONNECTING
                CallState.CONFIRMED -> CONFIRMED
                CallState.DISCONNECTED -> DISCONNECTED
                CallState.AUDIO_COMING -> AUDIO_COMING
                // Each call failure, whatever its code, and ACCESS_DENIED all end in the same
                // DISCONNECTED display state.
                CallState.CALL_FAILED -> DISCONNECTED
                CallState.ACCESS_DENIED -> DISCONNECTED
                CallState.ON_HOLD -> ON_HOLD
                CallState.UNKNOWN -> UNKNOWN
                CallState.CALL_FAILED_404 -> DISCONNECTED
                CallState.CALL_FAILED_403 -> DISCONNECTED
                CallState.CALL_FAILED_408 -> DISCONNECTED
            }
        }
    }
}
