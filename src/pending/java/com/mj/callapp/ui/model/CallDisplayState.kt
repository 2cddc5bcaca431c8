package com.mj.callapp.ui.model

import androidx.annotation.StringRes
import com.mj.callapp.AppResources
import app.model.CurrentCall
import timber.log.Timber

enum class CallDisplayState(@StringRes val displayName: Int) {
    CALLING(AppResources.string.call_state_calling),
    RINGING(AppResources.string.call_state_ringing),
    CONNECTING(AppResources.string.call_state_connecting),
    ON_HOLD(AppResources.string.call_state_on_hold),
    CONFIRMED(AppResources.string.call_state_confirmed),
    DISCONNECTED(AppResources.string.call_state_disconnected),
    /**
     * Shares the ringing text with RINGING.
     */
    AUDIO_COMING(AppResources.string.call_state_ringing),
    UNKNOWN(AppResources.string.call_state_unknown);

    companion object {
        fun fromCallState(s: CurrentCall.CallState): CallDisplayState {
            Timber.d("fromCurrentCallState callState=${s.name}")
            // The `when` has no else branch, so a new CurrentCall.CallState value will not compile
            // until it is mapped here.
            return when (s) {
                // An incoming call is shown with the same state as an outgoing one.
                CurrentCall.CallState.INCOMING -> CALLING
                CurrentCall.CallState.CALLING -> CALLING
                CurrentCall.CallState.RINGING -> RINGING
                CurrentCall.CallState.CONNECTING -> CONNECTING
                CurrentCall.CallState.CONFIRMED -> CONFIRMED
                CurrentCall.CallState.DISCONNECTED -> DISCONNECTED
                CurrentCall.CallState.AUDIO_COMING -> AUDIO_COMING
                // Every failure code and access denial collapse into DISCONNECTED, so callers
                // cannot tell them apart from a normal hang-up.
                CurrentCall.CallState.CALL_FAILED -> DISCONNECTED
                CurrentCall.CallState.ACCESS_DENIED -> DISCONNECTED
                CurrentCall.CallState.ON_HOLD -> ON_HOLD
                CurrentCall.CallState.UNKNOWN -> UNKNOWN
                CurrentCall.CallState.CALL_FAILED_404 -> DISCONNECTED
                CurrentCall.CallState.CALL_FAILED_403 -> DISCONNECTED
                CurrentCall.CallState.CALL_FAILED_408 -> DISCONNECTED
            }
        }
    }
}
