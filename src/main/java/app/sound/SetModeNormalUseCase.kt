package app.sound

import app.service2.CallManager
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class SetModeNormalUseCase(private val audio: CallManager) : CompletableUseCase {

  /**
   * This returns the Completable from audio.setModeNormal() as it is.
   */
  override fun execute(): Completable = audio.setModeNormal()
}
