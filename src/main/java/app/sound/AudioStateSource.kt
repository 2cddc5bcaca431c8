package app.sound

import app.service2.CallManager
import app.service2.CallManager.BluetoothState
import app.usecase.EventSource
import io.reactivex.Observable

class AudioStateSource(private val audio: CallManager) : EventSource<BluetoothState> {

  /**
   * This passes audio.observeBluetoothState() through, with no filtering or caching here.
   */
  override fun execute(): Observable<BluetoothState> = audio.observeBluetoothState()
}
