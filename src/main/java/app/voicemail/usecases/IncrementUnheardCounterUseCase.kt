/*
 * Completable use case returning the repository's incrementUnheardCount. The trace line prints
 * when execute is called, not when the Completable is subscribed.
 */
package app.voicemail.usecases

import app.usecase.CompletableUseCase
import io.reactivex.Completable
import app.api.VoicemailRepository

class IncrementUnheardCounterUseCase(private val voicemailRepo: VoicemailRepository) :
    CompletableUseCase {
    override fun execute(): Completable {
        println("IncrementUnheardVoicemailCounterUseCase")
        return voicemailRepo.incrementUnheardCount()
    }
}
