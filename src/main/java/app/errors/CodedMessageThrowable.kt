/*
 * Throwable whose message and integer code are both mutable properties set at construction.
 */
package app.errors

class CodedMessageThrowable(override var message: String, var code: Int) : Throwable()
