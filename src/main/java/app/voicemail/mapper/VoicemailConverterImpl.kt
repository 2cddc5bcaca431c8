/*
 * Maps voicemails between the API type, the Realm model and the domain Voicemail. Each mapping
 * copies the same six fields by name; for example, getDeviceId goes to did and getCallerName goes
 * to cnam.
 */
package app.voicemail.mapper

import app.model.Voicemail
import app.model2.VoicemailModel
import app.voicemail2.VoicemailApi

class VoicemailConverterImpl : VoicemailConverter {
  override fun toModel(apiVoicemail: VoicemailApi): VoicemailModel {
    // wasShownNotification is not set here, so each model built here keeps its default of false.
    return VoicemailModel().also {
      it.did = apiVoicemail.getDeviceId()
      it.cnam = apiVoicemail.getCallerName()
      it.duration = apiVoicemail.getDuration()
      it.msgId = apiVoicemail.getMessageId()
      it.origTime = apiVoicemail.getOrigTime()
      it.timeZone = apiVoicemail.getTimeZone()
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

  /**
   * Builds the domain object straight from the API value, with no Realm model in between.
   */
  override fun fromApi(apiVoicemail: VoicemailApi): Voicemail {
    return Voicemail(
      did = apiVoicemail.getDeviceId(),
      cnam = apiVoicemail.getCallerName(),
      duration = apiVoicemail.getDuration(),
      msgId = apiVoicemail.getMessageId(),
      origTime = apiVoicemail.getOrigTime(),
      timeZone = apiVoicemail.getTimeZone()
    )
  }
}
