package app.errors

/** The server could not be reached. */
class NetworkException(cause: Throwable) : Exception(cause)
