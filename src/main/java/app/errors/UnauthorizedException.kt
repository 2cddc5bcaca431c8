package app.errors

/** The account may not use the service (no usable subscription). */
class UnauthorizedException(message: String) : Exception(message)
