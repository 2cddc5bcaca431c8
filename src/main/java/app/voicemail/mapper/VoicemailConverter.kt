package app.voicemail.mapper

import app.model.Voicemail
import app.model2.VoicemailModel
import app.voicemail2.VoicemailApi

/**
 * Maps voicemails between the server's, the stored and the domain shapes.
 */
interface VoicemailConverter {
  fun toModel(apiVoicemail: VoicemailApi): VoicemailModel

  fun fromModel(voicemailModel: VoicemailModel): Voicemail

  fun fromApi(apiVoicemail: VoicemailApi): Voicemail
}
