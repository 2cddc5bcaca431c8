/*
 * Converts domain voicemails into UI models by copying did, cnam, duration, msgId, origTime and
 * timeZone field by field, and mapVoicemails applies this to a whole list and logs its size.
 */
package com.mj.callapp.ui.gui.voicemail

import com.mj.callapp.ui.model.VoicemailUiModel
import timber.log.Timber
import app.model.Voicemail

class VoicemailUiModelMapper {

    private fun toUiModel(voicemail: Voicemail): VoicemailUiModel {
        return VoicemailUiModel(
            did = voicemail.did,
            cnam = voicemail.cnam,
            duration = voicemail.duration,
            msgId = voicemail.msgId,
            origTime = voicemail.origTime,
            timeZone = voicemail.timeZone
        )
    }

    fun mapVoicemails(
        voicemails: List<Voicemail>
    ): List<VoicemailUiModel> {
        Timber.d("map size ${voicemails.size}")
        // Order and count are kept, and an empty list gives an empty list.
        return voicemails
            .map { toUiModel(it) }
    }
}
