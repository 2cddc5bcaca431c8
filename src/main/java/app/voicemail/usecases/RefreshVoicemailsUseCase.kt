/*
 * Parameterless Completable use case that returns the voicemail repository's refreshVoicemails
 * result unchanged.
 */
package app.voicemail.usecases

import app.usecase.CompletableUseCase
import io.reactivex.Completable
import app.api.VoicemailRepository

class RefreshVoicemailsUseCase(private val voicemailRepo: VoicemailRepository) :
    CompletableUseCase {
    override fun execute(): Completable {
        return voicemailRepo.refreshVoicemails()
    }
}
