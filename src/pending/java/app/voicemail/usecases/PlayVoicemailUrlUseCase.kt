package app.voicemail.usecases

import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable
import player.VoicemailPlayer

class PlayVoicemailUrlUseCase(private val player: VoicemailPlayer) :
    ParamCompletableUseCase<String> {
    /**
     * The url is not validated, and only setDataSource is called, not start().
     */
    override fun execute(url: String): Completable {
        return player.setDataSource(url)
    }
}
