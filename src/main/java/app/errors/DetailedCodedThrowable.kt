/*
 * Throwable carrying message, integer code and two nullable detail strings, null when omitted.
 */
package app.errors

class DetailedCodedThrowable(
    override var message: String, var code: Int, var primaryDetail: String? = null,
    var secondaryDetail: String? = null
) : Throwable()
