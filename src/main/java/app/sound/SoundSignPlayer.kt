package app.sound

import app.service2.CallControls
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class SoundSignPlayer(private val soundManager: CallControls) : ParamCompletableUseCase<String> {

  /**
   * fromAction waits for a subscriber, and each subscription passes sign to playSign again.
   */
  override fun execute(sign: String): Completable = Completable.fromAction {
    soundManager.playSign(sign)
  }
}
