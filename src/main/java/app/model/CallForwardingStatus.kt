/*
 * Holds the call-forwarding flag, a nullable forward number and a flag for whether forwarding is
 * allowed.
 */
package app.model

data class CallForwardingStatus(
    var callForwardStatus : Boolean = false,
    var callForwardNumber : String? = null,
    var allowCallForwarding : Boolean = false
)
