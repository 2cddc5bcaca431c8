/*
 * Unchecked exception whose msg also becomes its message, plus a mutable integer code.
 */
package app.errors

class DescribedRuntimeError(var msg: String, var code: Int) : RuntimeException(msg)
