/*
 * Single-parameter Completable use case: execute hands its Int straight to the repository's
 * setUnheardCount and returns that Completable.
 */
package app.voicemail.usecases

import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable
import app.api.VoicemailRepository

class DeleteVoicemailAtUseCase(private val voicemailRepo: VoicemailRepository) :
    ParamCompletableUseCase<Int> {
    override fun execute(param: Int): Completable {
        return voicemailRepo.setUnheardCount(param)
    }

}
