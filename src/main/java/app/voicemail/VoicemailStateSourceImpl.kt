package app.voicemail

import app.api.VoicemailRepository
import app.model.VoicemailStatus
import app.usecase.FlowableProvider
import io.reactivex.Single

/**
 * Provides the voicemail state from the voicemail repository.
 */
class VoicemailStateSourceImpl(
  private val voicemailRepository: VoicemailRepository
) : FlowableProvider<VoicemailStatus> {
  /**
   * This returns the repository's getVoicemailStatus Single unchanged, with no mapping or caching.
   */
  override fun execute(): Single<VoicemailStatus> {
    return voicemailRepository.getVoicemailStatus()
  }

}
