package com.ralretra

import org.pjsip.pjsua2.Endpoint

/**
 * Loads the SIP stack (pjsua2) into the ":remote" process, where SipService runs. Here the stack is
 * the pjsua2 stand-in, plain Java with no native library, so loading it is loading its classes.
 */
object PJSip {
    fun initialize() {
        Class.forName(Endpoint::class.java.name, true, PJSip::class.java.classLoader)
    }
}
