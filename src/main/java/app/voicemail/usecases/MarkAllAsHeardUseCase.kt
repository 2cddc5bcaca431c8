/*
 * Completable use case that prints a trace line on each execute call, then returns the
 * repository's markAllVoicemailsHeard Completable.
 */
package app.voicemail.usecases

import app.usecase.CompletableUseCase
import io.reactivex.Completable
import app.api.VoicemailRepository

class MarkAllAsHeardUseCase(private val voicemailRepo: VoicemailRepository) : CompletableUseCase {
    override fun execute(): Completable {
        println("markAllVoicemailAsHeardUseCase")
        return voicemailRepo.markAllVoicemailsHeard()
    }
}
