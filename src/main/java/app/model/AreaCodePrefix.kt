/*
 * One area code and its exchange prefixes; both fields start null.
 */
package app.model

class AreaCodePrefix {
    var code: String? = null
    var prefix: List<String>? = null

    override fun toString(): String = "AreaCodePrefix(code=$code, prefix=$prefix)"
}
