/*
 * Wraps the stream player's stop Completable as a parameterless use case and returns it unchanged.
 */
package app.voicemail.usecases

import app.usecase.CompletableUseCase
import io.reactivex.Completable
import com.mj.callapp.device.media.StreamPlayer as VoicemailPlayer

class StopPlayerUseCase(private val player: VoicemailPlayer) : CompletableUseCase {
    override fun execute(): Completable {
        return player.stop()
    }
}
