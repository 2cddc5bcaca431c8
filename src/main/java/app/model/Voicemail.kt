/*
 * Describes one voicemail message; string fields default to empty and duration to zero.
 */
package app.model

data class Voicemail(
    var did : String = "",
    var cnam : String = "",
    var duration : Int=0,
    var msgId : String = "",
    var origTime : String = "",
    var timeZone : String = ""
)
