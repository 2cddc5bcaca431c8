/*
 * Exposes the stream player's isPlaying Observable of Boolean values as an EventSource with no
 * transformation.
 */
package app.voicemail.usecases

import app.usecase.EventSource
import io.reactivex.Observable
import com.mj.callapp.device.media.StreamPlayer as VoicemailPlayer

class IsPlayingUseCase(private val player: VoicemailPlayer) : EventSource<Boolean> {
    override fun execute(): Observable<Boolean> {
        return player.isPlaying
    }
}
