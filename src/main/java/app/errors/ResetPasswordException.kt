package app.errors

/** A password reset request failed. */
class ResetPasswordException(message: String?) : Exception(message)
