package com.mj.callapp.device.sip

import android.app.Application
import android.content.Context
import app.api.RingtoneSettingsRepository
import app.api.SyncSettings
import app.api.ValueStore
import app.call.state.CallState
import app.service2.CallControls
import org.pjsip.pjsua2.Endpoint

/**
 * What the call states and SIP calls see of the SIP service (SipService implements it).
 */
interface SipServiceHost {
    val endpoint: Endpoint
    val context: Context
    /** The registrar host, used as the host part of call and message URIs. */
    val accountId: String
    val messageIdStore: ValueStore
    /** The pjsua2 account; throws while none exists. */
    val account: SipAccount
    val application2: Application
    val rebootFlags: SyncSettings
    val callListener: SipCallCallback?
    /** The calls in progress. */
    val callStore: CallStore
    /** Ringing and in-call sounds. */
    val soundManager: CallControls
    val ringtonePrefs: RingtoneSettingsRepository

    /** Stops the ringtone. */
    fun stopRingtone()

    /** Toggles the microphone mute of every call. */
    fun toggleMute()

    /** Restarts the ringtone for a waiting call. */
    fun restartRingtone()

    /** Applies the current microphone mute to every call again. */
    fun reapplyMute()

    /** Unmutes the microphone if it is muted. */
    fun unmute()

    fun setCallStore(v: CallStore)

    /** Reports the call as cancelled (DISCONNECTED) and releases it from the call state. */
    fun notifyAboutCanceledCall(callId: String, rtpcReport: String, codecReport: String, releaseCode: String)

    /** Moves to another call state. */
    fun setCallState(state: CallState)
}

// Getter-style accessors, as the SIP call code reads the host.
fun SipServiceHost.getAccount(): SipAccount = account
fun SipServiceHost.getCallListener(): SipCallCallback? = callListener
fun SipServiceHost.getEndpoint(): Endpoint = endpoint
