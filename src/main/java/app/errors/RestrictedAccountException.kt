package app.errors

/** Sign-in refused because the account is restricted. */
class RestrictedAccountException(message: String? = null) : Exception(message)
