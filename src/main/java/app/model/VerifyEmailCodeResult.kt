package app.model

/**
 * Whether an email verification code was accepted, and the server's response type.
 */
class VerifyEmailCodeResult {
    var verified: Boolean = false
    var responseType: Int = 0

    val isSuccess: Boolean
        get() = verified

    val code: Int
        get() = responseType

    override fun toString(): String = "VerifyEmailCodeResult(verified=$verified, responseType=$responseType)"
}
