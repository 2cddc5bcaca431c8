package app.model

/**
 * Sending state of a text message; [code] is what the message store keeps.
 */
enum class MessageStatus(val code: Int) {
    UNDEFINED(0),
    DRAFT(1),
    SENDING(2),
    ERROR(3),
    SUCCESS_SENT(4),
    SUCCESS_RECEIVED(5);

    companion object {
        /** Unknown codes give UNDEFINED. */
        fun fromCode(code: Int): MessageStatus = values().firstOrNull { it.code == code } ?: UNDEFINED
    }
}
