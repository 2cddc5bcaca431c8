/*
 * Holds the dnd flag plus a schedule flag with start and end times as unparsed strings, all
 * defaulting to off or empty.
 */
package app.model

data class DndSettings(
        var dndActive: Boolean = false,
        var dndScheduleActive: Boolean = false,
        var dndStartTime: String = "",
        var dndEndTime: String = ""
) {
    override fun toString(): String {
        return "Dnd(dndActive=$dndActive, dndScheduleActive=$dndScheduleActive, dndStartTime=$dndStartTime, dndEndTime=$dndEndTime)"
    }
}
