/*
 * Completable use case that forwards a voicemail id string to the repository's deleteVoicemail and
 * returns the result unchanged.
 */
package app.voicemail.usecases

import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable
import app.api.VoicemailRepository

class DeleteVoicemailUseCase(private val voicemailRepo: VoicemailRepository) :
    ParamCompletableUseCase<String> {
    override fun execute(voiceMailId: String): Completable {
        return voicemailRepo.deleteVoicemail(voiceMailId)
    }
}
