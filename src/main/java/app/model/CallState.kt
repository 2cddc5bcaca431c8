/*
 * Call states, each pairing a numeric lookup id with a display priority that ranks concurrent
 * calls.
 */
package app.model

enum class CallState(val stateId:Int, val displayPriority:Int) {
    INCOMING(101, 10),
    CALLING(0, 20),
    RINGING(1, 30),
    CONNECTING(2, 40),
    CONFIRMED(3, 50),
    DISCONNECTED(4, 0),
    AUDIO_COMING(5, -1),
    CALL_FAILED(6, 0),
    ACCESS_DENIED(7, 0),
    ON_HOLD(200, 1),
    CALL_FAILED_403(8, 70),
    CALL_FAILED_404(9, 71),
    CALL_FAILED_408(10, 72),
    UNKNOWN(-1, -1);

    /**
     * The value the SIP side reports a state with; it is the stateId.
     */
    val value: Int get() = stateId

    override fun toString(): String {
        return "${super.toString()}($displayPriority)"
    }

    companion object {
        /**
         * Stable descending sort, so ties keep list order, and an empty list gives null; a RINGING
         * (30) and an ON_HOLD (1) call yield the ringing one.
         */
        fun findHighestPriorityCall(calls: List<CurrentCall>): CurrentCall? =
                calls.sortedByDescending { it.state.displayPriority }.getOrNull(0)

        /**
         * Unmatched ids, such as 99, fall back to UNKNOWN.
         */
        fun fromStateId(stateId:Int) = values().firstOrNull { it.stateId == stateId } ?: UNKNOWN
    }
}
