/*
 * Carries one mutable call-blocking flag, which is off by default.
 */
package app.model

data class CallBlockedStatus(
    var callBlockEnabled : Boolean = false
)
