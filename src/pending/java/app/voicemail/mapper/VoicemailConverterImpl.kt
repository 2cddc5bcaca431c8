package app.voicemail.mapper

import app.model.Voicemail
import app.model2.VoicemailModel
import app.voicemail2.VoicemailApi

/**
 * Copies the same six fields between the API, storage and domain shapes. A field added to one
 * shape must be added to all three mappings here.
 */
class VoicemailConverterImpl : VoicemailConverter {
  override fun toModel(apiVoicemail: VoicemailApi): VoicemailModel {
    // A fresh model keeps wasShownNotification at false, so a voicemail saved through this mapping
    // is returned by getVoicemails.
    return VoicemailModel().also {
      it.did = apiVoicemail.deviceId
      it.cnam = apiVoicemail.callerName
      it.duration = apiVoicemail.duration
      it.msgId = apiVoicemail.messageId
      it.origTime = apiVoicemail.origTime
      it.timeZone = apiVoicemail.timeZone
    }
  }

  override fun fromModel(voicemailModel: VoicemailModel): Voicemail {
    return Voicemail(
      did = voicemailModel.did,
      cnam = voicemailModel.cnam,
      duration = voicemailModel.duration,
      msgId = voicemailModel.msgId,
      origTime = voicemailModel.origTime,
      timeZone = voicemailModel.timeZone
    )
  }

  override fun fromApi(apiVoicemail: VoicemailApi): Voicemail {
    return Voicemail(
      did = apiVoicemail.deviceId,
      cnam = apiVoicemail.callerName,
      duration = apiVoicemail.duration,
      msgId = apiVoicemail.messageId,
      origTime = apiVoicemail.origTime,
      timeZone = apiVoicemail.timeZone
    )
  }
}
