/*
 * Immutable record that pairs a log file with an alias and issue text.
 */
package app.model

import java.io.File

data class LogData(
    val logsFile: File, val sipAlias: String,
    val issue: String
)
