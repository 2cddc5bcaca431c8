/*
 * Holds one blocked phone number and its option string, both empty by default.
 */
package app.model

data class BlockedNumber(
    var number : String = "",
    var option : String = ""
)
