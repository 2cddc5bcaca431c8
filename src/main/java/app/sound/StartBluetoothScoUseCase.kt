package app.sound

import app.service2.CallManager
import app.usecase.CompletableUseCase
import io.reactivex.Completable

class StartBluetoothScoUseCase(private val audio: CallManager) : CompletableUseCase {

  /**
   * This returns the Completable from audio.startBluetoothSco() as it is.
   */
  override fun execute(): Completable = audio.startBluetoothSco()
}
