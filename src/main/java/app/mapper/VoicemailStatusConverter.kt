/*
 * Maps a voicemail status response onto a new VoicemailStatus by copying the status, the email
 * settings and the timer settings field for field. No defaults or validation are applied, so any
 * null in the response passes straight through.
 */
package app.mapper

import app.model.VoicemailStatus
import timber.log.Timber
import voicemail.VoicemailStatusResponse

class VoicemailStatusConverter {

    fun toDomain(voicemailStatusResponse: VoicemailStatusResponse): VoicemailStatus {
        // The log text names VoicemailStatusResponseConverter rather than this class, so search
        // the logs for that string.
        Timber.d("VoicemailStatusResponseConverter apiToDomain()")
        val voicemailStatusResponseInfo = VoicemailStatus()

        voicemailStatusResponseInfo.voicemailStatus = voicemailStatusResponse.voicemailStatus

        voicemailStatusResponseInfo.voicemailEmail = voicemailStatusResponse.voicemailEmail
        voicemailStatusResponseInfo.voicemailEmailStatus = voicemailStatusResponse.voicemailEmailStatus

        voicemailStatusResponseInfo.voicemailTimer = voicemailStatusResponse.voicemailTimer
        voicemailStatusResponseInfo.voicemailEmailOptions = voicemailStatusResponse.voicemailEmailOptions
        voicemailStatusResponseInfo.allowVoicemailEmail = voicemailStatusResponse.allowVoicemailEmail
        voicemailStatusResponseInfo.voicemailTimerOptions = voicemailStatusResponse.voicemailTimerOptions
        return voicemailStatusResponseInfo
    }
}
