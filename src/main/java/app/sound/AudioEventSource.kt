package app.sound

import app.service2.CallManager
import app.service2.CallManager.AudioRoute
import app.usecase.EventSource
import io.reactivex.Observable

class AudioEventSource(private val audio: CallManager) : EventSource<AudioRoute> {

  /**
   * This passes audio.observeAudioRoute() through, with no filtering or caching here.
   */
  override fun execute(): Observable<AudioRoute> = audio.observeAudioRoute()
}
