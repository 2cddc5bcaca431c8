package app.voicemail

import app.api.VoicemailRepository
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class VoicemailEnableSetterAltImpl(
    private val voicemailRepository: VoicemailRepository
) : TwoParamCompletableUseCase<String, String?> {
  /**
   * This is the same as VoicemailEnableSetterImpl but forwards to updateVoicemailStatus. A null
   * forceOverride is passed through as null.
   */
  override fun execute(enable: String, forceOverride: String?): Completable {
    return voicemailRepository.updateVoicemailStatus(enable, forceOverride)
  }
}
