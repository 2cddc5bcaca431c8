/*
 * Unchecked exception that carries either a message or a wrapped cause.
 */
package app.exception

class AppException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(throwable: Throwable) : super(throwable)
}
