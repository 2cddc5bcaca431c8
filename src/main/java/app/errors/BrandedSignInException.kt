package app.errors

/** Sign-in refused for this brand; the message names the brand. */
class BrandedSignInException(message: String? = null) : Exception(message)
