package app.voicemail

import app.api.VoicemailRepository
import app.usecase.TwoParamCompletableUseCase
import io.reactivex.Completable

class VoicemailEnableSetterImpl(
    private val voicemailRepository: VoicemailRepository
) : TwoParamCompletableUseCase<String, String?> {
  /**
   * Both arguments are forwarded unchanged to updateVoicemailEmailStatus, and a null forceOverride is passed
   * through as null.
   */
  override fun execute(enable: String, forceOverride: String?): Completable {
    return voicemailRepository.updateVoicemailEmailStatus(enable, forceOverride)
  }
}
