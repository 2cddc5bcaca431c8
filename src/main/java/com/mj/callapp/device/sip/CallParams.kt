/*
 * Helpers for pjsua2 calls: building a CallOpParam whose status code defaults to 200, and reading
 * call info, which is logged and returned as null when reading it throws.
 */
package com.mj.callapp.device.sip

import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallOpParam
import timber.log.Timber

fun createCallOpParam(canHangup: Boolean? = null): CallOpParam {
    val prm = if (canHangup != null) {
        CallOpParam(canHangup)
    } else {
        CallOpParam()
    }
    prm.statusCode = 200
    return prm
}

fun SipCall.getCallInfoOrNull(): CallInfo? {
    return try {
        info
    } catch (e: Exception) {
        Timber.e(e, "No CallInfo in SipCall(${callId}, active=${isActive})")
        null
    }
}
