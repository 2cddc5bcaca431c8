package app.notification

/**
 * The fields of an incoming-call push (msgType "call") that FcmService hands to SIP registration.
 */
class CallMessage {
    var entice: String? = null
    var text: String? = null
    var number: String? = null
    var sound: String? = null
    var shakenResult: String? = null

    override fun toString(): String {
        return "CallMessage{entice='$entice', text='$text', number='$number', sound='$sound', shakenResult='$shakenResult'}"
    }
}
