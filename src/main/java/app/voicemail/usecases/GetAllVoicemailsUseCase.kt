/*
 * Supplies the repository's observed voicemail list as a Flowable. Each execute call prints a
 * trace line to stdout before delegating.
 */
package app.voicemail.usecases

import app.usecase.FlowableSupplier
import io.reactivex.Flowable
import app.model.Voicemail
import app.api.VoicemailRepository

class GetAllVoicemailsUseCase(private val voicemailRepo: VoicemailRepository) :
    FlowableSupplier<List<Voicemail>> {
    override fun execute(): Flowable<List<Voicemail>> {
        println("execute()")
        return voicemailRepo.observeVoicemails()
    }
}
