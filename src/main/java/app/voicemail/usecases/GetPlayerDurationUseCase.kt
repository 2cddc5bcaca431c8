/*
 * Exposes the stream player's duration Observable of Int values through the EventSource interface,
 * without transforming it.
 */
package app.voicemail.usecases

import app.usecase.EventSource
import io.reactivex.Observable
import com.mj.callapp.device.media.StreamPlayer as VoicemailPlayer

class GetPlayerDurationUseCase(private val player: VoicemailPlayer) : EventSource<Int> {
    override fun execute(): Observable<Int> {
        return player.duration
    }
}
