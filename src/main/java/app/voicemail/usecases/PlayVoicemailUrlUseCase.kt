/*
 * Completable use case that hands a URL string to the stream player's setDataSource. It does not
 * call start itself.
 */
package app.voicemail.usecases

import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable
import com.mj.callapp.device.media.StreamPlayer as VoicemailPlayer

class PlayVoicemailUrlUseCase(private val player: VoicemailPlayer) :
    ParamCompletableUseCase<String> {
    override fun execute(url: String): Completable {
        return player.setDataSource(url)
    }
}
