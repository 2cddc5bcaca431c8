package com.mj.callapp.device.sip

/**
 * The SIP REGISTER could not be sent.
 */
class SipRegistrationException(message: String) : Exception(message)
