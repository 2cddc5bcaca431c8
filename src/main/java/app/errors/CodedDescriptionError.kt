/*
 * Throwable holding a text in msg and an integer code as mutable fields.
 */
package app.errors

class CodedDescriptionError(var msg: String, var code: Int) : Throwable()
