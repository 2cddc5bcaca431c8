/*
 * Event source that returns the stream player's observePlayerState Observable of PlayerState
 * values, adding no filtering or mapping.
 */
package app.voicemail.usecases

import app.usecase.EventSource
import io.reactivex.Observable
import app.service2.PlayerState
import com.mj.callapp.device.media.StreamPlayer as VoicemailPlayer

class GetPlayerStateUseCase(private val player: VoicemailPlayer) : EventSource<PlayerState> {
    override fun execute(): Observable<PlayerState> {
        return player.observePlayerState()
    }
}
