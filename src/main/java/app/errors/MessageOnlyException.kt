/*
 * Unchecked exception that exposes a mutable message overriding the inherited one.
 */
package app.errors

class MessageOnlyException(override var message: String) : RuntimeException()
