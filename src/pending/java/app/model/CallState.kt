package app.model

enum class CallState(val value: Int) {
    CALLING(0),
    RINGING(1),
    CONNECTING(2),
    CONFIRMED(3),
    DISCONNECTED(4),
    AUDIO_COMING(5),
    CALL_FAILED(6),
    ACCESS_DENIED(7),
    UNKNOWN(-1),
    CALL_FAILED_403(8),
    CALL_FAILED_404(9),
    CALL_FAILED_408(10);

    companion object {
        /**
         * Unmatched values fall back to UNKNOWN (-1) instead of raising an exception.
         */
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
