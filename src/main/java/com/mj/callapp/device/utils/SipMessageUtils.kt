/*
 * Small helpers that read the sender of a SIP instant message and pair two values, plus an empty
 * no-op function.
 */
package com.mj.callapp.device.utils

import org.pjsip.pjsua2.OnInstantMessageParam

/**
 * Returns source URI of received message
 */
fun getSenderUri(prm: OnInstantMessageParam): String {
    return prm.fromUri
}

fun booleanPair(first: Boolean, second: Boolean?): Pair<Boolean, Boolean?> {
    return first to second
}

fun doNothing() {}
