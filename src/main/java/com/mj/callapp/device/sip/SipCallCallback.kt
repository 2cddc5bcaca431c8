package com.mj.callapp.device.sip

import org.pjsip.pjsua2.OnCallTsxStateParam

/**
 * Events of the pjsua2 account, calls and buddies, passed on to the bound client (SipStateListener
 * implements it).
 */
interface SipCallCallback {
    /** An incoming call arrived during a cellular call and was hung up. */
    fun onCallConnected(call: SipCall, shakenResult: String, callerId: String)

    /** A buddy's state changed. */
    fun onError(buddy: BuddyWrapper)

    fun onCallHeld(call: SipCall, z: Boolean)

    /** The call failed with the status code i1. */
    fun onCallEvent(i1: Int, call: SipCall, rtpcReport: String, codecReport: String, releaseCode: String)

    /** Registration result: status code, the response message and the expiration. */
    fun onTimeout(i1: Int, reason: String, l1: Long)

    /** An incoming call; b1 tells whether the caller is anonymous. */
    fun onCallMedia(call: SipCall, b1: Boolean?, s: String, s1: String)

    /** The call's media changed. */
    fun onCallEnded(call: SipCall)

    fun onTransactionState(prm: OnCallTsxStateParam, callId: String)

    /** Delivery status of a sent message: number, success, body, unauthorized. */
    fun onRegistrationState(s: String, z: Boolean, s1: String, b1: Boolean?)

    /** An incoming message: number, body and its time. */
    fun onIncomingCall(phoneNumber: String, body: String, l1: Long)

    /** A NOTIFY (message waiting) event. */
    fun onMessage(message: String?)

    fun onCallUpdate(call: SipCall, rtpcReport: String, codecReport: String, releaseCode: String)
}
