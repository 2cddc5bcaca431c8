/*
 * Exposes the stream player's position Observable of Int values as an EventSource, passing it
 * through unchanged.
 */
package app.voicemail.usecases

import app.usecase.EventSource
import io.reactivex.Observable
import com.mj.callapp.device.media.StreamPlayer as VoicemailPlayer

class GetPlayerPositionUseCase(private val player: VoicemailPlayer) : EventSource<Int> {
    override fun execute(): Observable<Int> {
        return player.position
    }
}
