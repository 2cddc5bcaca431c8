package app.errors

/** Login or password refused by the server. */
class AccessDeniedException(message: String) : Exception(message)
