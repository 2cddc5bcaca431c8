/*
 * Holds the server's reply fields and exposes three of them under other names: isSuccess reads
 * verificationEnabled, code reads responseType and waitInterval reads the retry wait. Each pair
 * therefore always agrees.
 */
package app.model

/**
 * The server's answer to a request for an email verification code. Times are in seconds.
 */
class EmailVerificationCode {
    var validityInSeconds: Int = 0
    var waitBeforeRetryInSeconds: Int = 0
    var maxRetriesPerEmail: Int = 0
    var maxEmails: Int = 0
    var responseType: Int = 0
    /**
     * Starts true while every number starts at 0, so a fresh instance reports success with code 0.
     */
    var verificationEnabled: Boolean = true

    val isSuccess: Boolean
        get() = verificationEnabled

    val code: Int
        get() = responseType

    val waitInterval: Int
        get() = waitBeforeRetryInSeconds

    override fun toString(): String =
        "EmailVerificationCode(validityInSeconds=$validityInSeconds, waitBeforeRetryInSeconds=$waitBeforeRetryInSeconds, " +
            "maxRetriesPerEmail=$maxRetriesPerEmail, maxEmails=$maxEmails, responseType=$responseType, " +
            "verificationEnabled=$verificationEnabled)"
}
