/*
 * An immutable confirmation for one participant number, with a success flag and a message body.
 */
package app.model

class ConfirmationMessage(
        val participantPhoneNumber: String,
        val success: Boolean,
        val body: String
) {
    /**
     * Labels the participant number as phoneNumber and prints success last.
     */
    override fun toString(): String {
        return "ConfirmationMessage(phoneNumber=$participantPhoneNumber, body=$body, success=$success)"
    }
}
