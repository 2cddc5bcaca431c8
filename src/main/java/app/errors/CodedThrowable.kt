/*
 * Throwable that overrides message with a mutable property and adds an integer code.
 */
package app.errors

class CodedThrowable(override var message: String, var code: Int) : Throwable()
