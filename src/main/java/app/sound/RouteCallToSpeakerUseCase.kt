package app.sound

import app.service2.CallManager
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class RouteCallToSpeakerUseCase(private val audio: CallManager) : CompletableUseCase {

  /**
   * This returns the Completable from audio.routeToLoudSpeaker() as it is.
   */
  override fun execute(): Completable = audio.routeToLoudSpeaker()
}
