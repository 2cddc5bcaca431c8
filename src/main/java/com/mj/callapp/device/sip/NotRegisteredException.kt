package com.mj.callapp.device.sip

/**
 * A SIP request was made while the account is not registered.
 */
class NotRegisteredException(message: String) : Exception(message)
