package app.errors

/** Sign-in refused as restricted (error form). */
class RestrictedSignInError(message: String? = null) : Exception(message)
