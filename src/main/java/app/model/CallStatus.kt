/*
 * Maps integer codes to the statuses OK and BUSY.
 */
package app.model

enum class CallStatus(val value: Int) {
    OK(0),
    BUSY(1);

    companion object {
        /**
         * Searches values() in order; an unknown code such as 2 throws IllegalArgumentException
         * rather than returning null.
         */
        fun fromValue(value: Int): CallStatus {
            return values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Value not found")
        }
    }
}
