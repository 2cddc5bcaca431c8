package app.errors

/** Provisioning is not available for the account right now. */
class ProvisionUnavailableException(message: String? = null) : Exception(message)
