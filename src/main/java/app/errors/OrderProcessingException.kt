package app.errors

/** The order is still being processed by the server. */
class OrderProcessingException(message: String? = null) : Exception(message)
