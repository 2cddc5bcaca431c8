/*
 * Tracks one call: a fixed id, a state and number that can change, and a wall-clock start time.
 * Elapsed time is recomputed from that start on each read, so it is never stored.
 */
package app.model

class CurrentCall(
        val callId: String,
        var state: CallState,
        var phoneNumber: String,
        var startTime: Long = System.currentTimeMillis(),
        var shakenResult: String = "",
        var callerId: String = ""
) {
    companion object {
        // Prefers a confirmed call and falls back to one on hold.
        fun findActiveCall(calls: List<CurrentCall>): CurrentCall? {
            println("getActiveCurrentCallIfExistsOrOnHoldOtherwise size=${calls.size}")
            // Two separate scans mean a CONFIRMED call later in the list still beats an earlier
            // ON_HOLD one. The result is null for an empty list or when neither state appears.
            return calls.firstOrNull { it.state == CallState.CONFIRMED }
                    ?: calls.firstOrNull { it.state == CallState.ON_HOLD }
        }
    }

    val elapsedMillis get() = System.currentTimeMillis() - startTime

    /**
     * Integer division truncates, so 1999 ms reads as 1 second.
     */
    val elapsedSeconds get() = elapsedMillis / 1000

    /**
     * Moves the start to now, so the elapsed values count from zero again.
     */
    fun resetStartTime() {
        startTime = System.currentTimeMillis()
    }

    override fun toString(): String {
        return "CurrentCall(callId=$callId; number=$phoneNumber state=$state duration=$elapsedSeconds startTime=$startTime, shakenResult=$shakenResult, callerId=$callerId)"
    }
}
