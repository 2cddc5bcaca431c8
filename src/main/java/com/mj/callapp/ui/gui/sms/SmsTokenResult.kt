package com.mj.callapp.ui.gui.sms

/** Result of obtaining a token: the token on success, the error on failure. */
sealed class SmsTokenResult {
    /**
     * Carries the token produced on success.
     */
    data class Success(val token: String) : SmsTokenResult()
    /**
     * Keeps the exception instead of rethrowing it, so callers can branch on the result.
     */
    data class Failure(val error: Exception) : SmsTokenResult()
}
