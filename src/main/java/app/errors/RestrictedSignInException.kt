package app.errors

/** Sign-in refused as restricted. */
class RestrictedSignInException(message: String? = null) : Exception(message)
