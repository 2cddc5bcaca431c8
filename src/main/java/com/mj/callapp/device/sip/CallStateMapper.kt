package com.mj.callapp.device.sip

import app.model.CallState
import org.pjsip.pjsua2.pjsip_inv_state

/**
 * Maps a pjsua2 invite session state to the app's call state.
 */
class CallStateMapper {
    fun toCallState(state: Int): CallState = when (state) {
        pjsip_inv_state.PJSIP_INV_STATE_CALLING -> CallState.CALLING
        pjsip_inv_state.PJSIP_INV_STATE_INCOMING, pjsip_inv_state.PJSIP_INV_STATE_EARLY -> CallState.RINGING
        pjsip_inv_state.PJSIP_INV_STATE_CONNECTING -> CallState.CONNECTING
        pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED -> CallState.CONFIRMED
        pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> CallState.DISCONNECTED
        else -> CallState.UNKNOWN
    }
}
