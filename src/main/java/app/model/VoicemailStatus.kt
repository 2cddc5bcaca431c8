/*
 * Holds voicemail settings: on/off flags, a nullable timer and email address, and their option
 * lists.
 */
package app.model

data class VoicemailStatus(
    var voicemailStatus : Boolean = false,
    var voicemailTimer : String? = null,
    var voicemailTimerOptions : List<String>? = ArrayList<String>(),
    var voicemailEmailStatus : Boolean = false,
    var voicemailEmail : String? = null,
    var allowVoicemailEmail : Boolean = false,
    var voicemailEmailOptions : List<String>? = ArrayList<String>()
)
