/*
 * Registration states, each keyed by a distinct integer value.
 */
package app.model

enum class RegistrationState(val value: Int) {
    REGISTERED(1),
    UNREGISTERED(2),
    REGISTRATION_IN_PROGRESS(3),
    DISABLED(4),
    UNKNOWN(0),
    ERROR(-1),
    CANT_SEND_REGISTER(-2),
    ACCESS_DENIED(-3),
    DISABLED_403(5),
    INVALID_NUMBER(6),
    UNABLE_TO_CONNECT(7),
    CALL_FAILED(8),
    EMPTY(9);

    companion object {
        /**
         * Unmatched values, such as 10, fall back to UNKNOWN, whose own value is 0.
         */
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
