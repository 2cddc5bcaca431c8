/*
 * Unchecked exception pairing its message with a mutable integer code, 0 unless given.
 */
package app.errors

class CodeRuntimeException(message: String, var code: Int = 0) : RuntimeException(message)
