package com.mj.callapp.device.sip

/**
 * The cause of the error a call state throws for a request it can't serve; such errors are not
 * retried with a new SIP registration.
 */
class SipAuthException : Exception()
