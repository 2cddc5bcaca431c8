/*
 * Throwable with a mutable message and three integers: code, category and severity.
 */
package app.errors

class IndexedCodedError(
    override var message: String, var code: Int, var category: Int, var severity: Int
) : Throwable()
