package app.errors

/** The account is locked by the server. */
class AccountDisabledException(message: String) : Exception(message)
